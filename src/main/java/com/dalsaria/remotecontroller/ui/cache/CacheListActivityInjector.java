package com.dalsaria.remotecontroller.ui.cache;

public final class CacheListActivityInjector implements b.a_2<Cache4KListActivity> {

    /**
     * Writes the package-private field directly, so the field must stay package-visible.
     */
    public static void injectPresenter(Cache4KListActivity instance, CacheListPresenterImpl presenter) {
        instance.presenter = presenter;
    }

}
