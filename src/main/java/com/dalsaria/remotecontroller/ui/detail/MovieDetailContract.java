package com.dalsaria.remotecontroller.ui.detail;

/**
 * 电影详情页 Presenter 接口
 */
public interface MovieDetailContract extends
        com.allalor.mvparchitecture.library.presenter.Presenter {
}
