/*
 * Message board list that picks one of four adapters per row by message type, all hosted in a
 * single multi-type adapter wrapped by a BaseRecyclerAdapter. Setup happens in the constructor
 * chain, so the per-type adapters exist before any listener is set. The shared audio player is
 * given this list's multi-type adapter on creation and is released when the view leaves the
 * window.
 */
package com.dalsaria.remotecontroller.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.palaemon.layout.SpacedRecyclerView;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageBoardFeedItemType;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.adapter.AudioMessageAdapter;
import com.dalsaria.remotecontroller.ui.message.adapter.PictureMessageAdapter;
import com.dalsaria.remotecontroller.ui.message.adapter.TextMessageAdapter;
import com.dalsaria.remotecontroller.ui.message.adapter.VideoMessageAdapter;
import com.dalsaria.remotecontroller.ui.message.decoration.MessageItemDecoration;
import com.dalsaria.remotecontroller.ui.message.holder.MessageItemListener;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.util.MessageAudioPlayer;

public class MessageBoardListView extends SpacedRecyclerView {

    com.wangjie.seizerecyclerview.BaseRecyclerAdapter adapter;
    private AudioMessageAdapter speechAdapter;
    private VideoMessageAdapter videoAdapter;
    private PictureMessageAdapter imageAdapter;
    private TextMessageAdapter textAdapter;

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> multiSeizeAdapter;

    public MessageItemListener itemListener;

    public void setOnItemViewHolderListener(MessageItemListener listener) {
        // Kept in the field and pushed to each type adapter, replacing any listener they held, so
        // taps and long presses on every message type reach the same listener.
        itemListener = listener;
        if (textAdapter != null) {
            textAdapter.listener = listener;
        }
        if (speechAdapter != null) {
            speechAdapter.listener = listener;
        }
        if (videoAdapter != null) {
            videoAdapter.listener = listener;
        }
        if (imageAdapter != null) {
            imageAdapter.listener = listener;
        }
    }

    public MessageBoardListView(Context context) {
        // Both shorter constructors chain to the three-argument one, which builds the adapters.
        this(context, null);
    }

    public MessageBoardListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageBoardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapters(context);
    }

    private void initAdapters(Context context) {
        multiSeizeAdapter = new com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<>();
        // Rows are routed by the value from resolveItemType, so a message type must match one of
        // the codes registered below.
        multiSeizeAdapter.setGetItemType(MessageBoardListView::resolveItemType);

        textAdapter = new TextMessageAdapter(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(MessageBoardFeedItemType.TYPE_TEXT.getCode(), textAdapter);

        speechAdapter = new AudioMessageAdapter(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(MessageBoardFeedItemType.TYPE_SPEECH.getCode(), speechAdapter);

        videoAdapter = new VideoMessageAdapter(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(MessageBoardFeedItemType.TYPE_VIDEO.getCode(), videoAdapter);

        imageAdapter = new PictureMessageAdapter(context, multiSeizeAdapter);
        multiSeizeAdapter.addSupportViewHolder(MessageBoardFeedItemType.TYPE_IMAGE.getCode(), imageAdapter);

        // Uses a vertical linear layout, with the fixed spacing from MessageItemDecoration around
        // every row.
        setLayoutManager(new LinearLayoutManager(context));

        addItemDecoration(new MessageItemDecoration());

        // The multi-type adapter is attached to this view and then wrapped as the only seize
        // adapter of the adapter the list actually uses.
        multiSeizeAdapter.attachToRecyclerView(this);
        adapter = new com.wangjie.seizerecyclerview.BaseRecyclerAdapter();
        adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{multiSeizeAdapter});

        setAdapter(adapter);

        initView();

        // Hands the shared audio player this list's multi-type adapter.
        MessageAudioPlayer.getInstance().setAdapter(multiSeizeAdapter);
    }

    // The item type is the message type, used to pick the matching adapter
    private static Integer resolveItemType(MessageBoardItemVM itemVM) {
        // Reads the type straight from the wrapped message, so a view model without a message
        // would fail here.
        MessageInfo message = itemVM.getModel();
        return message.getType();
    }

    private void initView() {

    }

    public com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MessageBoardItemVM> getMultiSeizeAdapter() {
        return multiSeizeAdapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the shared player whenever this list leaves the window.
        MessageAudioPlayer.getInstance().release();
    }
}
