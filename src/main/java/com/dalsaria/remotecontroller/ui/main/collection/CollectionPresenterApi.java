package com.dalsaria.remotecontroller.ui.main.collection;

/**
 * @description 收藏 逻辑层 api
 */
public interface CollectionPresenterApi extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
