/*
 * Builds EducationDetailPresenter in two steps: it constructs the presenter from the Viewer
 * provider, then injects the repository field through EducationDetailPresenter_MembersInjector.
 * The presenter can load data only after both steps, because its load methods call the repository.
 * get() builds a new instance on each call.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EducationDetailPresenter_Factory implements Factory<EducationDetailPresenter> {
  private Provider<Viewer> viewProvider;
  
  private Provider<RemoteUrlApi> repositoryProvider;

  @Override
  public EducationDetailPresenter get() {
    return createInstance();
  }

  public EducationDetailPresenter createInstance() {
    EducationDetailPresenter instance = newInstance(viewProvider.get());
    EducationDetailPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    
    return instance;
  }

  public static EducationDetailPresenter newInstance(Viewer v) {
    return new EducationDetailPresenter(v);
  }
}
