/*
 * Writes the repository straight into the presenter's package-private field; loadVideoList reads
 * it, so this must run before any load.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.videolist;

import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;

public final class VideoListPresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VideoListPresenter> {

  public static void injectRepository(
      VideoListPresenter instance, RecommendVideoListApi repository) {
    instance.repository = repository;
  }
}
