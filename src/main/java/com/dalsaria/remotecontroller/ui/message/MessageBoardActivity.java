/*
 * Drives a message board screen where the user posts text, voice, photo and video messages and
 * browses earlier ones page by page. onCreate lays out the views, injects the presenter through a
 * Dagger component, asks for page 1 and subscribes to MessageInfoEvent on the RxBus. Each new
 * message is built here as a MessageInfo with a random UUID, an MD5 and a millisecond timestamp,
 * then handed to the presenter to save. The presenter answers through the viewer methods, which
 * edit the adapter's list in place, re-sort it by time and notify the RecyclerView. Upload
 * progress comes back through onUploadCallback and onUploadStatus, which find the row by UUID,
 * update its status and persist it.
 */
package com.dalsaria.remotecontroller.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.MessageInfoEvent;
import com.dalsaria.remotecontroller.inject.viewer.DaggerViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerModule;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageBoardFeedItemType;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.util.MD5Util;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceActivity;
import com.dalsaria.remotecontroller.ui.dialog.PictureExpandFragment;
import com.dalsaria.remotecontroller.ui.message.base.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.message.dialog.DialogDeleteFragment;
import com.dalsaria.remotecontroller.ui.message.dialog.OpenSelectorDialog;
import com.dalsaria.remotecontroller.ui.message.view.MessageBoardListView;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.ui.video.PlayVideoActivity;
import com.dalsaria.remotecontroller.ui.video.RecordActivity;
import com.dalsaria.remotecontroller.ui.widget.CusView;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.dalsaria.remotecontroller.ui.widget.InputView;
import com.dalsaria.remotecontroller.ui.widget.VoiceRecordingView;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.MediaUtils;
import com.dalsaria.remotecontroller.util.OSSUploadUtil;
import com.dalsaria.remotecontroller.util.PathUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.rxbus.RxBusSubscription;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * @des 留言板页面
 */
