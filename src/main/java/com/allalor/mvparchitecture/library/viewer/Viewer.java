package com.allalor.mvparchitecture.library.viewer;

import android.content.Context;
import android.widget.FrameLayout;

import com.allalor.mvparchitecture.library.contract.OnViewerDestroyListener;
import com.allalor.mvparchitecture.library.contract.OnViewerLifecycleListener;

/**
 * The view side of a screen as its presenter sees it: a context, toasts and loading indicators.
 */
public interface Viewer {

    Context context();

    Viewer bind(OnViewerDestroyListener onViewerDestroyListener);

    default Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener) {
        return this;
    }

    void showToast(String message);

    void showToast(int messageResId);

    void showLoadingDialog(String message);

    void showLoadingDialog(int messageResId);

    void cancelLoadingDialog();

    void cancelLoadingView();

    void showLoadingInner(boolean show, int loadingViewType, int position, FrameLayout parent);

    void showSpecialLoadingDialog(boolean show);

    void showSpecialLoadingDialog(boolean show, int timeout);

    void showSpecialLoadingDialog(boolean show, int timeout, int position);

    void showSpecialLoadingDialogCenter(boolean show, int timeout);

    void showSpecialLoadingDialog(int loadingViewType, int position, int timeout);

    default void cancelSpecialLoadingDialog() {
    }
}
