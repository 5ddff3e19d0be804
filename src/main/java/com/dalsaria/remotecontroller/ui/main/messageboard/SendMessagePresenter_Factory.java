/*
 * Builds a SendMessagePresenter in two steps: construct it with the viewer from one provider, then
 * set its messageInteractor field from the other. Each get() asks both providers again, so every
 * call returns a new presenter. create wraps the two providers in a factory, and newInstance calls
 * the package-private constructor.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMessagePresenter_Factory implements Factory<SendMessagePresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MessageInteractor> messageInteractorProvider;

  public SendMessagePresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<MessageInteractor> messageInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.messageInteractorProvider = messageInteractorProvider;
  }

  @Override
  public SendMessagePresenter get() {
    // The constructor takes only the viewer, so the interactor is injected afterwards through the
    // members injector; until that step the field is null.
    SendMessagePresenter instance = newInstance(viewerProvider.get());
    SendMessagePresenter_MembersInjector.injectMessageInteractor(instance, messageInteractorProvider.get());
    return instance;
  }

  public static SendMessagePresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<MessageInteractor> messageInteractorProvider) {
    return new SendMessagePresenter_Factory(viewerProvider, messageInteractorProvider);
  }

  public static SendMessagePresenter newInstance(Viewer iViewer) {
    return new SendMessagePresenter(iViewer);
  }
}
