package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;

/**
 * Every get() builds a new presenter: the view is passed in first and the api is injected
 * afterwards.
 */
public final class ShortVideoPresenterFactory implements b.a.b_2<ShortVideoPresenter> {
    private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;
    private javax.a.a_2<ShortVideoApi> dataSourceProvider;

    @Override
    public ShortVideoPresenter get() {
        return createPresenter();
    }

    /**
     * Creates a presenter instance and inject it's members
     */
    public ShortVideoPresenter createPresenter() {
        ShortVideoPresenter instance = newPresenter(viewProvider.get());
        // dataSource is set only after construction, so the constructor must not use it.
        ShortVideoPresenterMembersInjector.injectRepository(instance, dataSourceProvider.get());
        return instance;
    }

    public static ShortVideoPresenter newPresenter(com.allalor.a.a.c.a_2 baseView) {
        return new ShortVideoPresenter(baseView);
    }

}
