/*
 * Shows actors in a six-column grid, each with a round photo and a name. No span lookup is set, so
 * each actor takes one cell. Tapping a cell passes the actor's jump config, with the item view's
 * context, straight to JumpUtil instead of going through a listener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieDetailActorItemRecyclerView extends RecyclerView {
    private ActorAdapter adapter;
    private List<ActorItemModel> actors = new ArrayList<>();

    private ActorScrollToListener scrollToListener;
    private OnActorItemClickListener itemClickListener;

    public SameMovieDetailActorItemRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieDetailActorItemRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieDetailActorItemRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnScrollToListener(ActorScrollToListener listener) {
        this.scrollToListener = listener;
    }

    public void setOnItemClickListener(OnActorItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void init(Context context) {

        // Six spans at the default span size of 1, so up to six actors share a row.
        setLayoutManager(new GridLayoutManager(context, 6));
        ActorSpacingDecoration itemDecoration = new ActorSpacingDecoration();
        addItemDecoration(itemDecoration);
        adapter = new ActorAdapter(actors);
        setAdapter(adapter);
    }

    public ActorAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class ActorAdapter extends BaseQuickAdapter<ActorItemModel, BaseViewHolder> {

        public ActorAdapter(List<ActorItemModel> list) {
            // Single-type adapter: every row inflates the same layout.
            super(R.layout.item_gym_3, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActorItemModel item) {
            // Exceptions while binding are printed and not rethrown, so a failing row is left as
            // far as binding got.
            try {
                bindActorItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindActorItem(final BaseViewHolder holder, ActorItemModel item) {
            ImageView imageView = (ImageView) holder.getView(R.id.item_gym_player_img);
            Glide.with(holder.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(100.0F))})
                            .placeholder(R.drawable.drawable_bg_circle_white))
                    .into(imageView);

            TextView textView = (TextView) holder.getView(R.id.item_gym_player_name);
            textView.setText(item.getName());

            // The handler captures the item from this bind and reads its jump config only when
            // tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), item.getJumpConfig());
                }
            });
        }
    }

    class ActorSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Left and right only. Neighbouring cells sit 10dp apart, and rows get no vertical gap
            // from this decoration.
            outRect.left = DisplayUtils.dpToPx(5.0F);
            outRect.right = DisplayUtils.dpToPx(5.0F);
        }
    }

    public interface ActorScrollToListener {

    }

    public interface OnActorItemClickListener {

    }
}
