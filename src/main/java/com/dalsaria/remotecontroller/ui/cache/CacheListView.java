/*
 * View type for the cache list screen; it adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.cache;

public interface CacheListView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
