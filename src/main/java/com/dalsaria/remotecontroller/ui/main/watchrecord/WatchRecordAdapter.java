/*
 * Binds a list of watch-record items into cards that show a title, director, type, performers and
 * a poster, and turns taps on each card into one of three actions. Tapping the select icon flips
 * the item's selected flag and reports it to the listener. Tapping the play area sends a
 * JumpConfig message over the WAN connection. Tapping the card itself opens the detail screen or
 * posts a detail event. The view holders read the adapter-level selectMode flag and listener, so
 * set both before rows are bound, since each holder copies the listener when it is created.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.CollectionItemDetailModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.adapter.BaseListAdapter;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;
import com.dalsaria.remotecontroller.ui.widget.RoundCornerView;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.ImageLoader;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchRecordAdapter extends BaseListAdapter<CollectionItemDetailModel> {

    public interface OnItemSelectedListener {
        void itemSelected(CollectionItemDetailModel detailModel, int position);
    }

    /**
     * Read on every bind. Changing it shows or hides the select icons only for rows bound
     * afterwards, because this setter refreshes nothing itself.
     */
    private boolean selectMode;
    private OnItemSelectedListener selectListener;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Passes the listener that is current at creation time. Holders made before
        // setSelectListener keep whatever was set then, possibly null, and a null listener turns
        // off selection toggling in those holders.
        return new ItemViewHolder(parent,selectListener);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectListener(OnItemSelectedListener listener) {
        this.selectListener = listener;
    }

    private class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {

        /**
         * Index of the bound item in this adapter's own list, refreshed on each bind and reported
         * with selection changes.
         */
        private int position = 0;
        /**
         * The item bound last. Every click case acts on it, so after recycling a click always
         * refers to the row currently shown.
         */
        private CollectionItemDetailModel item;
        private final OnItemSelectedListener listener;
        private final View rootView;
        private final ImageView selectView;
        private final RoundCornerView videoBg;
        private final AppCompatTextView nameText;
        private final AppCompatTextView directorText;
        private final AppCompatTextView performersText;
        private final AppCompatTextView typeText;

        public ItemViewHolder(ViewGroup parent, OnItemSelectedListener listener) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.colletion_item_view, parent, false));
            this.listener = listener;
            rootView = itemView;
            selectView = itemView.findViewById(R.id.item_collection_iv_select);
            videoBg = (RoundCornerView) itemView.findViewById(R.id.item_collection_iv_video_bg);
            LinearLayout videoPlay = (LinearLayout) itemView.findViewById(R.id.item_collection_ll_video_play);
            nameText = itemView.findViewById(R.id.item_collection_tv_video_name);
            directorText = itemView.findViewById(R.id.item_collection_tv_video_director);
            performersText = itemView.findViewById(R.id.item_collection_tv_video_performers);
            typeText = itemView.findViewById(R.id.item_collection_tv_video_type);
            // All three clickable views share one onClick, which tells them apart by view id.
            rootView.setOnClickListener(this);
            selectView.setOnClickListener(this);
            videoPlay.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
            // The sub-source position is the index passed to getItem for this adapter's list.
            this.position = seizePosition.getSubSourcePosition();
            item = getItem(position);

            selectView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            // The selected or unselected icon is set only while the icon is visible in select
            // mode. In normal mode it keeps whatever image was last set.
            if (selectView.getVisibility() == View.VISIBLE) {
                selectView.setImageResource(item.isSelected() ? R.mipmap.icon_collection_item_selected : R.mipmap.icon_collection_item_unselected);
            }

            // Each text is set even when its field is empty, to an empty string, so a recycled row
            // never keeps the previous item's text. A non-empty field gets its localized label and
            // a full-width colon, so a director value X is shown as the director label, then "：",
            // then X.
            nameText.setText(!NullSafeUtils.isEmpty(item.getTitle()) ? item.getTitle() : "");
            directorText.setText(!NullSafeUtils.isEmpty(item.getDirector()) ? DensityUtils.getString(itemView.getContext(), R.string.video_director) + "：" + item.getDirector() : "");
            typeText.setText(!NullSafeUtils.isEmpty(item.getCat()) ? DensityUtils.getString(itemView.getContext(), R.string.video_type) + "：" + item.getCat() : "");
            performersText.setText(!NullSafeUtils.isEmpty(item.getAct()) ? DensityUtils.getString(itemView.getContext(), R.string.video_performers) + "：" + item.getAct() : "");
            ImageLoader.loadImage(item.getImg(), videoBg);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_collection_iv_select:
                    // Without a listener the tap is ignored entirely, and the flag and icon stay
                    // unchanged.
                    if (listener != null) {
                        // The flag is stored on the model item, so it survives recycling and is
                        // redrawn from the item on the next bind.
                        item.setSelected(!item.isSelected());
                        selectView.setImageResource(item.isSelected() ? R.mipmap.icon_collection_item_selected : R.mipmap.icon_collection_item_unselected);
                        listener.itemSelected(item, position);
                    }
                    break;
                case R.id.item_collection_ll_video_play:
                    JumpConfigEvent mJumpConfigEvent= new JumpConfigEvent(item.getJumpConfig());
                    // With no WAN connection, a not-connected dialog is shown and onClick returns
                    // at once, so no message is built or sent.
                    if (!WanConnectionManager.getInstance().isConnected()){
                        DoubleClickDialog.showDeviceNotConnected(itemView.getContext(),"WatchRecordAdapter");
                        return;
                    }
                    // The message is nested. The data object holds the command object, and the
                    // command carries the command name, a fixed value and the item's jump config
                    // as params.
                    LongMessageData longMessageData = new LongMessageData();
                    LongMessageCommand longMessageCommand = new LongMessageCommand();
                    longMessageData.setCommand(longMessageCommand);
                    longMessageCommand.setCommand("JumpConfig");
                    longMessageCommand.setValue("1100");
                    longMessageCommand.setParams(mJumpConfigEvent.getJumpConfig());
                    try {
                        // Gson turns the model into a JSON string, which is parsed again into a
                        // JSONObject because sendMessage takes one. If parsing fails, the stack
                        // trace is printed and nothing is sent.
                        JSONObject jsonMessageData = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
                        WanConnectionManager.getInstance().sendMessage(jsonMessageData);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case R.id.item_collection_root:
                    // Starting an activity needs an Activity context. For any other context, the
                    // detail screen is requested through the event bus instead, with the film id
                    // converted to an Integer.
                    if (itemView.getContext() instanceof Activity) {
                        Activity activity = (Activity) itemView.getContext();
                        Intent intent = new Intent(itemView.getContext(), MovieDetailWithControllerActivity.class);
                        intent.putExtra("FILM_ID", item.getFilm_id());
                        activity.startActivity(intent);
                    } else {
                        EventBusHelper.getInstance().post(new MovieDetailEvent(Integer.valueOf(item.getFilm_id())));
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
