package com.zenderex.log.adapter;

/**
 * Used to send log to different channels
 */
public interface LogAdapter {

  /**
   * Lets each channel decide, per priority and tag, whether it takes a message.
   */
  boolean isLoggable(int priority, String tag);

  void log(int priority, String tag, String message);
}
