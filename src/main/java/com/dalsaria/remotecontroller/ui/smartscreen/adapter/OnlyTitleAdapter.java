/*
 * Binds each SecondVideoModel to a one-line row that shows only its title.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;

public class OnlyTitleAdapter extends BaseQuickAdapter<SecondVideoModel, BaseViewHolder> {
    public OnlyTitleAdapter() {
        // Starts with null data, so the list is empty until data is set.
        super(R.layout.item_line_title_100, null);
    }

    @Override
    public void convert(BaseViewHolder helper, SecondVideoModel item) {
        TextView textView = helper.getView(R.id.item_same_movie_right_100_tv);
        helper.setText(R.id.item_same_movie_right_100_tv, item.getTitle());
        // Resets the text to the default typeface in normal style on every bind, so a reused row
        // never keeps a different style from an earlier item.
        textView.setTypeface(null, Typeface.NORMAL);
    }
}
