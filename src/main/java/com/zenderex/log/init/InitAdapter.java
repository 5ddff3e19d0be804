/*
 * Logging setup contract: init installs logging, isProduct reports the mode.
 */
package com.zenderex.log.init;

public interface InitAdapter {
  boolean isProduct();

  void init();
}
