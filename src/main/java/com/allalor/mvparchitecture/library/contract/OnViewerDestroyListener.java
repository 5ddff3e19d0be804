package com.allalor.mvparchitecture.library.contract;

/**
 * What a viewer may be bound to, to hear of its end.
 */
public interface OnViewerDestroyListener {
}
