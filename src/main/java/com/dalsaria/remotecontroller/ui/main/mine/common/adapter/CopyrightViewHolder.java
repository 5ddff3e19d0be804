package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.Calendar;

/**
 * ViewHolder showing the copyright line with the current year.
 */
public class CopyrightViewHolder extends ListenerHolder {
    TextView copyrightText;

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter;

    public CopyrightViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copyright, parent, false));
        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition seizePosition) {
        // The cast relies on the root view of item_copyright being a TextView. It is redone on
        // every bind instead of once in the constructor.
        copyrightText = (TextView) itemView;
        // The year from Calendar, in the default time zone, is turned into a String before
        // formatting, so the placeholder in mine_copyright must accept a string argument.
        copyrightText.setText(String.format(itemView.getContext().getResources().getString(R.string.mine_copyright), Calendar.getInstance().get(Calendar.YEAR)+""));
    }
}
