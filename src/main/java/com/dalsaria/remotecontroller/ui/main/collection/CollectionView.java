package com.dalsaria.remotecontroller.ui.main.collection;

/**
 * @description 收藏 界面 api
 */
public interface CollectionView extends com.allalor.a.a.c.a_2 {

}
