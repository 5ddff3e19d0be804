package com.zenderex.log;

import android.util.Log;

/**
 * Short log calls: d(...) logs at debug level, e(...) at error level; without a tag the tag is
 * "PallasLog".
 */
public final class ShortLog {
  private static final String TAG = "PallasLog";

  private ShortLog() {
  }

  public static void d(String message) {
    d(TAG, message);
  }

  public static void d(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }

  public static void e(String message) {
    Log.e(TAG, String.valueOf(message));
  }
}
