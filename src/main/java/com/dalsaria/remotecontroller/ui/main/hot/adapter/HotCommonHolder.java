/*
 * Shows one hot-film entry in the item_hot_span_2 layout with the same content as the three-column
 * holder: a rounded poster, the title, the score and an optional tag label. Tapping posts a
 * MovieDetailEvent with the film id on RxBus2. Views are looked up once. Every bind fetches the
 * item afresh from the adapter and overwrites the view contents.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * 一个hotItemVm
 */
public class HotCommonHolder extends CommonRecycleViewHolder {

    public HotCommonHolder(ViewGroup parent, MultiSeizeAdapter<HotItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_span_2, parent, false));
        this.adapter = adapter;
        image = itemView.findViewById(R.id.item_hot_span_2_img);

        content = itemView.findViewById(R.id.item_hot_span_2_content);

        label = itemView.findViewById(R.id.item_hot_span_2_label);

        score = itemView.findViewById(R.id.item_hot_span_2_score);
        // The radius is built once from 5 dp via DensityUtils and shared by every Glide request
        // this holder makes, so binding does not allocate a new transformation.
        roundedCorners = new RoundedCorners(DensityUtils.dp2px(itemView.getContext(), 5));

    }

    /**
     * The adapter is shared with the owner and with sibling holders. Only getItem is used here.
     */
    MultiSeizeAdapter<HotItemVM> adapter;
    /**
     * Updated on each bind. The click lambda reads this field when the row is tapped, so the event
     * carries the film of the latest bind.
     */
    HotItemVM item;
    AppCompatImageView image;
    AppCompatTextView content;
    AppCompatTextView label;
    AppCompatTextView score;
    private RoundedCorners roundedCorners;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // A null item or model leaves the previous content on screen, because nothing below runs
        // in that case.
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item != null && item.getModel() != null) {
            // Glide applies the transforms in order: crop first, then round the corners of the
            // cropped bitmap. When extra is null, the score line that follows sets empty text.
            GlideApp.with(itemView.getContext())
                    .asBitmap()
                    .load(item.getModel().getHotFilm().getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), roundedCorners))//圆角图片
                    .into(image);
            //电影名
            content.setText(item.getModel().getHotFilm().getTitle());
            //评分
            score.setText(item.getModel().getHotFilm().getExtra() != null
                    ? "" + item.getModel().getHotFilm().getExtra().getScore() : "");
            //标签
            if (item.getModel().getHotFilm().getExtra() != null &&
                    !TextUtils.isEmpty(item.getModel().getHotFilm().getExtra().getTag())) {
                // This branch is reached only when extra is non-null and the tag is non-empty.
                // Otherwise the label is set to GONE, so it takes no space in the row.
                label.setText(item.getModel().getHotFilm().getExtra().getTag());
                String tagColor = item.getModel().getHotFilm().getExtra().getTagColor();
                if (!TextUtils.isEmpty(tagColor)) {
                    // Color.parseColor throws IllegalArgumentException for text it cannot read,
                    // and the catch turns that into a no-op. An empty tagColor never reaches this
                    // point.
                    try {
                        label.setBackgroundColor(Color.parseColor(tagColor));
                    } catch (IllegalArgumentException ignored) {
                        // Keep the current background when the colour string cannot be parsed.
                    }
                }
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
            // The listener is reassigned on every bind. getFilm_id is called at tap time, not at
            // bind time.
            itemView.setOnClickListener(view ->
                    RxBus2.get().post(new MovieDetailEvent(item.getModel().getHotFilm().getFilm_id())));
        }
    }
}
