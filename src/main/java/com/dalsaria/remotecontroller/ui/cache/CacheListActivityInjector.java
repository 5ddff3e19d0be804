/*
 * Gives the activity its presenter by writing the package-private field directly, with no injector
 * instance needed.
 */
package com.dalsaria.remotecontroller.ui.cache;

public final class CacheListActivityInjector implements com.allalor.mvp.core.injector.MembersInjector<Cache4KListActivity> {

    public static void injectPresenter(Cache4KListActivity instance, CacheListPresenterImpl presenter) {
        instance.presenter = presenter;
    }

}
