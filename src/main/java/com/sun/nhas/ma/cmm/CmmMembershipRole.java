package com.sun.nhas.ma.cmm;

import com.sun.cgha.util.AbstractEnumValue;
import com.sun.cgha.util.SimpleEnum;

/**
 * <b>PRIVATE CLASS: do not use! </b>
 */
public class CmmMembershipRole extends AbstractEnumValue{

	/**
	 * Defines that the role of the node with the greatest precedence
	 * in the current cluster membership. When no MASTER role is detected,
	 * an election occurs and the winner is assigned the MASTER role.
	 */
	public static final CmmMembershipRole MASTER =
		new CmmMembershipRole("MASTER", 1);

	/**
	 * Defines the role of the node with the second greatest precedence
	 * in the current cluster membership. When OUT_OF_SERVICE status is
	 * detected on the node with the MASTER role, the VICEMASTER takes
	 * over the MASTER role. When no VICEMASTER role is detected,
	 * an election occurs and the winner is assigned the VICEMASTER role.
	 */
	public static final CmmMembershipRole VICEMASTER =
		new CmmMembershipRole("VICEMASTER", 2);

	/**
	 * Defines a normal, active member of the current cluster membership.
	 */
	public static final CmmMembershipRole IN_CLUSTER =
		new CmmMembershipRole("IN_CLUSTER", 3);

	/**
	 * Defines a configured member of the cluster that is not an active
	 * member of the current cluster membership.
	 */
	public static final CmmMembershipRole OUT_OF_CLUSTER =
		new CmmMembershipRole("OUT_OF_CLUSTER", 4);

	/**
	  * Defines that the enum that contains CMM membership roles as
	  * enum values.
	  */
	private final static com.sun.cgha.util.Enum ENUM =
		new SimpleEnum(CmmMembershipRole.class);


	/**
	 * Constructor.
	 */
	private CmmMembershipRole(String name, int code) {
		// The constructor is private, so these four roles are the only instances.
		super(name, code);
	}
	/**
	 * @see com.sun.cgha.util.AbstractEnumValue#getEnum()
	 */
	public com.sun.cgha.util.Enum getEnum() {
		// Codes run from 1 (MASTER) to 4 (OUT_OF_CLUSTER).
		return ENUM;
	}

}
