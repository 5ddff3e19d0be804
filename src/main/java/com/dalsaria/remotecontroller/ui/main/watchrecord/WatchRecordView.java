package com.dalsaria.remotecontroller.ui.main.watchrecord;

/**
 * Watch-record view contract; adds nothing beyond its parent interface.
 */
public interface WatchRecordView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
