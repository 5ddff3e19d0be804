/*
 * Binds collection items into list rows and turns taps on a row into navigation, selection or a
 * remote play command. Each row holder shows a poster, a title and labelled director, type and
 * performer lines, plus a selection icon while edit mode is on. The adapter's editMode flag is
 * shared by all holders and read only at bind time, so the caller must rebind rows after changing
 * it. The select listener is handed to each holder when the holder is created, so it must be set
 * before holders are built. A play tap sends a JumpConfig command over the WAN connection, or
 * shows a not-connected dialog when there is no connection.
 */
package com.dalsaria.remotecontroller.ui.main.collection;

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

public class CollectionAdapter extends BaseListAdapter<CollectionItemDetailModel> {
    private boolean editMode;
    private ItemSelectListener listener;

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // The holder keeps the listener value from this moment, so a later setItemSelectListener
        // call does not reach holders that already exist.
        return new ItemViewHolder(parent, listener);
    }

    /**
     * Only stores the flag; visible rows show or hide their selection icon on their next bind, so
     * callers follow this with a notify call.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * One list row; it caches the bound item and its position so that onClick acts on whatever was
     * bound last.
     */
    private class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        private final View rootView;// 布局
        private final ImageView selectIcon;// 选中状态图标
        private final RoundCornerView videoBg;// 视频海报
        private final AppCompatTextView nameView;// 电影名称
        private final AppCompatTextView directorView;// 导演
        private final AppCompatTextView performersView;// 演员
        private final AppCompatTextView typeView;// 类型
        /**
         * Set by onBindViewHolder and read by onClick; a recycled holder overwrites both on
         * rebind.
         */
        private CollectionItemDetailModel item;
        private int position = 0;
        private final ItemSelectListener listener;

        public ItemViewHolder(ViewGroup parent, ItemSelectListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.colletion_item_view, parent, false));
            this.listener = listener;
            rootView = itemView;
            selectIcon = itemView.findViewById(R.id.item_collection_iv_select);
            videoBg = itemView.findViewById(R.id.item_collection_iv_video_bg);
            // The play area needs only a click listener, so it is not kept as a field.
            LinearLayout videoPlayLL = itemView.findViewById(R.id.item_collection_ll_video_play);
            nameView = itemView.findViewById(R.id.item_collection_tv_video_name);
            directorView = itemView.findViewById(R.id.item_collection_tv_video_director);
            performersView = itemView.findViewById(R.id.item_collection_tv_video_performers);
            typeView = itemView.findViewById(R.id.item_collection_tv_video_type);

            // All three views share one handler that switches on view id, so the root case matches
            // only if the inflated root carries the item_collection_root id.
            rootView.setOnClickListener(this);
            selectIcon.setOnClickListener(this);
            videoPlayLL.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder iViewHolder, SeizePosition seizePosition) {
            // The position is taken from the seize position's sub-source index, which is the index
            // getItem expects for this adapter's own item list.
            position = seizePosition.getSubSourcePosition();
            item = CollectionAdapter.this.getItem(position);

            selectIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The icon image is updated only when the icon is shown, so rows outside edit mode
            // skip it.
            if (selectIcon.getVisibility() == View.VISIBLE) {
                selectIcon.setImageResource(item.isSelected() ? R.mipmap.icon_collection_item_selected : R.mipmap.icon_collection_item_unselected);
            }
            nameView.setText(NullSafeUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            // An empty field gives an empty line instead of a bare label; a director value X
            // becomes the localized label, a full-width colon, then X.
            directorView.setText(NullSafeUtils.isEmpty(item.getDirector()) ? "" : DensityUtils.getString(itemView.getContext(), R.string.video_director) + "：" + item.getDirector());
            typeView.setText(NullSafeUtils.isEmpty(item.getCat()) ? "" : DensityUtils.getString(itemView.getContext(), R.string.video_type) + "：" + item.getCat());
            performersView.setText(NullSafeUtils.isEmpty(item.getAct()) ? "" : DensityUtils.getString(itemView.getContext(), R.string.video_performers) + "：" + item.getAct());
            ImageLoader.loadImage(item.getImg(), videoBg);
        }

        @Override
        public void onClick(View v) {
            // Picks the action by the id of the tapped view.
            switch (v.getId()) {
                case R.id.item_collection_root:
                    // With an Activity context the detail screen is opened with the film id in the
                    // FILM_ID extra; any other context posts a MovieDetailEvent on the event bus
                    // instead.
                    if (itemView.getContext() instanceof Activity) {
                        Activity activity = (Activity) itemView.getContext();
                        Intent intent = new Intent(itemView.getContext(), MovieDetailWithControllerActivity.class);
                        intent.putExtra("FILM_ID", item.getFilm_id());
                        activity.startActivity(intent);
                    } else {
                        EventBusHelper.getInstance().post(new MovieDetailEvent(Integer.valueOf(item.getFilm_id())));
                    }
                    break;
                case R.id.item_collection_iv_select:
                    // Without a listener the tap is ignored and the item's selected flag stays as
                    // it was.
                    if (listener != null) {
                        // The flag is flipped on the model before the listener runs, so the
                        // listener reads the new state from item.isSelected().
                        item.setSelected(!item.isSelected());
                        selectIcon.setImageResource(item.isSelected() ? R.mipmap.icon_collection_item_selected : R.mipmap.icon_collection_item_unselected);
                        listener.itemSelected(item, position);
                    }
                    break;
                case R.id.item_collection_ll_video_play:
                    // The event only wraps the item's jump config, which becomes the command
                    // params below.
                    JumpConfigEvent event = new JumpConfigEvent(item.getJumpConfig());
                    // The command is sent only while the WAN manager reports a connection.
                    if (WanConnectionManager.getInstance().isConnected()) {
                        LongMessageData data = new LongMessageData();
                        LongMessageCommand commandModel = new LongMessageCommand();
                        data.setCommand(commandModel);
                        // A fixed command name and value go with the item's params inside a
                        // LongMessageData envelope.
                        commandModel.setCommand("JumpConfig");
                        commandModel.setValue("1100");
                        commandModel.setParams(event.getJumpConfig());

                        try {
                            // Gson serializes the envelope and the text is parsed back into a
                            // JSONObject for sendMessage; on a JSONException the stack trace is
                            // printed and nothing is sent.
                            JSONObject json = new JSONObject(GsonProvider.getPlainGson().toJson(data));
                            WanConnectionManager.getInstance().sendMessage(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a connection the user sees the not-connected dialog, and the
                        // adapter name is passed as a tag.
                        DoubleClickDialog.showDeviceNotConnected(itemView.getContext(), "UserCollectionAdapter");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called after a selection tap with the item, whose flag is already toggled, and the row's
     * bound position.
     */
    public interface ItemSelectListener {
        void itemSelected(CollectionItemDetailModel item, int position);
    }
}
