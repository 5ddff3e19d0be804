/*
 * Shows the board's saved messages in a two-column staggered grid, pages them in from
 * MessageInteractor, and lets the user add, select and delete messages and play voice messages.
 * messageList is the one list the adapter shows. loadMessages and the load-more listener refill or
 * extend it, and edit mode and deletion change it in place, each followed by notifyDataSetChanged.
 * Voice playback is shared by four things: onItemClick, a 500 ms icon animation, updatePlayback
 * and the player's completion callback. They coordinate through isPlaying, playingInfo and
 * playingHolder. EventBus events reload the list or open a picture preview; the activity registers
 * in onCreate and unregisters in onDestroy.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.api2.MessageInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.MessageRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.event.PictureEvent;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.dialog.PayFailedDialog2;
import com.dalsaria.remotecontroller.ui.dialog.PictureDialog;
import com.dalsaria.remotecontroller.util.MessageAudioPlayer;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageBoardActivity extends BaseActivity3 implements View.OnClickListener, MessageBoardListener, MessageAudioPlayer.CompletionCallback {
    private SwipeRecyclerView recyclerView;
    private MessageBoardAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ImageView backImg, openAddItemImg, closeAddItemImg, addMessageImg, addVoiceImg, addPhotoImg;
    private TextView compileTxt;
    private LinearLayout selectAllDeleteLayout;
    private MessageInteractor repository;
    private RelativeLayout addRootLayout;
    private LinearLayout noMessageLayout;
    private TextView selectAllTxt, deleteTxt;
    private Disposable playDisposable;

    /**
     * 1-based page number for queryMessages. A full reload resets it to 1, and each load-more call
     * advances it.
     */
    private int pageIndex = 1;
    /**
     * Count of selected messages, recomputed from scratch by updateSelectionState on each call.
     */
    private int selectedCount = 0;

    /**
     * True while a voice message should be playing. The animation ticks read it to decide between
     * showing the next frame and stopping; onPlaybackCompleted and onDestroy clear it.
     */
    private boolean isPlaying;

    /**
     * Animation frames shown in turn while a voice message plays. The last entry is also the idle
     * icon restored when playback stops.
     */
    private int[] voiceIcons = {R.mipmap.icon_messageborad_voiceplay_1, R.mipmap.icon_messageborad_voiceplay_2, R.mipmap.icon_messageborad_voiceplay};
    /**
     * The voice message now playing and the row that shows it. They are set and cleared together;
     * playingHolder is only read while playingInfo is set.
     */
    private MessageInfo playingInfo;
    private BaseViewHolder playingHolder;
    /**
     * This same list instance is handed to the adapter, so every change here must be followed by
     * an adapter notify call to reach the screen.
     */
    private List<MessageInfo> messageList = new ArrayList<>();
    /**
     * isEditing is true while rows show selection boxes. allSelected mirrors the last result of
     * updateSelectionState and decides what the select-all button does.
     */
    private boolean isEditing, allSelected;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageBoardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_messageboardactivity);
        initViews();
        loadMessages();
        // The activity registers for events only after the first load, so the refresh and picture
        // handlers below start working once the grid holds data.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        selectAllDeleteLayout = findViewById(R.id.selectall_delete_layout);
        selectAllTxt = findViewById(R.id.compile_selectall);
        selectAllTxt.setOnClickListener(this);
        deleteTxt = findViewById(R.id.compile_delete_select);
        deleteTxt.setOnClickListener(this);
        backImg = findViewById(R.id.messageboard_back_img);
        backImg.setOnClickListener(this);
        compileTxt = findViewById(R.id.messageboard_compile_txt);
        compileTxt.setOnClickListener(this);
        noMessageLayout = findViewById(R.id.no_messageboard_layout);
        openAddItemImg = findViewById(R.id.open_additem_img);
        openAddItemImg.setOnClickListener(this);
        repository = new MessageInteractor();
        recyclerView = findViewById(R.id.messageboard_recycler);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MessageBoardAdapter(messageList);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.loadmoer_layout);
        addRootLayout = findViewById(R.id.add_root);
        addRootLayout.setOnClickListener(this);
        addMessageImg = findViewById(R.id.messageboard_add_message_img);
        addMessageImg.setOnClickListener(this);
        addPhotoImg = findViewById(R.id.messageboard_add_photo_img);
        addPhotoImg.setOnClickListener(this);
        addVoiceImg = findViewById(R.id.messageboard_add_voice_img);
        addVoiceImg.setOnClickListener(this);
        closeAddItemImg = findViewById(R.id.close_additem_img);
        closeAddItemImg.setOnClickListener(this);

        // Pull-to-refresh reloads page 1 synchronously, then drops the spinner at once, since the
        // data is already in place.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMessages();
                refreshLayout.setRefreshing(false);
            }
        });
        // Starts load-more in the state "not empty, has more". The listener re-sets the same state
        // after each page, so scrolling to the end can always ask again.
        recyclerView.useDefaultLoadMore();
        recyclerView.loadMoreFinish(false, true);
        recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances even when the page comes back empty, so the next scroll
                // asks for the page after it. New pages are appended to the end of messageList.
                pageIndex++;
                List<MessageInfo> messageInfos = repository.queryMessages(pageIndex);
                recyclerView.loadMoreFinish(false, true);
                if (messageInfos != null && !messageInfos.isEmpty()) {
                    messageList.addAll(messageInfos);
                } else {
                    showToast(getString(R.string.no_more));
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setMessageBoardListener(this);
    }

    /**
     * Replaces the whole list with page 1. An empty or null result shows the empty layout, hides
     * the edit button and disables pull-to-refresh, so an empty board can only be refilled by a
     * MessageRefreshEvent.
     */
    private void loadMessages() {
        pageIndex = 1;
        List<MessageInfo> messageInfos = repository.queryMessages(pageIndex);
        if (messageInfos != null && !messageInfos.isEmpty()) {
            messageList.clear();
            messageList.addAll(messageInfos);
            setEmptyState(false);
            refreshLayout.setEnabled(true);
        } else {
            messageList.clear();
            setEmptyState(true);
            refreshLayout.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMessageRefreshEvent(MessageRefreshEvent messageRefreshEvent) {
        loadMessages();
    }

    /**
     * Opens a PictureDialog for the image at the event's local path. The path is passed in the
     * fragment arguments under "localPath".
     */
    @Subscribe
    public void onPictureEvent(PictureEvent pictureEvent) {
        PictureDialog pictureDialog = new PictureDialog();
        Bundle bundle = new Bundle();
        bundle.putString("localPath", pictureEvent.getLocalPath());
        pictureDialog.setArguments(bundle);
        pictureDialog.show(getSupportFragmentManager(), "Photo");
    }

    /**
     * Switches between the empty-board layout and the edit button; exactly one of the two is
     * visible.
     */
    private void setEmptyState(boolean empty) {
        noMessageLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        compileTxt.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the three add-item buttons put an entry in this map. The analytics event at the end
        // still fires for every other click, with an empty map.
        HashMap<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.messageboard_compile_txt:
                // Leaving edit mode hides the selection boxes and brings back the add button.
                // Entering edit mode does the reverse and turns off pull-to-refresh, so a reload
                // cannot replace the list while items are being selected.
                if (isEditing) {
                    compileTxt.setText(R.string.message_board_edit);
                    for (MessageInfo messageInfo : messageList) {
                        messageInfo.setShowSelect(false);
                    }
                    openAddItemImg.setVisibility(View.VISIBLE);
                    selectAllDeleteLayout.setVisibility(View.INVISIBLE);
                    refreshLayout.setEnabled(true);
                    adapter.notifyDataSetChanged();
                    isEditing = false;
                } else {
                    compileTxt.setText(R.string.message_board_finish);
                    for (MessageInfo messageInfo : messageList) {
                        messageInfo.setShowSelect(true);
                    }
                    openAddItemImg.setVisibility(View.INVISIBLE);
                    selectAllDeleteLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setEnabled(false);
                    adapter.notifyDataSetChanged();
                    isEditing = true;
                }
                break;
            case R.id.messageboard_back_img:
                finish();
                break;
            case R.id.open_additem_img:
                addRootLayout.setVisibility(View.VISIBLE);
                openAddItemImg.setVisibility(View.GONE);
                selectAllTxt.setVisibility(View.GONE);
                break;
            case R.id.close_additem_img:
                hideAddPanel();
                break;
            case R.id.compile_selectall:
                // Toggles between selecting every message and none. updateSelectionState then
                // recomputes allSelected, the select-all label and the delete button.
                if (allSelected) {
                    for (MessageInfo messageInfo : messageList) {
                        messageInfo.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    updateSelectionState();
                } else {
                    for (MessageInfo messageInfo : messageList) {
                        messageInfo.setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    updateSelectionState();
                }
                break;
            case R.id.compile_delete_select:
                // The loop stops at the first selected message, because it only needs to know
                // whether any exist. selectedNum is therefore 0 or 1, not the real count.
                int selectedNum = 0;
                for (int i = messageList.size() - 1; i >= 0; i--) {
                    if (messageList.get(i).isSelect()) {
                        selectedNum++;
                        break;
                    }
                }
                if (selectedNum > 0) {
                    DeleteDialog.builder()
                            .setTitle(getString(R.string.confirm_delete_message))
                            .setConfirm(getString(R.string.message_board_delete))
                            .setListener(this::confirmDelete)
                            .build().show(getSupportFragmentManager(), "confirm_delete_message");
                } else {
                    showToast(getString(R.string.please_select_message_to_delete));
                    // Returning here also skips the analytics event at the end of onClick.
                    return;
                }
                break;

            case R.id.messageboard_add_message_img:
                startActivity(new Intent(this, TextMessageActivity.class));
                hideAddPanel();
                map.put(AppConstants.FunctionNames.messageTextKey, AppConstants.FunctionNames.messageTextLabel);
                break;

            case R.id.messageboard_add_photo_img:
                startActivity(new Intent(this, PhotoAndVideoMessageActivity.class));
                hideAddPanel();
                map.put(AppConstants.FunctionNames.messagePhotoKey, AppConstants.FunctionNames.messagePhotoLabel);
                break;

            case R.id.messageboard_add_voice_img:
                startActivity(new Intent(this, VoiceMessageActivity.class));
                hideAddPanel();
                map.put(AppConstants.FunctionNames.messageVoiceKey, AppConstants.FunctionNames.messageVoiceLabel);
                break;
        }
        PushSdkManager.getInstance().onEventWithParams("toolbox", "\u5de5\u5177\u7bb1", map);
    }

    /**
     * Callback from DeleteDialog. Only a confirmed choice deletes anything.
     */
    private void confirmDelete(boolean value) {
        if (value) {
            deleteSelectedMessages();
        }
    }

    private void hideAddPanel() {
        addRootLayout.setVisibility(View.GONE);
        openAddItemImg.setVisibility(View.VISIBLE);
        selectAllTxt.setVisibility(View.VISIBLE);
    }

    /**
     * Selected messages are taken out of messageList at once, walking backwards so each removal
     * leaves the lower indexes valid. The server deletes then run for each removed message, and
     * the local record is deleted only when the server reports true. A message the server refuses
     * stays in local storage but disappears from this screen until the next reload.
     */
    private void deleteSelectedMessages() {
        showLoadingDialog(getString(R.string.is_deleting));
        List<MessageInfo> operationMessages = new ArrayList<>();
        for (int i = messageList.size() - 1; i >= 0; i--) {
            if (messageList.get(i).isSelect()) {
                operationMessages.add(messageList.get(i));
                messageList.remove(i);
            }
        }
        // Delete each message on the server, then remove the local copy when that succeeded
        Observable.fromIterable(operationMessages).flatMap(new Function<MessageInfo, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(final MessageInfo localMessage) throws Exception {
                // The token comes from default shared preferences under "token", with an empty
                // string if none is stored.
                return repository.deleteRemoteMessage(SpUtils.getDefaultString("token", ""), localMessage.getMsgIdFromServer()).map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            repository.deleteLocalMessage(localMessage.getUuid());
                        }
                        return aBoolean;
                    }
                });
            }
        }).observeOn(RxSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                adapter.notifyDataSetChanged();
                cancelLoadingView();
                updateSelectionState();
                setEmptyState(messageList == null || messageList.isEmpty());
                if (messageList == null || messageList.isEmpty()) {
                    compileTxt.performClick();
                }
            }
        }).subscribe();
    }

    /**
     * Recounts the selected messages and updates the delete button: red with the count when any
     * are selected, grey otherwise. It then sets allSelected. An empty list counts as all
     * selected, so the button reads select_none, e.g. after every message has been deleted.
     */
    public void updateSelectionState() {
        selectedCount = 0;
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).isSelect()) {
                selectedCount++;
            }
        }
        if (selectedCount > 0) {
            deleteTxt.setTextColor(ContextCompat.getColor(this, R.color.color_F36C6D));
            deleteTxt.setText(String.format(getString(R.string.message_board_delete2), selectedCount));
        } else {
            deleteTxt.setTextColor(ContextCompat.getColor(this, R.color.color_BBC1CB));
            deleteTxt.setText(R.string.message_board_delete);
        }
        boolean allSelected = true;
        for (int i = 0; i < messageList.size(); i++) {
            if (!messageList.get(i).isSelect()) {
                allSelected = false;
            }
        }
        this.allSelected = allSelected;
        selectAllTxt.setText(allSelected ? R.string.select_none : R.string.select_all);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open add panel, and only leaves the activity when no panel is
        // shown.
        if (addRootLayout.getVisibility() == View.VISIBLE) {
            addRootLayout.setVisibility(View.GONE);
            openAddItemImg.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isPlaying before updatePlayback makes it stop the shared player and drop the
        // playing references. The animation is disposed first so no further tick runs after
        // destroy.
        isPlaying = false;
        if (playDisposable != null) {
            playDisposable.dispose();
        }
        updatePlayback();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelectionChanged() {
        updateSelectionState();
    }

    @Override
    public void onItemClick(final MessageInfo messageInfo, final BaseViewHolder baseViewHolder) {
        // Tapping a voice message stops whatever is playing. If the tapped message is the one
        // already playing (same md5), the tap just stops it; otherwise the tapped message starts.
        // Example: A is playing and B is tapped. A is stopped and its icon reset, isPlaying
        // becomes false, then B is stored, isPlaying becomes true, and the animation and playback
        // start.
        if (messageInfo != null && MessageInfo.TYPE_VOICE == messageInfo.getType()) {
            boolean samePlay = playingInfo != null && messageInfo.getMd5().equals(playingInfo.getMd5());
            if (playingInfo != null) {
                MessageAudioPlayer.getInstance().stop();
                ImageView voiceView = playingHolder.findView(R.id.iv_voice_icon);
                if (voiceView != null) {
                    voiceView.setImageResource(R.mipmap.icon_messageborad_voiceplay);
                }
                if (playDisposable != null) {
                    playDisposable.dispose();
                }
                isPlaying = false;
                playingInfo = null;
                playingHolder = null;
            }
            if (!samePlay) {
                playingInfo = messageInfo;
                playingHolder = baseViewHolder;
                // isPlaying is false here whenever something was playing before, because the block
                // above cleared it. The else branch is only reached if isPlaying is still true
                // with nothing recorded as playing. In that case updatePlayback stops the player
                // instead.
                if (!isPlaying) {
                    isPlaying = true;
                    startVoiceAnimation();
                } else {
                    isPlaying = false;
                }
                updatePlayback();
            }
        } else if (messageInfo != null && messageInfo.getType() == MessageInfo.TYPE_TEXT) {
            PayFailedDialog2 cancelSubscribeDialog = new PayFailedDialog2();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", getString(R.string.main_message_leaving_message));
            bundle.putString("Content", messageInfo.getMessage());
            bundle.putString("Action", getString(R.string.confirm));
            cancelSubscribeDialog.setArguments(bundle);
            cancelSubscribeDialog.show(getSupportFragmentManager(), "message_text_tips");
        }
    }

    /**
     * Ticks every 500 ms on the main thread and cycles voiceIcons by tick count. Ticks 0, 1, 2 and
     * 3 show frames 0, 1, 2 and then 0 again. The first tick after isPlaying turns false ends the
     * animation. It disposes the interval, stops the player through updatePlayback and restores
     * the idle icon. iv was looked up before updatePlayback cleared playingHolder, so the reset
     * still reaches the row.
     */
    private void startVoiceAnimation() {
        Observable.interval(500, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers.mainThread()).observeOn(RxSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                playDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                if (playingHolder != null) {
                    ImageView iv = playingHolder.findView(R.id.iv_voice_icon);
                    if (isPlaying) {
                        if (iv != null && voiceIcons != null) {
                            iv.setImageResource(voiceIcons[(int) (aLong % voiceIcons.length)]);
                        }
                    } else {
                        if (playDisposable != null) {
                            playDisposable.dispose();
                        }
                        updatePlayback();
                        if (iv != null)
                            iv.setImageResource(R.mipmap.icon_messageborad_voiceplay);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                XLog.debug("MessageBoardActivity", "onError:" + t);
                playDisposable = null;
                playingInfo = null;
                playingHolder = null;
            }

            @Override
            public void onComplete() {
                XLog.debug("MessageBoardActivity", "onComplete");
                playDisposable = null;
                playingInfo = null;
                playingHolder = null;
            }
        });
    }

    /**
     * Starts or stops the shared player according to isPlaying. Starting reads playingInfo's
     * upload URL, so playingInfo must be set beforehand. The completion callback set after playUrl
     * is what later clears isPlaying. Stopping also clears the playing references.
     */
    private void updatePlayback() {
        if (isPlaying) {
            MessageAudioPlayer.getInstance().playUrl(playingInfo.getUploadUrl());
            MessageAudioPlayer.getInstance().setCompletionCallback(this);
        } else {
            MessageAudioPlayer.getInstance().stop();
            playingInfo = null;
            playingHolder = null;
        }
    }

    @Override
    public void onPlaybackCompleted() {
        isPlaying = false;
    }
}
