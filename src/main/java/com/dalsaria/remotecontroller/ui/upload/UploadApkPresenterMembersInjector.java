/*
 * Assigns the repository to the presenter's package-private field after construction.
 */
package com.dalsaria.remotecontroller.ui.upload;

import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;

public final class UploadApkPresenterMembersInjector {
  public static void injectRepository(UploadApkPresenter instance, UploadApkApi repository) {
    instance.repository = repository;
  }
}
