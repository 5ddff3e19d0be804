/*
 * Assigns the three interactor fields of an existing ToolBoxPresenter from providers.
 * injectMembers draws one value from each provider per call and writes it with the static inject
 * methods, which ToolBoxPresenter_Factory also calls directly after constructing a presenter. The
 * fields are written directly, so they must stay non-private and this class must stay in the
 * presenter's package.
 */
package com.dalsaria.remotecontroller.ui.main.toolbox;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolBoxPresenter_MembersInjector implements MembersInjector<ToolBoxPresenter> {
  private final Provider<BoxInteractor> boxInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  public ToolBoxPresenter_MembersInjector(
      Provider<BoxInteractor> boxInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    this.boxInteractorProvider = boxInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  public static MembersInjector<ToolBoxPresenter> create(
      Provider<BoxInteractor> boxInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    return new ToolBoxPresenter_MembersInjector(
        boxInteractorProvider, callInteractorProvider, mainInteractorProvider);
  }

  @Override
  public void injectMembers(ToolBoxPresenter instance) {
    // Same box, call, main order the factory uses; each call draws from its provider again.
    injectBoxInteractor(instance, boxInteractorProvider.get());
    injectCallInteractor(instance, callInteractorProvider.get());
    injectMainInteractor(instance, mainInteractorProvider.get());
  }

  /**
   * Writes the field directly and replaces any value already there.
   */
  public static void injectBoxInteractor(
      ToolBoxPresenter instance, BoxInteractor boxInteractor) {
    instance.boxInteractor = boxInteractor;
  }

  public static void injectCallInteractor(
      ToolBoxPresenter instance, CallInteractor callInteractor) {
    instance.callInteractor = callInteractor;
  }

  public static void injectMainInteractor(
      ToolBoxPresenter instance, MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }
}
