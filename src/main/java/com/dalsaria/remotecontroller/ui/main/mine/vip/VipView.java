/*
 * Viewer contract for the VIP screen; it adds no methods of its own.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

public interface VipView extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
