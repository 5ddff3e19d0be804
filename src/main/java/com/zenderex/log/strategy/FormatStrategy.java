/*
 * Receives each log entry's priority, tag and message for formatting and output.
 */
package com.zenderex.log.strategy;

public interface FormatStrategy {
  void log(int priority, String tag, String message);
}
