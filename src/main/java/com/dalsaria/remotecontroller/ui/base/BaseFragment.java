/*
 * Base for DialogFragment screens that act as MVP viewers: it builds a Dagger viewer component
 * from the application's user component, shows toasts on the host activity's UI thread, and
 * manages one loading DialogLoadingFragment added as a child fragment. The dialog field is the
 * shared state: showLoadingDialog creates a dialog only while it is null, and cancelLoadingView,
 * cancelLoadingDialog or disLoading dismiss it and reset it to null. Show and cancel therefore
 * pair up, and a second show before a cancel is ignored. The show override replaces the
 * framework's version with a remove-then-add sequence committed while allowing state loss.
 */
package com.dalsaria.remotecontroller.ui.base;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ViewUtils;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.inject.viewer.DaggerViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerModule;
import com.dalsaria.remotecontroller.ui.dialog.DialogLoadingFragment;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.allalor.mvparchitecture.library.contract.OnViewerDestroyListener;
import com.allalor.mvparchitecture.library.contract.OnViewerLifecycleListener;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.reflect.Field;

/**
 * 封装控制器界面Viewer基类
 */
public class BaseFragment extends DialogFragment implements Viewer {

    private String className = getClass().getSimpleName();

    /**
     * Builds a new component on each call, tying the application's user component to a
     * ViewerModule for this fragment.
     */
    protected ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .userComponent(RemoteControllerApplication.instance.userComponent)
                .viewerModule(new ViewerModule(this))
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public Viewer bind(OnViewerDestroyListener onViewerDestroyListener) {
        return null;
    }

    @Override
    public Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener) {
        return null;
    }

    @Override
    public Context context() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showToast(final String msg) {
        // Without an activity the toast is dropped; otherwise it is posted to the UI thread, so
        // this can be called from any thread.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> ToastUtil.show(activity, msg));
    }

    @Override
    public void showToast(int resId) {
        // getString needs an attached context and throws when the fragment is detached, unlike the
        // String overload, which returns quietly.
        showToast(getString(resId));
    }

    @Override
    public void showSpecialLoadingDialog(int loadingViewType, int pos, int timeout) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean is) {

    }

    @Override
    public void showSpecialLoadingDialogCenter(boolean is, int timeout) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean is, int timeout) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean is, int timeout, int pos) {

    }

    @Override
    public void showLoadingInner(boolean isChannel, int loadingViewType, int pos, FrameLayout layoutParent) {

    }

    @Override
    public void cancelSpecialLoadingDialog() {

    }

    /**
     * The single loading dialog currently shown; null means none is showing.
     */
    private DialogLoadingFragment dialog;

    @Override
    public void showLoadingDialog(final String msg) {
        // All checks and the transaction run on the UI thread, so the null check and the
        // assignment cannot race with another call made there.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog already showing is kept, so repeated calls never stack dialogs; msg is
                // not shown by this code.
                if (null != dialog) return;
                dialog = new DialogLoadingFragment();
                if (!dialog.isVisible() && !dialog.isAdded()) {
                    // Added through the child manager with commitAllowingStateLoss, so it does not
                    // throw after the state has been saved.
                    getChildFragmentManager().beginTransaction().add(dialog, "Loading").commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void showLoadingDialog(int resId) {
        showLoadingDialog(getString(resId));
    }


    /** The presenters' name for closing the loading dialog: cancelLoadingView. */
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void cancelLoadingView() {
        // Clearing the field after dismissal lets the next showLoadingDialog create a fresh
        // dialog; any failure is only printed.
        try {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void cancelLoadingDialog() {
        // Same dismissal as cancelLoadingView; both paths keep the dialog field in step.
        try {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first means a fragment that is already added can be added
            // again below under the given tag.
            manager.beginTransaction().remove(this).commit();
            Class<?> c = Class.forName("androidx.fragment.app.DialogFragment");
            Object obj = c.getConstructor().newInstance();
            Field dismissed = c.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(obj, false);
            Field shownByMe = c.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(obj, false);

            // Both transactions are queued on the same manager, so the remove runs before the add.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Committing while allowing state loss avoids the exception a plain commit throws
            // after onSaveInstanceState.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // On any exception, including a reflection failure before the add, the dialog is not
            // shown and the error is only printed.
            e.printStackTrace();
        }
    }
}
