/*
 * Renders a section-title row of the movie detail list. The constructor inflates the title layout,
 * hides the right-hand label and bolds the title text. Each bind then looks up its item by
 * sub-source position in the shared MultiSeizeAdapter and shows that item's title. The right-hand
 * label appears only when the title equals the detail_introduction string resource.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MovieDetailTitleHolder extends CommonRecycleViewHolder {

    AppCompatTextView titleView;
    AppCompatTextView rightTitleView;
    MultiSeizeAdapter<MovieDetailItemVM> adapter;
    MovieDetailItemVM item;
    private boolean isShow;

    public MovieDetailTitleHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_title, parent, false));
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.item_hot_title_tv);
        rightTitleView = itemView.findViewById(R.id.item_hot_title_tv_right);
        rightTitleView.setVisibility(View.GONE);
        titleView.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // Rows without an item or model return early, so a recycled row keeps whatever text it
        // showed before.
        if (item == null || item.getModel() == null) {
            return;
        }
        titleView.setText(item.getTitle());
        // The match is against the localized resource string, and getTitle() must not be null here
        // because equals is called on it.
        if (item.getTitle().equals(titleView.getContext().getString(R.string.detail_introduction))) {
            rightTitleView.setVisibility(View.VISIBLE);
        } else {
            rightTitleView.setVisibility(View.GONE);
        }

    }
}
