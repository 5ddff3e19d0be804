/*
 * Creates ToolBoxPresenter instances from four providers. get builds the presenter through its
 * constructor with the viewer, then assigns the three interactor fields through
 * ToolBoxPresenter_MembersInjector. Each call draws one value from every provider and returns a
 * new presenter.
 */
package com.dalsaria.remotecontroller.ui.main.toolbox;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolBoxPresenter_Factory implements Factory<ToolBoxPresenter> {
  /**
   * Supplies the viewer, the only argument the presenter's constructor takes.
   */
  private final Provider<Viewer> viewerProvider;

  private final Provider<BoxInteractor> boxInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  public ToolBoxPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<BoxInteractor> boxInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.boxInteractorProvider = boxInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public ToolBoxPresenter get() {
    // Constructor first, fields after: the interactor fields are still null while the constructor
    // runs.
    ToolBoxPresenter instance = newInstance(viewerProvider.get());
    ToolBoxPresenter_MembersInjector.injectBoxInteractor(instance, boxInteractorProvider.get());
    ToolBoxPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    ToolBoxPresenter_MembersInjector.injectMainInteractor(instance, mainInteractorProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; nothing is built until get is called.
   */
  public static ToolBoxPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<BoxInteractor> boxInteractorProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    return new ToolBoxPresenter_Factory(
        viewerProvider,
        boxInteractorProvider,
        callInteractorProvider,
        mainInteractorProvider);
  }

  /**
   * Builds a presenter from a viewer alone; its interactor fields stay unset unless they are
   * injected afterwards.
   */
  public static ToolBoxPresenter newInstance(Viewer viewer) {
    return new ToolBoxPresenter(viewer);
  }
}
