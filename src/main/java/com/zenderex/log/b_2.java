package com.zenderex.log;

import android.util.Log;

/**
 * Short log calls: a(...) logs at debug level, b(...) at error level; without a tag the tag is
 * "PallasLog".
 */
public final class b_2 {
  private static final String TAG = "PallasLog";

  private b_2() {
  }

  public static void a(String message) {
    a(TAG, message);
  }

  public static void a(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }

  public static void b(String message) {
    Log.e(TAG, String.valueOf(message));
  }
}
