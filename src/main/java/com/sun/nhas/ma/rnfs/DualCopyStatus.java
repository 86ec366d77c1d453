package com.sun.nhas.ma.rnfs;

import com.sun.cgha.util.AbstractEnumValue;
import com.sun.cgha.util.SimpleEnum;

/**
 * Typed enum of replicated copy states; the codes are not contiguous, and codes 4 and above 9 are
 * not defined.
 */
public class DualCopyStatus extends AbstractEnumValue
{
    // CONSTRUCTORS

    DualCopyStatus(String name, int code)
    {
        super(name, code);
    }


    // INSTANCE METHODS -- EnumValue method

    public com.sun.cgha.util.Enum getEnum()
    {
        return ENUM;
    }

    /**
     * Possible value. There is no direct interpretation 
     * this is an intermediate state between RESYNC and ENABLED
     */
    public static final DualCopyStatus ENABLED =
        new DualCopyStatus("ENABLED", 0);
 
    /**
     * Possible value.Primary on machine, secondary on remote machine
     */
    public static final DualCopyStatus RESYNC =
        new DualCopyStatus("RESYNC", 1);

    /**
     * Possible value. Primary on remote, secondary on local.
     */
    public static final DualCopyStatus RESYNC_REVERSE =
        new DualCopyStatus("RESYNC_REVERSE", 2);

    /**
     * Possible value. Primary volume not up, secondary might still be up
     */
    public static final DualCopyStatus VOLUME_DOWN =
        new DualCopyStatus("VOLUME_DOWN", 3);
 
     /**
     * Possible value.
     */
    public static final DualCopyStatus LOGGING =
        new DualCopyStatus("LOGGING", 5);

     /**
     * Possible value. Primary on machine, secondary on remote machine 
     * bitmaps failed, not all remote data will be available
     */
    public static final DualCopyStatus RESYNC_NEEDED =
        new DualCopyStatus("RESYNC_NEEDED", 6);

     /**
     * Possible value. Primary on remote, secondary on local 
     * bitmaps failed, not all local data will be available
     */
    public static final DualCopyStatus REV_RESYNC_NEEDED =
        new DualCopyStatus("REV_RESYNC_NEEDED", 7);

    /**
     * Possible value. Bitmaps failed.
     */
    public static final DualCopyStatus BITMAP_FAILED =
        new DualCopyStatus("BITMAP_FAILED", 8);

    /**
     * Possible value. The volume group is new to this machine
     * so requires a full synch 
     */
    public static final DualCopyStatus FULL_SYNC_NEEDED =
        new DualCopyStatus("FULL_SYNC_NEEDED", 9);

    // CLASS VARIABLES

    public static final com.sun.cgha.util.Enum ENUM =
        new SimpleEnum(DualCopyStatus.class);
}
