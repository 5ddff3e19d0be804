/*
 * Renders a detail-list title row as a single styled text. The first item of the line's payload is
 * re-read as a title model. Its title is drawn large in one color, and its optional subtitle
 * follows in the same text view, smaller and in a lighter color. The right-hand title view is
 * hidden at construction and never shown by this holder.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieDetailTitleModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * @desc : 影片详情标题行（主标题 + 副标题）
 */
public class HotTitleViewHolder extends ListenerHolder {
    MovieDetailLineVM line;
    AppCompatTextView titleView;
    AppCompatTextView rightTitleView;
    MultiSeizeAdapter<MovieDetailLineVM> dataSource;

    public HotTitleViewHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_title, parent, false));
        this.dataSource = dataSource;
        titleView = itemView.findViewById(R.id.item_hot_title_tv);
        rightTitleView = itemView.findViewById(R.id.item_hot_title_tv_right);
        rightTitleView.setVisibility(View.GONE);
    }


    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition seizePosition) {
        // Looked up by sub-source position; a missing line or model skips the bind and keeps the
        // previous text.
        line = dataSource.getItem(seizePosition.getSubSourcePosition());
        if (line == null || line.getModel() == null) return;
        try {
            // Only the first payload item is used, turned into a typed title model by a JSON
            // round-trip. An empty payload throws at get(0) and ends up in the catch below.
            MovieDetailTitleModel model = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getModel().getItems().get(0)), new TypeToken<MovieDetailTitleModel>() {
            }.getType());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(model.getTitle());
            // The true flag makes these sizes dp rather than pixels. The title spans run from 0 to
            // the title's length.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20, true), 0, model.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.color_a80_000000)), 0, model.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(model.getSubTitle())) {
                spannableStringBuilder.append(model.getSubTitle());
                // Subtitle spans start where the title ends. Title "Hot" with subtitle "Top 10"
                // gives a title span of 0 to 3 and a subtitle span of 3 to 9, both end-exclusive,
                // so text inserted at their edges does not take on the style.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), model.getTitle().length(), model.getTitle().length() + model.getSubTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.a40_black)), model.getTitle().length(), model.getTitle().length() + model.getSubTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            titleView.setText(spannableStringBuilder);
        } catch (Exception e) {
            // Errors are only printed, leaving the text from the previous bind.
            e.printStackTrace();
        }
    }

}
