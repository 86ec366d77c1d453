/*
 * Wraps a membership role by name, drawing its set of values from CmmMembershipRole's enum.
 */
package com.sun.nhas.ma.cmm;

import com.sun.cgha.ma.util.EnumeratedWrapper;

/**
 * Wrapper enum
 *
 */
public class CmmMembershipRoleEnum extends EnumeratedWrapper {
	public final static com.sun.cgha.util.Enum ENUM = CmmMembershipRole.MASTER.getEnum();
	public CmmMembershipRoleEnum() {}
	public CmmMembershipRoleEnum(String enumName) { super(enumName); }
}
