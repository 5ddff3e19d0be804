package com.dalsaria.remotecontroller.ui.main.collection;

/**
 * @description 收藏 界面 api
 */
public interface CollectionView extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
