/*
 * Adds no methods to the base Viewer; MineFragment implements it.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

public interface MineView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
