/*
 * Forwards every log call, unfiltered, to a FormatStrategy: the caller's, or by default a
 * PrettyFormatStrategy built with its builder's defaults.
 */
package com.zenderex.log.adapter;

import com.zenderex.log.Utils;
import com.zenderex.log.strategy.FormatStrategy;
import com.zenderex.log.strategy.PrettyFormatStrategy;

/**
 * Passes logs to a {@link FormatStrategy}
 */
public class AndroidLogAdapter implements LogAdapter {

  private final FormatStrategy formatStrategy;

  public AndroidLogAdapter() {
    formatStrategy = PrettyFormatStrategy.newBuilder().build();
  }

  public AndroidLogAdapter(FormatStrategy formatStrategy) {
    this.formatStrategy = Utils.checkNotNull(formatStrategy);
  }

  @Override
  public boolean isLoggable(int priority, String tag) {
    // Accepts every priority and tag, so any filtering must happen in the strategy or elsewhere.
    return true;
  }

  @Override
  public void log(int priority, String tag, String message) {
    formatStrategy.log(priority, tag, message);
  }
}
