/*
 * Assigns the VideoListApi to the presenter's package-private movieRepository field; loadVideos
 * needs this to have run first.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.page;

import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;

public final class DiscoveryPresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<DiscoveryPresenter> {

    public static void injectRepository(DiscoveryPresenter instance, VideoListApi repository) {
        instance.movieRepository = repository;
    }
}
