/*
 * Presenter type for the cache list; it declares nothing beyond its parent.
 */
package com.dalsaria.remotecontroller.ui.cache;

public interface CacheListPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
