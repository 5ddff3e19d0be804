/*
 * Sets the callInteractor, mainInteractor and mineInteractor fields on an already built
 * ContactsPresenter. injectMembers takes one value from each stored provider, and the static
 * inject methods are also called directly by ContactsPresenter_Factory after the constructor runs.
 * Field injection rather than constructor arguments means the presenter exists for a moment with
 * these fields unset.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsPresenter_MembersInjector implements MembersInjector<ContactsPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  public ContactsPresenter_MembersInjector(
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  public static MembersInjector<ContactsPresenter> create(
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    return new ContactsPresenter_MembersInjector(
        callInteractorProvider, mainInteractorProvider, mineInteractorProvider);
  }

  @Override
  public void injectMembers(ContactsPresenter instance) {
    // Each provider is queried once per call, in the order call, main, mine; calling injectMembers
    // again on the same presenter replaces all three references with whatever the providers now
    // return.
    injectCallInteractor(instance, callInteractorProvider.get());
    injectMainInteractor(instance, mainInteractorProvider.get());
    injectMineInteractor(instance, mineInteractorProvider.get());
  }

  /**
   * Writes straight to the field, so these fields on ContactsPresenter must be visible within this
   * package rather than private.
   */
  public static void injectCallInteractor(
      ContactsPresenter instance, CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }

  public static void injectMainInteractor(
      ContactsPresenter instance, MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  public static void injectMineInteractor(
      ContactsPresenter instance, MineInteractor mineInteractor) {
    instance.mineInteractor = mineInteractor;
  }
}
