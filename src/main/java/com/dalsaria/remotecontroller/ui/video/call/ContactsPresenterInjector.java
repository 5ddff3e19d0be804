package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

/**
 * Static setters for the presenter's package-visible fields, called by ContactsPresenterFactory
 * right after construction.
 */
public final class ContactsPresenterInjector implements com.allalor.mvp.core.injector.MembersInjector<ContactsPresenter> {
  public static void injectCallRepository(ContactsPresenter instance,
      CallApi callRepository) {
    instance.callRepository = callRepository;
  }

  /**
   * The AppConfigApi is stored in the field named contactRepository.
   */
  public static void injectContactRepository(ContactsPresenter instance,
      AppConfigApi contactRepository) {
    instance.contactRepository = contactRepository;
  }

  public static void injectCallStatusRepository(ContactsPresenter instance,
      UserApi callStatusRepository) {
    instance.callStatusRepository = callStatusRepository;
  }
}
