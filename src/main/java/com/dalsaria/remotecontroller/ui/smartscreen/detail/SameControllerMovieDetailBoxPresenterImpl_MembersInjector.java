/*
 * Dagger members injector that sets the episode presenter's dataRepository field. The factory
 * calls injectData right after construction, and injectMembers does the same with a fresh value
 * from the provider.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameControllerMovieDetailBoxPresenterImpl_MembersInjector implements dagger.MembersInjector<SameControllerMovieDetailBoxPresenterImpl> {
  private javax.inject.Provider<RemoteUrlApi> dataProvider;

  public SameControllerMovieDetailBoxPresenterImpl_MembersInjector(javax.inject.Provider<RemoteUrlApi> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(SameControllerMovieDetailBoxPresenterImpl instance) {
    injectData(instance, dataProvider.get());
  }

  public static void injectData(SameControllerMovieDetailBoxPresenterImpl instance, RemoteUrlApi data) {
    instance.dataRepository = data;
  }
}
