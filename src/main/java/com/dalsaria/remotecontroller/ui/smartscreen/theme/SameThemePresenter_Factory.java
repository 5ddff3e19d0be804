/*
 * Builds a SameThemePresenter for Dagger. It constructs the presenter with the provided viewer,
 * then injects RemoteUrlApi, so albumRepository is already set when the instance is returned.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameThemePresenter_Factory implements dagger.internal.Factory<SameThemePresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> contextProvider;

  private javax.inject.Provider<RemoteUrlApi> repositoryProvider2;

  @Override
  public SameThemePresenter get() {
    SameThemePresenter instance = newPresenter(contextProvider.get());
    SameThemePresenter_MembersInjector.injectRepository(instance, repositoryProvider2.get());
    return instance;
  }

  public static SameThemePresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer context) {
    return new SameThemePresenter(context);
  }
}
