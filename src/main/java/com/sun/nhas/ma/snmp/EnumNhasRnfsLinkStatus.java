package com.sun.nhas.ma.snmp;

import com.sun.jdmk.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The <CODE>EnumNhasRnfsLinkStatus</CODE> enumerated type represents an integer which 
 * can take one of the following values:
 * resyncReverse (2), bitmapFailed (8), enabled (0), fullSyncNeeded (9), revResyncNeeded (7), 
 * resync (1), logging (5), volumeDown (3), resyncNeeded (6).
 *
 */
public class EnumNhasRnfsLinkStatus extends Enumerated implements Serializable {
  /**
   * Holds the same codes and labels as the dual copy status enum; each table is its own static
   * instance, so changing one does not change the other.
   */
  protected static Hashtable intTable = new Hashtable();
  protected static Hashtable stringTable = new Hashtable();

   static {
     // Code 4 is missing here too, so valid codes are 0 to 3 and 5 to 9.
     intTable.put(new Integer(2), "resyncReverse");
     intTable.put(new Integer(8), "bitmapFailed");
     intTable.put(new Integer(0), "enabled");
     intTable.put(new Integer(9), "fullSyncNeeded");
     intTable.put(new Integer(7), "revResyncNeeded");
     intTable.put(new Integer(1), "resync");
     intTable.put(new Integer(5), "logging");
     intTable.put(new Integer(3), "volumeDown");
     intTable.put(new Integer(6), "resyncNeeded");

     stringTable.put("resyncReverse", new Integer(2));
     stringTable.put("bitmapFailed", new Integer(8));
     stringTable.put("enabled", new Integer(0));
     stringTable.put("fullSyncNeeded", new Integer(9));
     stringTable.put("revResyncNeeded", new Integer(7));
     stringTable.put("resync", new Integer(1));
     stringTable.put("logging", new Integer(5));
     stringTable.put("volumeDown", new Integer(3));
     stringTable.put("resyncNeeded", new Integer(6));

   }


  /**
   * Constructs a default <CODE>EnumNhasRnfsLinkStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsLinkStatus() throws IllegalArgumentException {
   }

  /**
   * Constructs an <CODE>EnumNhasRnfsLinkStatus</CODE> encapsulating an <CODE>int</CODE>.
   * The <CODE>int</CODE> value is specified by its literal value defined in the MIB.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasRnfsLinkStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsLinkStatus(int valueIndex)
throws IllegalArgumentException {
  // The superclass throws IllegalArgumentException for any code not in intTable.
  super(valueIndex);
  }

  /**
   * Constructs an <CODE>EnumNhasRnfsLinkStatus</CODE> encapsulating an integer
   * specified by its literal value, defined in the MIB. This integer is
   * passed as an <CODE>Integer</CODE>.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasRnfsLinkStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsLinkStatus(Integer valueIndex)
throws IllegalArgumentException {
  super(valueIndex);
  }

  /**
   * Constructs an <CODE>EnumNhasRnfsLinkStatus</CODE> encapsulating an integer
   * specified by its literal value, defined in the MIB. This integer is
   * passed as a <CODE>String</CODE>.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasRnfsLinkStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsLinkStatus(String valueIndex)
throws IllegalArgumentException {
  // A label is looked up through stringTable, for example "volumeDown" gives 3.
  super(valueIndex);
  }


  // inherits javadoc comment
  protected Hashtable getIntTable() {
    return intTable;
  }

  // inherits javadoc comment
  protected Hashtable getStringTable() {
    return stringTable;
  }
}
