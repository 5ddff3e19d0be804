package com.allalor.mvparchitecture.library.presenter;

import com.allalor.mvparchitecture.library.contract.OnViewerDestroyListener;
import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * The presenter side of a screen contract.
 */
public interface Presenter extends OnViewerDestroyListener {

    /**
     * Hands this presenter to its viewer, to be told when the viewer ends.
     */
    default void bind(Viewer viewer) {
        viewer.bind(this);
    }
}
