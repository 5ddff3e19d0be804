package com.dalsaria.remotecontroller.ui.main.manager;

/**
 * Writes the presenter straight into the activity's field; a null activity throws.
 */
public final class SpecialManageActivityMembersInjector implements b.a_2<SpecialManageActivity>{

  public static void injectPresenter(SpecialManageActivity instance, SpecialManagePresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
