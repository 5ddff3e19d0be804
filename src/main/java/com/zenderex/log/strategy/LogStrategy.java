/*
 * Emits one log entry given its priority, tag and message.
 */
package com.zenderex.log.strategy;

public interface LogStrategy {
  void log(int priority, String tag, String message);
}