public class MessageBoardActivity extends BaseActivity implements
        MessageBoardContract.IMessageBoardViewer,
        OnItemViewHolderListener, CustomTitleBar.TitleBarListener, InputView.InputViewClickListener,
        OSSUploadUtil.OnUploadCallback {

    private static final String TAG = MessageBoardActivity.class.getSimpleName();
    /**
     * 相机
     */
    public static final int REQUEST_CODE_RECORD_VIDEO_OR_PHOTO = 1;
    /**
     * 相册选择图片
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 2;
    /**
     * 相册选择视频
     */
    public static final int REQUEST_CODE_SELECT_VIDEO = 3;


    /**
     * Set by getViewerComponent().inject(this) in onCreate and null before that, so nothing that
     * calls the presenter may run earlier; the refresh listener set in initView only fires on a
     * later user pull.
     */
    @Inject
    MessageBoardPresenter messageBoardPresenter;
    private CustomTitleBar titleBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MessageBoardListView messageBoardListView;
    /**
     * Created on the first long press and reused afterwards; its arguments are replaced before
     * each show.
     */
    private DialogDeleteFragment deleteDialogFragment;
    private InputView mInputView;
    private VoiceRecordingView voiceRecordingView;
    private CusView bg;
    private PictureExpandFragment pictureExpandFragment;
    /**
     * Kept as a field so onDestroy can unregister it from RxBus2.
     */
    public RxBusSubscription<MessageInfoEvent> messageInfoEventRxBusSubscription;
    /**
     * One raw map reused for every analytics event; it is cleared before each fill so a key from
     * an earlier message never leaks into the next event.
     */
    private HashMap dataAnalyze = new HashMap();

    /**
     * Page number of the history request, starting at 1. Each pull-to-refresh adds one, and
     * onResponseResult reads it to decide whether a result is appended (page 1) or put at the
     * front (later pages).
     */
    private int requestIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_board);
        initView();
        getViewerComponent().inject(this);
        // Runs after injection so the presenter field is set; the first request always uses page
        // 1.
        messageBoardPresenter.requestMessageList(requestIndex);
        register();
    }

    private void initView() {
        titleBar = findViewById(R.id.message_title_bar);
        mInputView = findViewById(R.id.message_input_view);
        titleBar.setTitleBarListener(this);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        messageBoardListView = findViewById(R.id.message_recycler_view);
        messageBoardListView.setOnItemViewHolderListener(this);
        voiceRecordingView = findViewById(R.id.voice_recording_view);
        bg = findViewById(R.id.custom_bg);
        voiceRecordingView.handView(bg);

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeResources(//下拉刷新的颜色
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置进度布局的背景颜色
        // Pulling down fetches the next page instead of reloading: the spinner is stopped at once,
        // requestIndex goes from 1 to 2 on the first pull, and the result is put at the top of the
        // list. onLoadDone later disables the layout so no more pages are asked for.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            requestIndex++;
            messageBoardPresenter.requestMessageList(requestIndex);
        });

        titleBar.setRightVisible(View.INVISIBLE);
        mInputView.setInputViewClickListener(this);
        // Registers this activity as the callback on the OSSUploadUtil singleton, so upload
        // results arrive in onUploadCallback.
        OSSUploadUtil.getInstance().setOnUploadCallback(this);
    }

    @Override
    public ViewerComponent getViewerComponent() {
        return DaggerViewerComponent.builder()
                .userComponent(RemoteControllerApplication.getInstance().userComponent)
                .viewerModule(new ViewerModule(this))
                .build();
    }

    /**
     * RxBus注册事件
     */
    private void register() {
        messageInfoEventRxBusSubscription = RxBus2.get().register(MessageInfoEvent.class);
        // Work is subscribed on the DB scheduler but observed on the main scheduler, so
        // dealMessageInfoEvent can touch views directly.
        messageInfoEventRxBusSubscription.subscribeOn(RxCompat.getSchedulerOnDb())
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(messageInfoEvent -> dealMessageInfoEvent(messageInfoEvent));
    }

    /**
     * 处理消息类型
     *
     * @param e
     */
    private void dealMessageInfoEvent(MessageInfoEvent e) {
        XLog.e("dealMessageInfoEvent", "" + e.getMessageInfo().getLocalPath());
        // Only deal type 1 is acted on; other types are ignored. The row is first set to upload
        // status 1 and refreshed through onUploadCallback, which also persists it, and only then
        // is the upload started, so the list shows that status before any upload result can
        // arrive.
        if (e.getDealType() == 1) {
            MessageInfo messageInfo = e.getMessageInfo();
            messageInfo.setUploadStatus(1);
            onUploadCallback(messageInfo);// 更新到UI

            messageBoardPresenter.uploadMessage(e.getMessageInfo());// 上传
        }
    }

    /***************************点击监听事件************************************/
    /****************************titleBar***************************************/

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        startActivity(new Intent(this, DBDeviceActivity.class));
    }

    /*******************************inputView***********************************/

    @Override
    public void photoClick() {
        // The request code doubles as the permission type, so when permission is granted later
        // onRequestPermissionsSuccess can resume with selectMedia.
        if (getPermissions(REQUEST_CODE_SELECT_PHOTO)) {
            selectMedia();
        }
    }

    @Override
    public void mediaClick() {
        // Permission type 0 stands for recording; onRequestPermissionsSuccess maps 0 back to
        // startRecordActivity.
        if (getPermissions(0)) {
            startRecordActivity();
        }
    }

    @Override
    public boolean onRecordVoicePrepare() {
        // Type 1 is for voice; the boolean goes back to the caller, and
        // onRequestPermissionsSuccess has no branch for type 1, so nothing resumes there after a
        // grant.
        return getPermissions(1);
    }

    @Override
    public void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        // peekDecorView returns null when the window's decor has not been created yet, leaving no
        // window token to hide the keyboard from.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is dropped whatever the request code.
        if (data == null) {
            return;
        }
        String localPath;
        MessageInfo messageInfo = new MessageInfo();
        // Set for every path up front; the two selection branches set it again with a fresh value.
        messageInfo.setTime("" + System.currentTimeMillis()); //当前系统时间
        if (requestCode == REQUEST_CODE_RECORD_VIDEO_OR_PHOTO) { // 录制视频或拍照
            // For the recording screen, the result code rather than the extras tells photo (0)
            // from video (1); any other code leaves messageInfo without a UUID, so the check at
            // the end drops it.
            if (resultCode == 0) {
                // The extra key must match exactly, spelling included, or getStringExtra returns
                // null and the toast below is shown.
                localPath = data.getStringExtra("reuslt_key_photo");
                if (TextUtils.isEmpty(localPath)) {
                    showToast("文件获取失败");
                    return;
                }
                // Type 2 is a photo, matching the "photo" analytics key in onUploadStatus.
                messageInfo.setType(2);
                messageInfo.setLocalPath(localPath);
                messageInfo.setMd5(MD5Util.getFileMd5(new File(localPath)));
                messageInfo.setUuid(UUID.randomUUID().toString());
                XLog.d(TAG, "onActivityResult: 照片" + localPath);
            } else if (resultCode == 1) {
                localPath = data.getStringExtra("result_key_video_path");
                if (TextUtils.isEmpty(localPath)) {
                    showToast("文件获取失败");
                    return;
                }
                long mRecordDuringTime = data.getLongExtra("result_key_video_during_time", 0);
                messageInfo.setType(3);
                // Length arrives in milliseconds and is rounded to whole seconds: 2500 ms gives
                // 2.5 and rounds to 3, 2400 ms gives 2.
                messageInfo.setDuration((int) Math.round(mRecordDuringTime / 1000.0));
                messageInfo.setMd5(MD5Util.getFileMd5(new File(localPath)));
                messageInfo.setLocalPath(localPath);
                messageInfo.setUuid(UUID.randomUUID().toString());
                XLog.d(TAG, "onActivityResult: 视频" + localPath);
            }
        } else if (requestCode == REQUEST_CODE_SELECT_PHOTO && data.getData() != null) { // 选择照片
            localPath = MediaUtils.getLocalPathFromUri(this, data.getData(), 0);
            if (TextUtils.isEmpty(localPath)) {
                showToast("文件获取失败");
                return;
            }
            messageInfo.setTime("" + System.currentTimeMillis());
            messageInfo.setType(2);
            messageInfo.setLocalPath(localPath);
            messageInfo.setMd5(MD5Util.getFileMd5(new File(localPath)));
            messageInfo.setUuid(UUID.randomUUID().toString());
            XLog.d(TAG, "onActivityResult: 收到图片选择：" + localPath);
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO && data.getData() != null) { // 选择视频
            localPath = MediaUtils.getLocalPathFromUri(this, data.getData(), 1);
            if (TextUtils.isEmpty(localPath)) {
                showToast("文件获取失败");
                return;
            }
            messageInfo.setTime("" + System.currentTimeMillis());
            messageInfo.setType(3);
            messageInfo.setLocalPath(localPath);
            messageInfo.setMd5(MD5Util.getFileMd5(new File(localPath)));
            messageInfo.setUuid(UUID.randomUUID().toString());
            // The length string from PathUtils is parsed and divided by 1000 before rounding:
            // "1499" gives 1.499 and rounds to 1. A string that is not a number makes
            // Float.parseFloat throw.
            float parseFloat = Float.parseFloat(PathUtils.getDuringTime(localPath));
            messageInfo.setDuration(Math.round(parseFloat / 1000.0F));

            XLog.d(TAG, "onActivityResult: 收到视频选择：" + localPath);
        }
        // Every branch that accepts a file sets a UUID; without one, no message was built.
        if (TextUtils.isEmpty(messageInfo.getUuid())) {
            return;
        }
        // 图片、视频、文件，保存本地
        messageBoardPresenter.saveMessageInfo(messageInfo, true);
    }

    private void selectMedia() {
        OpenSelectorDialog selectorDialog = new OpenSelectorDialog(this);
        selectorDialog.show();
    }

    private void startRecordActivity() {
        Intent intent = new Intent(this, RecordActivity.class);
        // The result comes back to onActivityResult under REQUEST_CODE_RECORD_VIDEO_OR_PHOTO,
        // where the result code tells photo from video.
        this.startActivityForResult(intent, REQUEST_CODE_RECORD_VIDEO_OR_PHOTO);
    }

    @Override
    public void postText(String content) {
        // Null or empty content only shows a toast; whitespace-only text passes, since
        // TextUtils.isEmpty checks length alone.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您要发送的内容");
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setType(0);
        messageInfo.setMessage(content);
        messageInfo.setMd5(MD5Util.md5(content)); // 文本消息，MD5取自消息内容
        messageInfo.setTime("" + System.currentTimeMillis());
        messageInfo.setUuid(UUID.randomUUID().toString());
        // true is passed for a newly built message; onUploadCallback and onUploadStatus pass false
        // when only the status of an existing message changes.
        messageBoardPresenter.saveMessageInfo(messageInfo, true);
    }

    @Override
    public void recordAudioSuccess(String path, long recordTime) {
        XLog.d(TAG, "onActivityResult：语音时长：" + recordTime + ", 语音存储路径" + path);
        if (TextUtils.isEmpty(path)) {
            showToast("文件获取失败");
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        // Type 1 is voice; its length in milliseconds is rounded to seconds, so 1600 gives 2.
        messageInfo.setDuration((int) Math.round(recordTime / 1000.0));
        messageInfo.setType(1);
        messageInfo.setLocalPath(path);
        messageInfo.setUuid(UUID.randomUUID().toString());
        messageInfo.setTime("" + System.currentTimeMillis());
        messageInfo.setMd5(MD5Util.getFileMd5(new File(path)));
        messageBoardPresenter.saveMessageInfo(messageInfo, true);
    }

    @Override
    public void onVoiceDecibel(double volume) {
        voiceRecordingView.setDecibel(volume);
    }

    @Override
    public void onRecordState(int state) {
        voiceRecordingView.setState(state);
    }

    /***************************MessageBoardContract.IMessageBoardViewer************************************/

    @Override
    public void onLoadDone() {
        // Disabling the layout turns off pull-to-refresh, so no further page requests are made and
        // requestIndex stops growing.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onResponseResult(List<MessageBoardItemVM> infos) {

        MultiSeizeAdapter<MessageBoardItemVM> multiSeizeAdapter = messageBoardListView.getMultiSeizeAdapter();
        List<MessageBoardItemVM> v_list = multiSeizeAdapter.getList();
        // Page 1 is appended; later pages go to the front. The whole list is then re-sorted by
        // time.
        if (requestIndex == 1) {
            v_list.addAll(infos);
        } else {
            v_list.addAll(0, infos);
        }
        messageBoardPresenter.sortTime(v_list);
        // sortTime may move existing rows, so the insert notice alone is not enough and the
        // range-changed call rebinds every row: with 5 rows and 3 new ones, positions 0 to 2 are
        // inserted and all 8 rebound.
        multiSeizeAdapter.notifyItemRangeInserted(0, infos.size());
        multiSeizeAdapter.notifyItemRangeChanged(0, v_list.size());
        // The first page scrolls to the end of the list, later pages to the top where their rows
        // were put.
        if (requestIndex == 1) {
            messageBoardListView.smoothScrollToPosition(multiSeizeAdapter.getList().size());
        } else {
            messageBoardListView.smoothScrollToPosition(0);
        }
    }

    /**
     * 更新UI
     *
     * @param messageBoardItemVM
     * @param messageBoardItemVM1
     */
    @Override
    public void onInsertMessageInfo(MessageBoardItemVM messageBoardItemVM, MessageBoardItemVM messageBoardItemVM1) {

        MultiSeizeAdapter<MessageBoardItemVM> multiSeizeAdapter = messageBoardListView.getMultiSeizeAdapter();
        // The first item is optional and added only when non-null; the second is always added,
        // then the list is sorted, and each insertMessageInfo call gets the list size after its
        // add.
        if (messageBoardItemVM != null) {
            multiSeizeAdapter.getList().add(messageBoardItemVM);
            messageBoardListView.insertMessageInfo(multiSeizeAdapter.getList().size());
        }
        multiSeizeAdapter.getList().add(messageBoardItemVM1);
        messageBoardPresenter.sortTime(multiSeizeAdapter.getList());
        messageBoardListView.insertMessageInfo(multiSeizeAdapter.getList().size());
    }

    @Override
    public void onDeleteMessageInfo(int position) {
        RecyclerView.Adapter adapter = messageBoardListView.getAdapter();
        // Nothing happens until an adapter is set. The row is removed and the list re-sorted
        // before the adapter is told; with 10 rows and position 3 deleted, the count becomes 9 and
        // rows 3 to 8 (9 − 3 = 6 rows) are rebound so their positions refresh.
        if (adapter != null) {
            messageBoardListView.getMultiSeizeAdapter().getList().remove(position);
            messageBoardPresenter.sortTime(messageBoardListView.getMultiSeizeAdapter().getList());
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering to this activity once it is destroyed.
        if (messageInfoEventRxBusSubscription != null) {
            RxBus2.get().unregister(MessageInfoEvent.class, messageInfoEventRxBusSubscription);
        }

    }

    /**
     * 更新消息列表item状态
     *
     * @param messageInfo
     */
    @Override
    public void onUploadStatus(MessageInfo messageInfo) {
        // 遍历数据
        int updatePosition = 0;
        // Linear search by UUID; rows without a UUID are skipped and the first match wins. If none
        // matches, updatePosition stays 0 and row 0 is the one refreshed.
        for (int i = 0; i < messageBoardListView.getMultiSeizeAdapter().getList().size(); i++) {
            MessageBoardItemVM itemVM = messageBoardListView.getMultiSeizeAdapter().getList().get(i);
            if (!TextUtils.isEmpty(itemVM.getModel().getUuid()) && itemVM.getModel().getUuid().equals(messageInfo.getUuid())) {// 说明相同的
                itemVM.getModel().setUploadStatus(messageInfo.getUploadStatus()); // 更新数据
                updatePosition = i;
                break;
            }

        }
        // 持久化
        messageBoardPresenter.saveMessageInfo(messageInfo, false);
        // 刷新列表
        messageBoardListView.notifyItemChanged(updatePosition);
        //数据统计
        if (messageInfo.getUploadStatus() == 2) {
            // Analytics runs only for status 2. Types map as 0 text, 1 voice, 2 photo, 3 video;
            // any other type leaves the map empty and no event is logged.
            dataAnalyze.clear();
            if (messageInfo.getType() == 0) {
                dataAnalyze.put("text", "文字消息发送");
            } else if (2 == messageInfo.getType()) {
                dataAnalyze.put("photo", "图片消息发送");
            } else if (3 == messageInfo.getType()) {
                dataAnalyze.put("video", "视频消息发送");
            } else if (1 == messageInfo.getType()) {
                dataAnalyze.put("voice", "语音消息发送");
            }
            if (dataAnalyze.keySet().isEmpty()) {
                return;
            }
            dataAnalyze("message", dataAnalyze);
        }
    }

    /**
     * 数据分析
     *
     * @param event
     * @param extras
     */
    private void dataAnalyze(String event, HashMap extras) {
        // Forwards the event name and its extras to the DataAnalyzeUtil singleton.
        DataAnalyzeUtil.getInstance().addEvent(event, extras);
    }

    /**
     * item条目点击事件
     *
     * @param type
     * @param path
     */
    @Override
    public void onItemViewClick(int type, String path) {
        // Only image and video items react to a click; other types do nothing.
        if (type == MessageBoardFeedItemType.TYPE_IMAGE.getCode()) {
            XLog.d("text", "pic open");
            // One fragment instance is kept and reused; its arguments are replaced on each show.
            if (pictureExpandFragment == null) {
                pictureExpandFragment = new PictureExpandFragment();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("localPath", path);
            pictureExpandFragment.setArguments(bundle);
            pictureExpandFragment.show(fragmentManager, "picture");
            //打开全屏图片

        } else if (type == MessageBoardFeedItemType.TYPE_VIDEO.getCode()) {
            XLog.d("--Click--", "open video");
            Intent intent = new Intent(this, PlayVideoActivity.class);
            intent.putExtra("path",path);
            startActivity(intent);
            // Slides the player in from the bottom with no exit animation for this screen.
            overridePendingTransition(R.anim.slide_in_bottom, 0);

            //跳转播放界面
        }
    }

    /**
     * item条目长按事件
     *
     * @param position
     * @param messageInfo
     */
    @Override
    public void onItemViewHolderLongClick(final int position, final MessageInfo messageInfo) {
        // Status 1 is set in dealMessageInfoEvent just before an upload starts, so a row in that
        // state cannot be deleted.
        if (1 == messageInfo.getUploadStatus()) {
            return;
        }
        XLog.d("--longClick--", "position;" + position + ":::" + messageInfo.getType());
        if (deleteDialogFragment == null) {
            deleteDialogFragment = new DialogDeleteFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("UUID", messageInfo.getUuid());
        bundle.putString("MessageId", messageInfo.getMsgIdFromServer());
        deleteDialogFragment.setArguments(bundle);
        deleteDialogFragment.show(fragmentManager, "deleteDialog");
        // The listener forwards the message id together with the adapter's live list, so the
        // presenter works on the same rows that are shown.
        deleteDialogFragment.setDialogDeleteListener((messageId, isDelete) -> messageBoardPresenter.deleteMessageInfo(messageBoardListView.getMultiSeizeAdapter().getList(), messageId));

    }

    /***************************父类操作************************************/

    @Override
    public void onRequestPermissionsSuccess(int type) {
        super.onRequestPermissionsSuccess(type);
        // Resumes the action that asked for permission: 0 opens the recording screen,
        // REQUEST_CODE_SELECT_PHOTO opens the chooser.
        if (type == 0) {
            startRecordActivity();
        } else if (type == REQUEST_CODE_SELECT_PHOTO) {
            selectMedia();
        }
    }

    /**
     * 更新本地数据
     *
     * @param messageInfo
     */
    @Override
    public void onUploadCallback(MessageInfo messageInfo) {
        // Same UUID lookup, persist and refresh as onUploadStatus but without analytics;
        // dealMessageInfoEvent also calls it directly to show status 1.
        int updatePosition = 0;
        for (int i = 0; i < messageBoardListView.getMultiSeizeAdapter().getList().size(); i++) {
            MessageBoardItemVM model = messageBoardListView.getMultiSeizeAdapter().getList().get(i);
            if (!TextUtils.isEmpty(model.getModel().getUuid()) && model.getModel().getUuid().equals(messageInfo.getUuid())) {// 说明相同的
                model.getModel().setUploadStatus(messageInfo.getUploadStatus()); // 更新数据
                updatePosition = i;
                break;
            }
        }
        // 持久化
        messageBoardPresenter.saveMessageInfo(messageInfo, false);
        // 刷新列表
        messageBoardListView.notifyItemChanged(updatePosition);
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
