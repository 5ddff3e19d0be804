/*
 * Builds a BookPresenter in two steps. The constructor receives a Viewer, and then the
 * CallInteractor field is filled by BookPresenter_MembersInjector's static helper. Each call to
 * get runs both steps and pulls fresh values from both providers.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookPresenter_Factory implements Factory<BookPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public BookPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public BookPresenter get() {
    BookPresenter instance = newInstance(viewerProvider.get());
    // The interactor is assigned only after construction, so the BookPresenter constructor cannot
    // rely on callInteractor.
    BookPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static BookPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    // Only stores the providers; neither is asked for a value until get runs.
    return new BookPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  /**
   * Sets only the viewer, so a caller using this directly must inject the interactor itself.
   */
  public static BookPresenter newInstance(Viewer viewer) {
    return new BookPresenter(viewer);
  }
}
