/*
 * Shows an actor's biography under a fixed heading, with a button that switches the text between
 * three lines and unlimited lines. On bind it finds its ActorVM through the shared adapter by
 * sub-source position and fills the text. Once the text has a layout, it checks whether the last
 * line was cut and uses that to seed the toggle flag. Each click reads the flag before flipping
 * it.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.message.holder.MessageViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ActorBriefViewHolder extends MessageViewHolder {
    TextView                   content;
    TextView                   expandButton;
    TextView                   briefTitle;
    ActorVM                    vm;
    /**
     * True means the next click shows the full text. Each click inverts it, so clicks alternate
     * between full text with the fold label and three lines with the expend label.
     */
    boolean                    expanded     = false;
    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> multiAdapter;
    
    public ActorBriefViewHolder(@NonNull ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<ActorVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_detail_produce, parent,
                false));
        multiAdapter = adapter;
        content = itemView.findViewById(R.id.item_brand_detail_produce_tv);
        expandButton = itemView.findViewById(R.id.tv_expend);
        briefTitle = itemView.findViewById(R.id.item_hot_title_tv);
        briefTitle.setText(R.string.actor_brief_introduction);
        expandButton.setOnClickListener(this::toggleExpand);
    }
    
    private void toggleExpand(View v) {
        // Worked case: if the text is cut at bind, expanded is set to true. The first click lifts
        // the limit to Integer.MAX_VALUE, shows the fold label and icon, and sets the flag to
        // false, so the second click returns to three lines.
        content.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
        expandButton
                .setText(itemView.getResources().getString(expanded ? R.string.fold : R.string.expend));
        Drawable drawable = itemView.getResources()
                .getDrawable(expanded ? R.mipmap.icon_fold : R.mipmap.icon_expend);
        //noinspection ConstantConditions
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        expanded = !expanded;
    }
    
    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder holder, SeizePosition seizePosition) {
        vm = multiAdapter.getItem(seizePosition.getSubSourcePosition());
        // A missing item or model stops the bind before any text is set, so the views keep what
        // they showed before.
        if (vm == null || vm.getModel() == null) {
            return;
        }
        content.setText(vm.getModel().getActor().getDetail());
        // The ellipsis count cannot be read without a layout, so the check is posted to run later
        // on the UI thread, after the view has been laid out.
        if (content.getLayout() == null) {
            content.post(this::updateExpandState);
        }
    }
    
    private void updateExpandState() {
        // Reads the last laid-out line. An ellipsis count above zero means that line was cut, so
        // the first click should expand the text.
        expanded = content.getLayout().getEllipsisCount(content.getLineCount() - 1) > 0;
    }
}
