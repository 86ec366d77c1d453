package com.sun.nhas.ma.snmp;

import com.sun.jdmk.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The <CODE>EnumNhasRnfsDualCopyStatus</CODE> enumerated type represents an integer which 
 * can take one of the following values:
 * resyncReverse (2), bitmapFailed (8), enabled (0), fullSyncNeeded (9), revResyncNeeded (7), 
 * resync (1), logging (5), volumeDown (3), resyncNeeded (6).
 *
 */
public class EnumNhasRnfsDualCopyStatus extends Enumerated implements Serializable {
  /**
   * Both tables are static and shared; any code added to one must be added to the other with the
   * same pairing.
   */
  protected static Hashtable intTable = new Hashtable();
  protected static Hashtable stringTable = new Hashtable();

   static {
     // Code 4 is unused, so the valid set is 0 to 3 and 5 to 9.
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
   * Constructs a default <CODE>EnumNhasRnfsDualCopyStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsDualCopyStatus() throws IllegalArgumentException {
   }

  /**
   * Constructs an <CODE>EnumNhasRnfsDualCopyStatus</CODE> encapsulating an <CODE>int</CODE>.
   * The <CODE>int</CODE> value is specified by its literal value defined in the MIB.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasRnfsDualCopyStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsDualCopyStatus(int valueIndex)
throws IllegalArgumentException {
  // The superclass rejects codes outside this table, for example 4 or 10, with
  // IllegalArgumentException.
  super(valueIndex);
  }

  /**
   * Constructs an <CODE>EnumNhasRnfsDualCopyStatus</CODE> encapsulating an integer
   * specified by its literal value, defined in the MIB. This integer is
   * passed as an <CODE>Integer</CODE>.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasRnfsDualCopyStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsDualCopyStatus(Integer valueIndex)
throws IllegalArgumentException {
  super(valueIndex);
  }

  /**
   * Constructs an <CODE>EnumNhasRnfsDualCopyStatus</CODE> encapsulating an integer
   * specified by its literal value, defined in the MIB. This integer is
   * passed as a <CODE>String</CODE>.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasRnfsDualCopyStatus</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasRnfsDualCopyStatus(String valueIndex)
throws IllegalArgumentException {
  // Accepts a label such as "logging", which maps to 5 through stringTable.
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
