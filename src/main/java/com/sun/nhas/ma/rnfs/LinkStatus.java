package com.sun.nhas.ma.rnfs;

import com.sun.cgha.util.AbstractEnumValue;
import com.sun.cgha.util.SimpleEnum;

/**
 * Typed enum of replication link states; the defined codes are 0, 1, 2, 5 and 10 only.
 */
public class LinkStatus extends AbstractEnumValue
{
    // CONSTRUCTORS

    LinkStatus(String name, int code)
    {
        super(name, code);
    }


    // INSTANCE METHODS -- EnumValue method

    public com.sun.cgha.util.Enum getEnum()
    {
        return ENUM;
    }


    /**
     * Possible value. No replication active
     */
    public static final LinkStatus ENABLED =
        new LinkStatus("ENABLED", 0);
    
    /**
     * Possible value. Replication running, link status from primary to secondary
     */
    public static final LinkStatus RESYNC =
        new LinkStatus("RESYNC", 1);
    
    /**
     * Possible value. Replication running, link status from secondary to primary
     */
    public static final LinkStatus RESYNC_REVERSE =
        new LinkStatus("RESYNC_REVERSE", 2);

    
     /**
     * Possible value. Replication suspended.
     */
    public static final LinkStatus DISABLED =
        new LinkStatus("DISABLED", 5);

    /**
     * Possible value. Replication information not yet available
     */
    public static final LinkStatus NOSTATUS =
        new LinkStatus("NOSTATUS", 10);


    // CLASS VARIABLES

    public static final com.sun.cgha.util.Enum ENUM =
        new SimpleEnum(LinkStatus.class);
}
