/*
 * Carries a dual-copy status by name; its ENUM is the DualCopyStatus enum itself, so codes resolve
 * to DualCopyStatus names.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.cgha.ma.util.EnumeratedWrapper;

public class DualCopyStatusEnum extends EnumeratedWrapper
{
    // CONSTRUCTORS
    public DualCopyStatusEnum()
    {
        super();
    }


    public DualCopyStatusEnum(String name)
    {
        super(name);
    }


    // CLASS VARIABLES

    public static final com.sun.cgha.util.Enum ENUM = DualCopyStatus.ENABLED.getEnum();

}
