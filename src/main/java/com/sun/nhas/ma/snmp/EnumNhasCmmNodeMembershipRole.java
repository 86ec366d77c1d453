package com.sun.nhas.ma.snmp;

import com.sun.jdmk.Enumerated;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The <CODE>EnumNhasCmmNodeMembershipRole</CODE> enumerated type represents an integer which 
 * can take one of the following values:
 * outOfCluster (4), viceMaster (2), inCluster (3), master (1).
 *
 */
public class EnumNhasCmmNodeMembershipRole extends Enumerated implements Serializable {
  /**
   * Static tables are shared by every instance; the two maps must stay exact inverses for the int
   * and string constructors to agree.
   */
  protected static Hashtable intTable = new Hashtable();
  protected static Hashtable stringTable = new Hashtable();

   static {
     // Codes run 1 to 4, so 0 is not a valid role.
     intTable.put(new Integer(4), "outOfCluster");
     intTable.put(new Integer(2), "viceMaster");
     intTable.put(new Integer(3), "inCluster");
     intTable.put(new Integer(1), "master");

     stringTable.put("outOfCluster", new Integer(4));
     stringTable.put("viceMaster", new Integer(2));
     stringTable.put("inCluster", new Integer(3));
     stringTable.put("master", new Integer(1));

   }


  /**
   * Constructs a default <CODE>EnumNhasCmmNodeMembershipRole</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasCmmNodeMembershipRole() throws IllegalArgumentException {
   }

  /**
   * Constructs an <CODE>EnumNhasCmmNodeMembershipRole</CODE> encapsulating an <CODE>int</CODE>.
   * The <CODE>int</CODE> value is specified by its literal value defined in the MIB.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasCmmNodeMembershipRole</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasCmmNodeMembershipRole(int valueIndex)
throws IllegalArgumentException {
  // The superclass checks the value against getIntTable and throws IllegalArgumentException for a
  // code that is not listed.
  super(valueIndex);
  }

  /**
   * Constructs an <CODE>EnumNhasCmmNodeMembershipRole</CODE> encapsulating an integer
   * specified by its literal value, defined in the MIB. This integer is
   * passed as an <CODE>Integer</CODE>.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasCmmNodeMembershipRole</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasCmmNodeMembershipRole(Integer valueIndex)
throws IllegalArgumentException {
  super(valueIndex);
  }

  /**
   * Constructs an <CODE>EnumNhasCmmNodeMembershipRole</CODE> encapsulating an integer
   * specified by its literal value, defined in the MIB. This integer is
   * passed as a <CODE>String</CODE>.
   *
   * @param valueIndex The integer value of <CODE>EnumNhasCmmNodeMembershipRole</CODE>.
   *
   * @exception IllegalArgumentException The specified value is not valid.
   *
   */
   public EnumNhasCmmNodeMembershipRole(String valueIndex)
throws IllegalArgumentException {
  // The string form is looked up by its label in getStringTable, for example "master" gives 1.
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
