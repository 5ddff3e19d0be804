/*
 * Dagger members injector that fills DialogActivity's presenter field. injectMembers asks the
 * provider for a presenter on each call and hands it to the static injectPresenter.
 * injectPresenter only assigns the field, and it can also be called directly with a presenter that
 * is already built.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogActivity_MembersInjector implements MembersInjector<DialogActivity> {
  private final Provider<DialogPresenter> presenterProvider;

  public DialogActivity_MembersInjector(Provider<DialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DialogActivity> create(
      Provider<DialogPresenter> presenterProvider) {
    return new DialogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DialogActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DialogActivity instance, DialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
