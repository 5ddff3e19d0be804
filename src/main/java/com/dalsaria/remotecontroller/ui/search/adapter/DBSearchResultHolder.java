/*
 * Shows one search result row: poster, title, director, actor and type lines, plus collect and
 * play buttons. Binding reads the row's DBSearchItemVM from the shared adapter and fills the
 * views. It wires three click paths. The row opens the detail screen for the film. The collect
 * button posts a CollectEvent with the flipped status. The play button posts either a login prompt
 * or a jump event on RxBus2, depending on whether a token is stored.
 */
package com.dalsaria.remotecontroller.ui.search.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.dalsaria.remotecontroller.util.ClickThrottleUtils;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBSearchResultHolder extends CommonRecycleViewHolder {

    AppCompatImageView image;
    AppCompatTextView filmText;
    AppCompatTextView actorText;
    AppCompatTextView directorText;
    AppCompatTextView typeText;
    AppCompatImageView collectButton;
    AppCompatTextView playButton;

    MultiSeizeAdapter<DBSearchItemVM> adapter;
    /**
     * Overwritten on every bind. The collect and play listeners read this field at click time, so
     * they act on the item most recently bound to this holder.
     */
    DBSearchItemVM searchItem;
    RoundedCorners roundedCorners;

    public DBSearchResultHolder(ViewGroup parent, MultiSeizeAdapter<DBSearchItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_item, parent, false));
        this.adapter = adapter;
        image = itemView.findViewById(R.id.search_item_img);
        filmText = itemView.findViewById(R.id.search_item_film);
        actorText = itemView.findViewById(R.id.search_item_actor);
        directorText = itemView.findViewById(R.id.search_item_director);
        typeText = itemView.findViewById(R.id.search_item_type);
        collectButton = itemView.findViewById(R.id.search_item_collect);
        playButton = itemView.findViewById(R.id.search_item_play);
        // Built once per holder with a 5dp radius converted to pixels, then reused for every image
        // this row loads.
        roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5.0F));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The sub-source position is the index within this adapter's own data, not the position in
        // the whole combined list.
        searchItem = adapter.getItem(seizePosition.getSubSourcePosition());
        // Clearing the button listeners here stops a reused row from acting on a previous item
        // when it is clicked.
        if (searchItem == null || searchItem.getModel() == null) {
            collectButton.setOnClickListener(null);
            playButton.setOnClickListener(null);
            return;
        }
        final SearchResultModel.SearchItemModel model = searchItem.getModel();

        // The transforms run in order: the bitmap is center-cropped to the view, then its corners
        // are rounded. If loading fails, the default mipmap icon is shown instead.
        GlideApp.with(itemView.getContext())
                .asBitmap()
                .load(model.getImg())
                .apply(new GlideOptions()
                        .transforms(new CenterCrop(), roundedCorners))
                .error(R.mipmap.icon_default_img)
                .into(image);
        filmText.setText(model.getTitle());
        // An empty director, actor or category gives an empty line, not a bare label. Otherwise
        // the localized label is placed directly before the value.
        directorText.setText(TextUtil.isEmpty(model.getDirector()) ? "" : directorText.getContext().getString(R.string.detail_director) + model.getDirector());
        actorText.setText(TextUtil.isEmpty(model.getAct()) ? "" : actorText.getContext().getString(R.string.detail_actor) + model.getAct());
        typeText.setText(TextUtil.isEmpty(model.getCat()) ? "" : filmText.getContext().getString(R.string.detail_type) + model.getCat());

        itemView.setOnClickListener(v -> {
            // Quick repeat taps are ignored, so a double tap cannot open the detail screen twice.
            if (ClickThrottleUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(itemView.getContext(), MovieDetailWithControllerActivity.class);
            // This listener uses the model captured at bind time, unlike the button listeners,
            // which read searchItem.
            intent.putExtra("FILM_ID", model.getId());
            itemView.getContext().startActivity(intent);
        });

        collectButton.setOnClickListener(v -> {
            // This toggles the collect status: an is_collect of 0 posts 1, and any other value,
            // for example 1 or 2, posts 0.
            RxBus2.get().post(new CollectEvent(searchItem.getModel().getId(), searchItem.getModel().getIs_collect() == 0 ? 1 : 0));
        });

        playButton.setOnClickListener(v -> {
            // A missing token defaults to the empty string, so both a missing and an empty token
            // post a LoginShowEvent instead of the jump config.
            String token = SpUtil.getString("token", "");
            if (TextUtils.isEmpty(token)) {
                RxBus2.get().post(new LoginShowEvent());
            } else {
                RxBus2.get().post(new JumpConfigEvent(searchItem.getModel().getJumpConfig()));
            }
        });

    }

}
