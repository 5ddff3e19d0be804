/*
 * Sets the xRequestCreator field of VideoListInteractorImpl from a Dagger Provider. The component
 * builds this class through create and calls injectMembers, which reads the provider and delegates
 * to the static injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListInteractorImpl_MembersInjector implements MembersInjector<VideoListInteractorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public VideoListInteractorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<VideoListInteractorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new VideoListInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(VideoListInteractorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      VideoListInteractorImpl instance, XRequestCreator xRequestCreator) {
    // Writes the field directly, so xRequestCreator must stay non-private and visible from this
    // package.
    instance.xRequestCreator = xRequestCreator;
  }
}
