/*
 * Shows one search result row: a poster, the title, and labelled director, actor and category
 * lines, with taps leading to detail, collect and play actions. onBindViewHolder takes the item
 * from the shared MultiSeizeAdapter, fills the views and sets the click listeners. currentItem
 * keeps the most recently bound item, and the collect and play handlers read it when the tap
 * happens. Detail opens an activity directly, while collect and play only post events on the
 * EventBusHelper bus for other code to handle.
 */
package com.dalsaria.remotecontroller.ui.search.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.CollectEvent;
import com.dalsaria.remotecontroller.event.JumpConfigEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class SearchItemViewHolder extends ListenerHolder {


    AppCompatImageView image;
    AppCompatTextView filmText;
    AppCompatTextView actorText;
    AppCompatTextView directorText;
    AppCompatTextView typeText;
    AppCompatImageView collectImage;
    AppCompatTextView playButton;
    /**
     * Item from the latest bind; the collect and play handlers read it at click time, not at the
     * time the listener was set.
     */
    DBSearchItemVM currentItem;
    MultiSeizeAdapter<DBSearchItemVM> multiAdapter;
    /**
     * Corner rounding of 5 dp, converted to pixels once per holder and reused on every bind.
     */
    RoundedCorners roundedTransform;


    public SearchItemViewHolder(ViewGroup parent, MultiSeizeAdapter<DBSearchItemVM> multiAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_item, parent, false));
        this.multiAdapter = multiAdapter;
        image = itemView.findViewById(R.id.search_item_img);
        filmText = itemView.findViewById(R.id.search_item_film);
        actorText = itemView.findViewById(R.id.search_item_actor);
        directorText = itemView.findViewById(R.id.search_item_director);
        typeText = itemView.findViewById(R.id.search_item_type);
        collectImage = itemView.findViewById(R.id.search_item_collect);
        playButton = itemView.findViewById(R.id.search_item_play);
        roundedTransform = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5.0F));
    }


    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition position) {
        // getSubSourcePosition is the index within this MultiSeizeAdapter's own list; a null item
        // or model skips the whole bind.
        currentItem = multiAdapter.getItem(position.getSubSourcePosition());
        if (currentItem != null && currentItem.getModel() != null) {
            SearchResultModel.SearchItemModel model = currentItem.getModel();
            // The bitmap is cropped to the view first and then rounded, so the corners apply to
            // the cropped shape; the default image shows until loading ends.
            GlideApp.with(itemView.getContext())
                    .asBitmap()
                    .load(model.getImg())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), roundedTransform))
                    .placeholder(R.mipmap.icon_default_img)
                    .into(image);


            filmText.setText(model.getTitle());
            // Each label line is its resource prefix plus the value, or an empty string when the
            // value is empty, so a missing director leaves the line blank instead of showing a
            // bare prefix.
            directorText.setText(NullSafeUtils.isEmpty(model.getDirector()) ? "" : (directorText.getContext().getString(R.string.detail_director) + model.getDirector()));
            actorText.setText(NullSafeUtils.isEmpty(model.getAct()) ? "" : (actorText.getContext().getString(R.string.detail_actor) + model.getAct()));
            typeText.setText(NullSafeUtils.isEmpty(model.getCat()) ? "" : (filmText.getContext().getString(R.string.detail_type) + model.getCat()));


            // Listeners are set again on every bind; the detail lambda captures this bind's model,
            // whereas collect and play go through currentItem.
            itemView.setOnClickListener(v -> openMovieDetail(model,v));
            collectImage.setOnClickListener(this::onCollectClick);
            playButton.setOnClickListener(this::onPlayClick);

        }
    }

    private void openMovieDetail(SearchResultModel.SearchItemModel model,View v){
        // A throttled tap returns without opening anything.
        if (ClickThrottleUtils.isTooFastClick()){
            return;
        }
        Intent intent = new Intent(itemView.getContext(), MovieDetailWithControllerActivity.class);
        // The detail screen receives only the film id, under the FILM_ID key.
        intent.putExtra("FILM_ID", model.getId());
        itemView.getContext().startActivity(intent);
    }

    // Toggles the collected state of the current item
    private void onCollectClick(View v) {
        // The new state is 1 when is_collect is 0 and 0 for any other value, so 1 becomes 0 and 0
        // becomes 1.
        EventBusHelper.getInstance().post(new CollectEvent(currentItem.getModel().getId(), currentItem.getModel().getIs_collect() == 0 ? 1 : 0));
    }

    private void onPlayClick(View v) {

        // Login is judged only by a non-empty stored token; a missing token reads as the empty
        // default, so the login event is posted in place of the item's jump config.
        String token = SpUtils.getDefaultString("token", "");
        boolean isLogin = !TextUtils.isEmpty(token);
        if (!isLogin) {
            EventBusHelper.getInstance().post(new LoginShowEvent());
        } else {

            EventBusHelper.getInstance().post(new JumpConfigEvent(currentItem.getModel().getJumpConfig()));

        }

    }


}
