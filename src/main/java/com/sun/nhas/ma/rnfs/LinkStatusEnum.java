/*
 * Carries a link status by name; its ENUM is the LinkStatus enum itself, so codes resolve to
 * LinkStatus names.
 */
package com.sun.nhas.ma.rnfs;

import com.sun.cgha.ma.util.EnumeratedWrapper;

public class LinkStatusEnum extends EnumeratedWrapper
{
    // CONSTRUCTORS
    public LinkStatusEnum()
    {
        super();
    }


    public LinkStatusEnum(String name)
    {
        super(name);
    }


    // CLASS VARIABLES

    public static final com.sun.cgha.util.Enum ENUM = LinkStatus.ENABLED.getEnum();

}
