/*
 * Builds a new VideoListPresenter on every get() call, with no caching. The view from viewProvider
 * goes into the constructor, then VideoListPresenter_MembersInjector sets the repository.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.videolist;

import com.dalsaria.remotecontroller.provider.bll.api.RecommendVideoListApi;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements dagger.internal.Factory<VideoListPresenter> {
  private Provider<RecommendVideoListApi> repositoryProvider;

  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  public VideoListPresenter_Factory(Provider<RecommendVideoListApi> repositoryProvider,
      Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public VideoListPresenter get() {
    return createPresenter();
  }

  /**
   * Order matters: the constructor runs before injection, so repository is still null inside it
   * and can only be used once createPresenter returns.
   */
  public VideoListPresenter createPresenter() {
    VideoListPresenter instance = newInstance(viewProvider.get());
    VideoListPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static VideoListPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new VideoListPresenter(view);
  }
}
