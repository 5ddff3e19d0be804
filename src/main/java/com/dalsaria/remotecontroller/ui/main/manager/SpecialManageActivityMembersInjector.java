/*
 * Hands a SpecialManagePresenterImpl to a SpecialManageActivity by writing its presenter field.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

public final class SpecialManageActivityMembersInjector {

  public static void injectPresenter(SpecialManageActivity instance, SpecialManagePresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
