/*
 * Lays out actor photos with names in a six-column grid with a centre snap helper attached, and
 * binds each entry from an ActorItemModel. Unlike the horizontal strips, it has no scroll or click
 * listener interface. It only shows its list, which a caller fills through
 * getMultipleItemQuickAdapter, and a tap goes straight to JumpUtil. Photo widths are derived from
 * the screen width, not from the grid's span width.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SameActorLineRecyclerView extends RecyclerView {
    private GridLayoutManager layoutManager;
    private ActorLineAdapter adapter;
    private List<ActorItemModel> items = new ArrayList<ActorItemModel>();

    public SameActorLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameActorLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameActorLineRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(this);
        // Six spans with the default vertical orientation; each entry takes one span, so each row
        // holds six entries.
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);
        this.addItemDecoration(new ItemSpacingDecoration());
        adapter = new ActorLineAdapter(items);
        setAdapter(adapter);

    }

    public ActorLineAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Offsets follow adapter position, not column. Only position 0 loses its left offset
            // and only the final position loses its right one, so edge entries on other rows keep
            // 5dp on both sides. For example, with 8 entries, 0 gets 0 and 5dp, 7 gets 5dp and 0,
            // and the rest get 5dp on each side. A single entry matches this first branch.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = DisplayUtils.dpToPx(5.0F);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = 0;
            } else {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
            }
        }
    }

    public class ActorLineAdapter extends BaseQuickAdapter<ActorItemModel, BaseViewHolder> {
        public ActorLineAdapter(@Nullable List<ActorItemModel> data) {
            super(R.layout.item_gym_3, data);

        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ActorItemModel model) {
            // Binding failures are printed and swallowed, so one bad model does not crash the
            // grid.
            try {
                bindItem(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(@NotNull BaseViewHolder holder, ActorItemModel model) {
            ImageView playerImg = (ImageView) holder.getView(R.id.item_gym_player_img);
            // Only the image width is set, to a sixth of the screen less 80dp. On a 1080px screen
            // where 80dp is 240px that is (1080 - 240) / 6 = 140px. It is reset on every bind so
            // recycled views match.
            playerImg.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80.0F)) / 6;

            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(100.0F))
                            }).placeholder(R.drawable.drawable_bg_circle_white))
                    .into(playerImg);
            TextView playerName = (TextView) holder.getView(R.id.item_gym_player_name);
            // The name colour is set here rather than in the item layout, because that layout is
            // shared with the actor strip.
            playerName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.a54_white));
            playerName.setText(model.getName());

            holder.itemView.setOnClickListener(view -> JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig()));
        }
    }
}
