/*
 * Shows the user's collected films as cards, and turns each tap on a card into one of three
 * actions. A tap on the play area sends a jump command over the WAN connection. A tap on the
 * select icon toggles the item's selected flag and reports it to a listener. A tap on the card
 * itself opens the film's detail view. The adapter creates the holders and gives each one the
 * listener stored at that moment. On each bind, a holder reads its model from the adapter by
 * sub-source position and keeps it for later clicks. The edit-mode flag is shared by all holders
 * and only shows when a row is next bound.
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
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.adapter.CommonSeizeAdapter;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickWithContentDialog;
import com.dalsaria.remotecontroller.ui.widget.RoundCornerView;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideUtils;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCollectionAdapter extends CommonSeizeAdapter<CollectionItemDetailModel> {
    private static final String TAG = "UserCollectionAdapter";
    /**
     * Read by every holder during bind to decide whether the selection icon shows; setting it
     * alone redraws nothing, so rows change only when they are bound again.
     */
    private boolean isEditMode;

    public UserCollectionAdapter() {

    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder. The listener is copied into the holder here, so a
        // listener set after rows exist never reaches those rows.
        return new CollectionViewHolder(parent, mCollectionItemSelectListener);
    }


    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setOnCollectionItemSelectListener(CollectionItemSelectListener collectionItemSelectListener) {
        this.mCollectionItemSelectListener = collectionItemSelectListener;
    }
    private CollectionItemSelectListener mCollectionItemSelectListener;

    private class CollectionViewHolder extends BaseViewHolder implements View.OnClickListener {

        private final View root;
        private final RoundCornerView ivItemBg;
        private final ImageView ivSelect;
        private final AppCompatTextView tvVideoName;
        private final AppCompatTextView tvVideoDirector;
        private final AppCompatTextView tvVideoType;
        private final AppCompatTextView tvVideoPerformers;
        private final CollectionItemSelectListener mCollectionItemSelectListener;
        private CollectionItemDetailModel itemDetailModel;
        /**
         * Index into the adapter's data, refreshed on every bind; it is both the key for getItem
         * and the position reported to the selection listener.
         */
        private int mPosition=0;


        public CollectionViewHolder(ViewGroup viewGroup,CollectionItemSelectListener mCollectionItemSelectListener) {
            // Inflated with attachToRoot false because the recycler view attaches the row itself.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.colletion_item_view,viewGroup, false));
            this.mCollectionItemSelectListener = mCollectionItemSelectListener;
            root = itemView;
            ivSelect = itemView.findViewById(R.id.item_collection_iv_select);
            ivItemBg = itemView.findViewById(R.id.item_collection_iv_video_bg);
            LinearLayout llVideoPlay = itemView.findViewById(R.id.item_collection_ll_video_play);
            tvVideoName = itemView.findViewById(R.id.item_collection_tv_video_name);
            tvVideoDirector = itemView.findViewById(R.id.item_collection_tv_video_director);
            tvVideoPerformers = itemView.findViewById(R.id.item_collection_tv_video_performers);
            tvVideoType = itemView.findViewById(R.id.item_collection_tv_video_type);
            // All three click targets share one onClick, which dispatches on the clicked view's
            // id.
            root.setOnClickListener(this);
            ivSelect.setOnClickListener(this);
            llVideoPlay.setOnClickListener(this);

        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
            mPosition = seizePosition.getSubSourcePosition();
            itemDetailModel= getItem(mPosition);
            // Visibility and icon are reset on every bind because holders are reused; the icon
            // image is set only when the icon is visible in edit mode.
            ivSelect.setVisibility(isEditMode?View.VISIBLE:View.GONE);
            if (ivSelect.getVisibility() == View.VISIBLE){
                ivSelect.setImageResource(itemDetailModel.isSelected()?R.mipmap.icon_collection_item_selected:R.mipmap.icon_collection_item_unselected);
            }
            // An empty field writes an empty string instead of leaving a recycled row's old text.
            // For a director of "Lee", the row reads the video_director label, then a full-width
            // colon, then "Lee".
            tvVideoName.setText(!TextUtil.isEmpty(itemDetailModel.getTitle())?itemDetailModel.getTitle():"");
            tvVideoDirector.setText(!TextUtil.isEmpty(itemDetailModel.getDirector())?DensityUtils.getString(itemView.getContext(), R.string.video_director)+"："+itemDetailModel.getDirector():"");
            tvVideoType.setText(!TextUtil.isEmpty(itemDetailModel.getCat())?DensityUtils.getString(itemView.getContext(), R.string.video_type)+"："+itemDetailModel.getCat():"");
            tvVideoPerformers.setText(!TextUtil.isEmpty(itemDetailModel.getAct())?DensityUtils.getString(itemView.getContext(), R.string.video_performers)+"："+itemDetailModel.getAct():"");
            GlideUtils.loadDefaultImageView(itemDetailModel.getImg(),ivItemBg);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.item_collection_ll_video_play:

                    JumpConfigEvent configEvent = new JumpConfigEvent(itemDetailModel.getJumpConfig());
                    // Without a WAN connection, only a dialog is shown and no command is sent.
                    if (!WanConnectionManager.getInstance().isConnected()){
                        DoubleClickWithContentDialog.show(itemView.getContext(),TAG);
                        return;
                    }

                    // The message is a data object wrapping a command named "JumpConfig" with
                    // value "1100" and the item's jump config as params. Gson serializes it to a
                    // string, which is parsed back into a JSONObject because sendMessage takes
                    // that type.
                    LongMessageData longMessageData = new LongMessageData();
                    LongMessageCommand longMessageCommand = new LongMessageCommand();
                    longMessageData.setCommand(longMessageCommand);
                    longMessageCommand.setCommand("JumpConfig");
                    longMessageCommand.setValue("1100");
                    longMessageCommand.setParams(configEvent.getJumpConfig());
                    JSONObject content=null;
                    try {
                        content=new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
                        WanConnectionManager.getInstance().sendMessage(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.item_collection_iv_select:
                    // Toggling happens only when a listener is set. The flag is flipped on this
                    // holder's model and the icon is updated at once, without a rebind. The
                    // listener then receives the model, already in its new state, and its
                    // position.
                    if (mCollectionItemSelectListener != null){
                        itemDetailModel.setSelected(!itemDetailModel.isSelected());
                        ivSelect.setImageResource(itemDetailModel.isSelected()?R.mipmap.icon_collection_item_selected:R.mipmap.icon_collection_item_unselected);
                        mCollectionItemSelectListener.itemSelected(itemDetailModel,mPosition);
                    }
                    break;
                case R.id.item_collection_root:
                    // With an Activity context, the detail screen starts directly with the film id
                    // as the "FILM_ID" extra; with any other context, a MovieDetailEvent is posted
                    // on RxBus2 instead.
                    if (itemView.getContext() instanceof Activity){
                        Activity activity = (Activity) itemView.getContext();
                        Intent intent = new Intent(itemView.getContext(), MovieDetailWithControllerActivity.class);
                        intent.putExtra("FILM_ID",itemDetailModel.getFilm_id());
                        activity.startActivity(intent);
                    }else{
                        RxBus2.get().post(new MovieDetailEvent(Integer.valueOf(itemDetailModel.getFilm_id())));
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Called after the flag has been flipped, with the model and its adapter position.
     */
    public interface CollectionItemSelectListener{
        void itemSelected(CollectionItemDetailModel model,int position);
    }
}
