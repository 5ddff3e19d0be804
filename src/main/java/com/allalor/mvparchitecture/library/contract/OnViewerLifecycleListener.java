package com.allalor.mvparchitecture.library.contract;

/**
 * What a viewer may be bound to, to hear of its lifecycle.
 */
public interface OnViewerLifecycleListener {
}
