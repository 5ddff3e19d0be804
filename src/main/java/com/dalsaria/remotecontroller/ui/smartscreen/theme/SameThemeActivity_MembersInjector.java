package com.dalsaria.remotecontroller.ui.smartscreen.theme;

public final class SameThemeActivity_MembersInjector implements b.a_2<SameThemeActivity> {
  /**
   * Writes the package-private field that onCreate uses right after inject.
   */
  public static void injectPresenter(SameThemeActivity instance, SameThemePresenter presenter) {
    instance.presenter = presenter;
  }
}
