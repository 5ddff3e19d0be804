/*
 * Runs the APK upload screen: it shows the upload list, lets the user pick an APK file and retries
 * failed uploads. onCreate injects the presenter, styles the status bar, builds the list in a
 * loading state, sends one launcher command as a long message, asks the presenter for the upload
 * list and then registers on the EventBus. Swipe deletes and progress events arrive over the
 * EventBus and go to the presenter, and a file-server event starts an upload service. The public
 * list methods work on the list object the recycler view owns.
 */
package com.dalsaria.remotecontroller.ui.upload;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.bean.FileUploadServerCommand;
import com.dalsaria.remotecontroller.event.FileServerEvent;
import com.dalsaria.remotecontroller.event.UploadApkEvent;
import com.dalsaria.remotecontroller.loadsir.EmptyUploadApkCallback;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadStatus;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.service.upload.UploadManager;
import com.dalsaria.remotecontroller.ui.base.BaseActivity2;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.content.ContextCompat;

public class UploadApkActivity extends BaseActivity2 implements UploadApkView {

    @BindView(R.id.upload_rv)
    UploadApkRecyclerView uploadApkRecyclerView;

    /**
     * Package-private so UploadApkActivity_MembersInjector can assign it; it stays null until the
     * inject call in onCreate.
     */
    UploadApkPresenter presenter;

    private LoadService loadService;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadApkActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_apk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before loadApks, which calls the presenter directly, and before any row retry
        // reaches startUpload; otherwise the presenter is still null.
        getViewerComponent().inject(this);
        StatusBarUtil.setStatusBarLightMode(UploadApkActivity.this, false);
        StatusBarUtil.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_252539), true);

        initView();

        loadApks();

        // Registered only after the first load is requested, so events posted before this point
        // never reach this screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Hides the base screen's back and title views and marks its state as loaded, since this
        // layout has its own header and list states.
        baseBackView.setVisibility(View.GONE);
        baseTitleView.setVisibility(View.GONE);
        baseLoadService.showCallback(SuccessCallback.class);

        loadService = LoadSir.getDefault().register(uploadApkRecyclerView, null);
        loadService.showCallback(LoadingCallBack.class);

        // Row taps reach this only for rows in the error state, after the row has already been
        // switched to waiting.
        uploadApkRecyclerView.setOnClickItemListener(uploadApkModel -> startUpload(uploadApkModel));    //重试

        // Builds an envelope marked as from Android, of launcher type with the APK-install code;
        // params holds a FileUploadServerCommand with command code 1 as JSON, so that JSON travels
        // as a string inside the outer JSON that is sent.
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        etnaData.setCommanderCode(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_APK_INSTALL);
        FileUploadServerCommand fileUploadServerCommand = new FileUploadServerCommand();
        fileUploadServerCommand.setCommandCode(1);
        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(fileUploadServerCommand));
        LongMessageSender.sendLongMessage("Remote", "49", GsonProvider.getAdaptedGson().toJson(etnaData));
    }

    /**
     * Resets the model to waiting with progress 0 and redraws it before queueing, so the row drops
     * its old error state and percentage.
     */
    private void startUpload(UploadApkModel uploadApkModel) {
        uploadApkModel.setStatus(UploadStatus.waiting.ordinal());
        uploadApkModel.setProgress(0);

        presenter.refreshUploadProgress(uploadApkModel);

        UploadManager.getInstance().enqueue(uploadApkModel);
    }

    private void loadApks() {
        presenter.loadUploadList();
    }


    /**
     * Runs on the main thread. A delete comes from the swipe menu, which has already removed the
     * row, so only the upload is cancelled; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAction(UploadApkEvent uploadApkEvent) {
        if (uploadApkEvent.getAction() == UploadApkEvent.ACTION_DELETE) {
            presenter.cancelUpload(uploadApkEvent.getUploadApkModel());
        } else if (uploadApkEvent.getAction() == UploadApkEvent.ACTION_PROGRESS) {
            presenter.refreshUploadProgress(uploadApkEvent.getUploadApkModel());
        }
    }

    /**
     * The event's contents are not read. setPackage limits the action to this app, since the
     * platform refuses to start a service from an implicit intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerStart(FileServerEvent event) {
        Intent intent = new Intent("com.dalsaria.upload.apk");
        intent.setPackage(RemoteControllerApplication.getInstance().getPackageName());
        RemoteControllerApplication.getInstance().startService(intent);
    }

    /**
     * Appends to what the shared list already holds rather than replacing it; null or empty input
     * shows the empty state and leaves the list as it is.
     */
    public void showApks(List<UploadApkModel> uploadApkModels) {
        if (uploadApkModels != null && !uploadApkModels.isEmpty()) {
            loadService.showCallback(SuccessCallback.class);
            uploadApkRecyclerView.getUploadApkModelCopyOnWriteArrayList().addAll(uploadApkModels);
            uploadApkRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        } else {
            loadService.showCallback(EmptyUploadApkCallback.class);
        }
    }

    /**
     * Leaves the empty state and redraws all rows from the shared list, so the new model shows
     * only once it is in that list.
     */
    public void addApk(UploadApkModel uploadApkModel) {
        loadService.showCallback(SuccessCallback.class);
        uploadApkRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    public void updateApkProgress(int index) {
        uploadApkRecyclerView.getMultipleItemQuickAdapter().refreshItemProgress(index);
    }

    /**
     * Returns the live list behind the adapter, not a copy; changes through it are drawn only
     * after an adapter notify.
     */
    public CopyOnWriteArrayList<UploadApkModel> getUploadApkList() {
        return uploadApkRecyclerView.getUploadApkModelCopyOnWriteArrayList();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.upload_back_img, R.id.upload_img, R.id.upload_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload_back_img:
                finish();
                break;

            case R.id.upload_img:
            case R.id.upload_title:
                requestStoragePermission();
                break;
        }
    }

    private void requestStoragePermission() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(granted -> onPermissionResult(granted));
    }

    private void onPermissionResult(Boolean hasWriteSD) throws Exception {
        if (!hasWriteSD) {
            showToast(getString(R.string.main_message_no_apk_auth));
            return;
        }
        openApkPicker();
    }

    /**
     * Picker request code; onActivityResult's parameter of the same name hides it, hence
     * this.requestCode there.
     */
    private final int requestCode = 1;

    private void openApkPicker() {
        // Asks for one openable item of the APK MIME type, so the result is a content URI that can
        // be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/vnd.android.package-archive");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, or one without an intent, is ignored.
        if (null == intent || resultCode != RESULT_OK) return;

        if (requestCode == this.requestCode) {
            Uri uri = intent.getData();
            presenter.addApkFromUri(uri.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
