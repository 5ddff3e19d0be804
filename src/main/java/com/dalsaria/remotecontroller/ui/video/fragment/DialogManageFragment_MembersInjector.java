/*
 * Supplies the fragment's presenter field: injectMembers takes one presenter from the provider and
 * writes it into the package-private field through injectPresenter. Until injection runs, the
 * fragment's presenter is null.
 */
package com.dalsaria.remotecontroller.ui.video.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogManageFragment_MembersInjector implements MembersInjector<DialogManageFragment> {
  private final Provider<DialogManageFragmentPresenter> presenterProvider;

  public DialogManageFragment_MembersInjector(
      Provider<DialogManageFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DialogManageFragment> create(
      Provider<DialogManageFragmentPresenter> presenterProvider) {
    return new DialogManageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DialogManageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DialogManageFragment instance,
      DialogManageFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
