/*
 * Assigns the presenter's package-private repository field after construction;
 * EducationDetailPresenter_Factory calls it right after newInstance.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class EducationDetailPresenter_MembersInjector implements MembersInjector<EducationDetailPresenter> {

  public static void injectRepository(EducationDetailPresenter instance, RemoteUrlApi repository) {
    instance.repository = repository;
  }
}
