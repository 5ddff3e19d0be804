/*
 * Builds a ContactsPresenter in two stages: the constructor receives only the Viewer, then the
 * three interactor fields are set through the static methods of ContactsPresenter_MembersInjector.
 * The factory holds one Provider per dependency, and each get call pulls a fresh value from all
 * four, so sharing depends on the providers' scopes.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsPresenter_Factory implements Factory<ContactsPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  public ContactsPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  @Override
  public ContactsPresenter get() {
    // Only the viewer goes through the constructor; callInteractor, mainInteractor and
    // mineInteractor stay unset until the lines below run, so the ContactsPresenter constructor
    // cannot rely on them.
    ContactsPresenter instance = newInstance(viewerProvider.get());
    // The interactors are set in the order call, main, mine, matching
    // ContactsPresenter_MembersInjector.injectMembers, and the instance is returned only after all
    // three are in place.
    ContactsPresenter_MembersInjector.injectCallInteractor(
        instance, callInteractorProvider.get());
    ContactsPresenter_MembersInjector.injectMainInteractor(
        instance, mainInteractorProvider.get());
    ContactsPresenter_MembersInjector.injectMineInteractor(
        instance, mineInteractorProvider.get());
    return instance;
  }

  public static ContactsPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    return new ContactsPresenter_Factory(
        viewerProvider,
        callInteractorProvider,
        mainInteractorProvider,
        mineInteractorProvider);
  }

  /**
   * Builds a presenter without setting any interactor field, so a caller using this alone must
   * inject the three fields itself.
   */
  public static ContactsPresenter newInstance(Viewer viewer) {
    return new ContactsPresenter(viewer);
  }
}
