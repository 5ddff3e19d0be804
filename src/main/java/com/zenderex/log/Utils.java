package com.zenderex.log;

/**
 * Checks shared by the log adapters and strategies.
 */
public final class Utils {

  private Utils() {
  }

  /**
   * Returns the argument, or throws NullPointerException when it is null.
   */
  public static <T> T checkNotNull(T object) {
    if (object == null) {
      throw new NullPointerException();
    }
    return object;
  }
}
