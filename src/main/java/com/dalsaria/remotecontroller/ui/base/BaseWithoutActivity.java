/*
 * Base activity implementing the Viewer contract. On create it registers itself in ActivityStack,
 * goes full screen when the declared orientation is sensor landscape, and reports app start to the
 * push service; resume and pause are forwarded to analytics. It wraps runtime permission requests
 * for storage, audio and camera, and reports success to subclasses through a hook that receives
 * the action code. It keeps a single loading dialog fragment, offers navigation helpers, and
 * builds the Dagger viewer component that subclasses use for injection.
 */
package com.dalsaria.remotecontroller.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.inject.viewer.DaggerViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerModule;
import com.dalsaria.remotecontroller.ui.dialog.DialogLoadingFragment;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.ralrerix.ralrerix_base_util.ActivityStack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.allalor.mvparchitecture.library.contract.OnViewerDestroyListener;
import com.allalor.mvparchitecture.library.contract.OnViewerLifecycleListener;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public class BaseWithoutActivity extends AppCompatActivity implements Viewer {
    /**
     * Set to this in onCreate. context() and getActivity() return it, so both are null before
     * onCreate runs.
     */
    private Activity activity;

    /**
     * 权限请求返回码
     */
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * 权限是否通过
     */
    private boolean granted;
    protected static final int ACTION_RECORD_VIDEO_OR_PHOTO = 0;
    protected static final int ACTION_RECORD_VOICE = 1;
    protected static final int ACTION_SELECT_MEDIA = 2;
    /**
     * Remembers which action asked for permissions, so the asynchronous result can hand the same
     * code to onRequestPermissionsSuccess; it is -1 until the first request.
     */
    private int action = -1;

    /**
     * The single loading dialog. It is non-null while shown, blocks a second dialog, and is
     * cleared by cancelLoadingView.
     */
    private DialogLoadingFragment dialog;

    /**
     * On API 23 and above, returns true at once when all checked permissions are already held.
     * Otherwise it starts a system request and returns false, and the answer arrives later through
     * onRequestPermissionsResult.
     */
    protected boolean getPermissions(int action) {
        this.action = action;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                granted = true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
                granted = false;
            }
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first three results follow the order of the requested array: write storage, record
        // audio, camera. Any denial keeps the hook from running and shows a toast telling the user
        // to enable the permissions in the settings permission manager.
        if (requestCode == GET_PERMISSION_REQUEST) {
            // Android delivers empty result arrays when the request dialog is cancelled, and in
            // that case nothing happens.
            if (grantResults.length > 0) {
                int i = 0;
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    i++;
                }
                if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    i++;
                }
                if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    i++;
                }
                if (i == 0) {
                    granted = true;
                    onRequestPermissionsSuccess(action);
                } else {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Hook that subclasses override to continue the action once every requested permission is
     * granted; by default it does nothing.
     */
    protected void onRequestPermissionsSuccess(int action) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the stack holds only activities that have
        // not been destroyed.
        ActivityStack.addActivity(this);
        setActivity(this);
        // requestWindowFeature must run before any content view is set. Subclasses therefore call
        // super.onCreate before setContentView, as ActorActivity does.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {// 全屏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume and pause calls are kept paired in every activity so session time is
        // counted per screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public Context context() {
        return activity;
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
    public void cancelLoadingDialog() {

    }

    @Override
    public void showToast(int stringId) {

    }

    @Override
    public void showLoadingDialog(int loadingResId) {
        // Chains resource id, then text, then the two-argument form with resource 0, which means
        // no background argument is passed.
        showLoadingDialog(getString(loadingResId));
    }

    @Override
    public void showLoadingDialog(String loadingTxt) {
        showLoadingDialog(loadingTxt, 0);
    }

    /**
     * Posted to the UI thread so background callbacks can call it. If a dialog already exists the
     * call returns early, so repeated calls still show one dialog. A nonzero resource goes to the
     * fragment as the "background" argument. commitAllowingStateLoss lets the dialog be added even
     * after the activity has saved its state.
     */
    public void showLoadingDialog(final String loadingTxt, final int resource) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != dialog) {
                    return;
                }
                dialog = new DialogLoadingFragment();
                if (resource != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("background", resource);
                    dialog.setArguments(bundle);
                }
                if (!dialog.isVisible() && !dialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().add(dialog, "Loading").commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void showLoadingInner(boolean b, int i, int i1, FrameLayout focusMoveBorder) {

    }

    @Override
    public void cancelSpecialLoadingDialog() {

    }

    @Override
    public void showSpecialLoadingDialog(boolean b) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean b, int resource) {

    }

    @Override
    public void showSpecialLoadingDialogCenter(boolean b, int resource) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean b, int type, int num) {

    }

    @Override
    public void showSpecialLoadingDialog(int percent, int speed, int type) {

    }

    /** The presenters' name for closing the loading dialog: cancelLoadingView. */
    public void disLoading() {
        cancelLoadingView();
    }

    @Override
    public void cancelLoadingView() {
        try {
            if (null != dialog) {
                dialog.dismissAllowingStateLoss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(final String data) {
        // The toast is shown on the UI thread, using the activity stored in onCreate.
        runOnUiThread(() -> ToastUtil.show(getActivity(), data));
    }

    /**
     * The bundle's entries become the new Intent's extras, which the target reads with
     * getIntent().
     */
    public void turnToNext(Bundle bundle, Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    public void turnToNext(Class clazz) {
        Intent intent = new Intent(this, clazz);
        this.startActivity(intent);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new component on every call from the application's user component and a
     * ViewerModule for this activity, so callers inject once, in onCreate, after the application
     * instance is set.
     */
    protected ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .userComponent(RemoteControllerApplication.instance.userComponent)
                .viewerModule(new ViewerModule(this))
                .build();


    }

}
