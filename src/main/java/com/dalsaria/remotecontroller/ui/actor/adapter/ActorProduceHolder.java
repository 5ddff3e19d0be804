/*
 * Shows the actor's biography under a fixed title, with a tap target that toggles between a
 * three-line view and an unlimited one. The expanded flag decides which way the next tap goes.
 * Both the click handler and a post-layout check after binding set that flag.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.message.base.CommonRecycleViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class ActorProduceHolder extends CommonRecycleViewHolder {
    TextView detail;
    TextView expendView;
    ActorVM item;
    MultiSeizeAdapter<ActorVM> adapter;
    TextView titleView;
    boolean expanded = false;

    public ActorProduceHolder(ViewGroup parent, MultiSeizeAdapter<ActorVM> a) {

        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_produce, parent, false));
        adapter = a;

        detail = itemView.findViewById(R.id.item_brand_detail_produce_tv);

        expendView = itemView.findViewById(R.id.tv_expend);
        titleView = itemView.findViewById(R.id.item_hot_title_tv);
        titleView.setText(R.string.actor_brief_introduction);
        expendView.setOnClickListener(v->{
            // The flag is read before it is flipped. When expanded is true, the tap lifts the line
            // limit and shows the fold label and icon. When it is false, the tap caps the text at
            // 3 lines and shows the expend label and icon.
            detail.setMaxLines(expanded?Integer.MAX_VALUE:3);
            expendView.setText(itemView.getResources().getString(expanded?R.string.fold:R.string.expend));
            Drawable drawable = itemView.getResources().getDrawable(expanded?R.mipmap.icon_fold:R.mipmap.icon_expend);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            expendView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            expanded = !expanded;
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item == null) return;
        if (item.getModel() == null) return;
            detail.setText(item.getModel().getActor().getDetail());
            // This check runs only when the view has no layout yet, and it waits for a posted run
            // after layout. If the last visible line is ellipsized, expanded becomes true, so the
            // first tap shows the full text.
            if(detail.getLayout()==null){
                detail.post(()->{
                    expanded = detail.getLayout().getEllipsisCount(detail.getLineCount()-1)>0;
                });
            }
    }
}
