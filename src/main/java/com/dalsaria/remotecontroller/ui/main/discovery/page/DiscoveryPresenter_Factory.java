package com.dalsaria.remotecontroller.ui.main.discovery.page;

import com.dalsaria.remotecontroller.provider.bll.api.VideoListApi;

public final class DiscoveryPresenter_Factory implements b.a.b_2<DiscoveryPresenter> {
    @Override
    public Object get() {
        return createPresenter();
    }

    private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;
    private javax.a.a_2<VideoListApi> repositoryProvider;

    /**
     * Builds the presenter from the view provider, then injects the repository. loadVideos must
     * not run before the repository is set.
     */
    public DiscoveryPresenter createPresenter() {
        DiscoveryPresenter presenter = newPresenter(viewProvider.get());
        DiscoveryPresenter_MembersInjector.injectRepository(presenter, repositoryProvider.get());
        return presenter;
    }

    public static DiscoveryPresenter newPresenter(com.allalor.a.a.c.a_2 view) {
        return new DiscoveryPresenter(view);
    }
}
