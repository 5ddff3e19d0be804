package com.dalsaria.remotecontroller.ui.main;

/**
 * Sets MainActivity's presenter for ActivityComponent.
 */
public final class MainActivityInjector {
  private MainActivityInjector() {
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
