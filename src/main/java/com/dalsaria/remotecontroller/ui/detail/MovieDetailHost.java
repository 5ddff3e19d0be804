package com.dalsaria.remotecontroller.ui.detail;

/**
 * 电影详情页视图接口
 */
public interface MovieDetailHost extends
        com.allalor.mvparchitecture.library.viewer.Viewer {
}
