package com.zenderex.log.strategy;

import android.util.Log;

import com.zenderex.log.Utils;

/**
 * Log strategy which redirects logs to {@link android.util.Log}
 */
public class LogcatLogStrategy implements LogStrategy {

  @Override
  public void log(int priority, String tag, String message) {
    Utils.checkNotNull(message);
    // A null tag is replaced by NO_TAG; the message must be non-null.
    Log.println(priority, tag == null ? "NO_TAG" : tag, message);
  }
}
