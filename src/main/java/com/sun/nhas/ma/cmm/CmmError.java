package com.sun.nhas.ma.cmm;

import com.sun.cgha.util.AbstractEnumValue;
import com.sun.cgha.util.SimpleEnum;

/**
 * Enum that represents CMM error codes.
 */

public class CmmError extends AbstractEnumValue {

  /**
   * CMM error code, successful result.
   */
  public static final CmmError CMM_OK = 
    new CmmError("CMM_OK", 0);

  /**
   * CMM error code, try again.
   */
  public static final CmmError CMM_EAGAIN =
	  new CmmError("CMM_EAGAIN", -100);

  /**
   * CMM error code, bad file descriptor.
   */
  public static final CmmError CMM_EBADF = 
	  new CmmError("CMM_EBADF", -99);

  /**
   * CMM error code, busy.
   */
  public static final CmmError CMM_EBUSY =
    new CmmError("CMM_EBUSY", -98);

  /**
   * CMM error code, operation canceled.
   */
  public static final CmmError CMM_ECANCELED =
    new CmmError("CMM_ECANCELED", -97);

  /**
   * CMM error code, file or object already exists.
   */
  public static final CmmError CMM_EEXIST =
    new CmmError("CMM_EEXIST", -96);

  /**
   * CMM error code, invalid.
   */
  public static final CmmError CMM_EINVAL =
    new CmmError("CMM_EINVAL", -95);

  /**
   * CMM error code, no such file or directory.
   */
  public static final CmmError CMM_ENOENT =
    new CmmError("CMM_ENOENT", -94);

  /**
   * CMM error code, no more message.
   */
  public static final CmmError CMM_ENOMSG =
    new CmmError("CMM_ENOMSG", -93);

  /**
   * CMM error code, not supported.
   */
  public static final CmmError CMM_ENOTSUP =
    new CmmError("CMM_ENOTSUP", -92);

  /**
   * CMM error code, not permitted.
   */
  public static final CmmError CMM_EPERM =
    new CmmError("CMM_EPERM", -91);

  /**
   * CMM error code, out of range.
   */
  public static final CmmError CMM_ERANGE =
    new CmmError("CMM_ERANGE", -90);

  /**
   * CMM error code, no such process.
   */
  public static final CmmError CMM_ESRCH =
    new CmmError("CMM_ESRCH", -89);

  /**
   * CMM error code, no cluster configured.
   */
  public static final CmmError CMM_ENOCLUSTER =
    new CmmError("CMM_ENOCLUSTER", -88);

  /**
   * CMM error code, connection failed.
   */
  public static final CmmError CMM_ECONN =
    new CmmError("CMM_ECONN", -87);

  /**
   * CMM error code, operation timed out.
   */
  public static final CmmError CMM_ETIMEDOUT =
    new CmmError("CMM_ETIMEDOUT", -86);


  /**
   * Defines that the enum that contains CMM error codes as enum values.
   */
  public final static com.sun.cgha.util.Enum ENUM =
    new SimpleEnum(CmmError.class);

  /**
   * Constructor.
   */
  CmmError(String name, int code) {
    // The integer code is the CMM result value: 0 means success and the errors run from -100
    // upward to -86.
    super(name, code);
  }
  /**
   * @see com.sun.cgha.util.AbstractEnumValue#getEnum()
   */
  public com.sun.cgha.util.Enum getEnum() {
    // All CmmError values report the same SimpleEnum built from this class.
    return ENUM;
  }

}
