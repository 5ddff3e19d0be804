package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.Calendar;

public class MineCopyRightHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<MineItemVM> adapter;
    TextView vipText;

    public MineCopyRightHolder(ViewGroup parent, MultiSeizeAdapter<MineItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_copyright, parent, false));
        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The inflated root view itself is cast to TextView, so item_copyright must have a
        // TextView as its root element or this cast fails on bind.
        vipText = (TextView) itemView;
        // The year is read from the device clock on every bind and joined with an empty string to
        // pass a String argument to String.format.
        vipText.setText(String.format(itemView.getContext().getResources().getString(R.string.mine_copyright), Calendar.getInstance().get(Calendar.YEAR) + ""));
    }
}
