package com.dalsaria.remotecontroller.service.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.allalor.mvparchitecture.library.contract.OnViewerDestroyListener;
import com.allalor.mvparchitecture.library.viewer.Viewer;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.di.ActivityComponent;
import com.dalsaria.remotecontroller.di.ActivityReference;
import com.dalsaria.remotecontroller.event.UploadApkEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads the queued APKs to the box, one after another (started with the action
 * "com.dalsaria.upload.apk"). Each progress goes to the screens as an UploadApkEvent and into the
 * upload table; a finished or failed task hands over to the next; with none left the service stops.
 */
public class UploadService extends Service implements UploadServiceContact.IViewer,
        UploadQueueHelp.OnTaskListener<UploadApkModel> {

    UploadTask uploadTask;

    UploadServicePresenter uploadServicePresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityComponent.builder()
                .builder(RemoteControllerApplication.instance.userComponent)
                .activityReference(new ActivityReference(this))
                .build().inject(this);
        UploadManager.getInstance().setRunning(presenter());
        UploadQueueHelp.getInstance().setOnTaskListener(this);
    }

    /**
     * The v3.2.0 wiring gives an UploadTask, the older one an UploadServicePresenter.
     */
    private UploadServicePresenter presenter() {
        return uploadTask != null ? uploadTask : uploadServicePresenter;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!presenter().isUploading()) {
            UploadQueueHelp.getInstance().executeFistTask();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void exNextTask(UploadApkModel bean) {
        presenter().uploadFile(bean);
    }

    @Override
    public void noTask() {
        stopSelf();
    }

    @Override
    public void onProgress(UploadApkModel callbackBean) {
        EventBus.getDefault().post(new UploadApkEvent(callbackBean, UploadApkEvent.ACTION_PROGRESS));
        presenter().updateProgress(callbackBean);
        if (callbackBean.getStatus() == UploadStatus.completed.ordinal()
                || callbackBean.getStatus() == UploadStatus.error.ordinal()) {
            UploadQueueHelp.getInstance().exOk(callbackBean);
        }
    }

    @Override
    public void onDestroy() {
        UploadQueueHelp.getInstance().setOnTaskListener(null);
        UploadManager.getInstance().setRunning(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public Viewer bind(OnViewerDestroyListener onViewerDestroyListener) {
        return this;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog(String message) {
    }

    @Override
    public void showLoadingDialog(int messageResId) {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void cancelLoadingView() {
    }

    @Override
    public void showLoadingInner(boolean show, int loadingViewType, int position, FrameLayout parent) {
    }

    @Override
    public void showSpecialLoadingDialog(boolean show) {
    }

    @Override
    public void showSpecialLoadingDialog(boolean show, int timeout) {
    }

    @Override
    public void showSpecialLoadingDialog(boolean show, int timeout, int position) {
    }

    @Override
    public void showSpecialLoadingDialogCenter(boolean show, int timeout) {
    }

    @Override
    public void showSpecialLoadingDialog(int loadingViewType, int position, int timeout) {
    }
}
