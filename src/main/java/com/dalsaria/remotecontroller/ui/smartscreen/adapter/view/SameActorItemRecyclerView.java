/*
 * Shows actor entries as a horizontal strip of round-cornered photos with names, each a fifth of
 * the screen width less 150dp. The strip owns its list and adapter; a parent row refills that list
 * through getMultipleItemQuickAdapter and registers an OnScrollToListener. When scrolling stops,
 * the resting position goes to that listener, and tapping an entry hands its jump config to
 * JumpUtil. The item width in the adapter and the last item's right offset in the decoration share
 * one base, so change them together.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SameActorItemRecyclerView extends RecyclerView {
    private LinearLayoutManager layoutManager;
    private ActorItemAdapter adapter;
    /**
     * Backing list handed to the adapter in init; it starts empty and is filled by the parent
     * through the adapter's data list.
     */
    private List<ActorItemModel> items = new ArrayList<>();

    /**
     * Set by setOnScrollToListener and called only when the scroll state returns to idle; it may
     * be null, so the call is guarded.
     */
    private OnScrollToListener scrollListener;

    private OnItemClickListener itemClickListener;

    public SameActorItemRecyclerView(Context context) {
        this(context, null);
    }

    public SameActorItemRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameActorItemRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnScrollToListener(OnScrollToListener l) {
        scrollListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void init(Context context) {
        // Horizontal and not reversed, so position 0 sits at the left edge and the first-visible
        // lookups below count from the left.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        this.addItemDecoration(new ItemSpacingDecoration());
        adapter = new ActorItemAdapter(items);
        setAdapter(adapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // report where the list came to rest, preferring the first completely visible position
                        int position = layoutManager.findFirstVisibleItemPosition();
                        // This returns -1 when no entry is fully on screen, for example when every
                        // visible entry is cut by an edge, and the check below then keeps the
                        // partly visible one. With an empty list both lookups give -1, and -1 is
                        // reported.
                        int position2 = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (position2 != -1) {
                            position = position2;
                        }
                        if (null != scrollListener) {
                            scrollListener.onScrollTo(position);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    public ActorItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Offsets are chosen by adapter position. A view being removed reports -1 and gets the
            // normal 5dp spacing. With a single entry, that entry is the last one and takes the
            // wide right offset.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                // Worked example: on a 1080px screen where 150dp is 450px, (1080 - 450) * 4 / 5 =
                // 504px, which is four entry widths of 126px. That is about enough empty room for
                // the last entry to scroll to the leftmost slot.
                outRect.right = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(150.0F)) * 4 / 5;
            } else {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
            }
        }
    }

    public class ActorItemAdapter extends BaseQuickAdapter<ActorItemModel, BaseViewHolder> {
        public ActorItemAdapter(@Nullable List<ActorItemModel> data) {
            super(R.layout.item_gym_3, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, ActorItemModel model) {
            // The width is reset on every bind so recycled item views follow the same rule; the
            // example above gives 126px per entry, before the 5dp offsets.
            holder.itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(150.0F)) / 5;
            // Any exception while binding is printed and swallowed, so one bad model leaves its
            // row partly bound instead of crashing the list.
            try {
                bindItem(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(@NotNull BaseViewHolder holder, ActorItemModel model) {
            ImageView playerImg = (ImageView) holder.getView(R.id.item_gym_player_img);


            // The photo is centre-cropped and then given a 100dp corner radius, which is large
            // next to the entry width; the white circle drawable shows until the image is ready.
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(100.0F))
                            }).placeholder(R.drawable.drawable_bg_circle_white))
                    .into(playerImg);
            TextView playerName = (TextView) holder.getView(R.id.item_gym_player_name);
            playerName.setText(model.getName());

            TextView playerTag = (TextView) holder.getView(R.id.item_gym_player_tag);

            // A tap passes this model's jump config to JumpUtil with the item view's context. The
            // listener is replaced on each bind, so a recycled view always acts on its current
            // model.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ActorItemModel model);
    }

    /**
     * Receives the position the strip settled on, which is -1 when the list is empty.
     */
    public interface OnScrollToListener {
        void onScrollTo(int position);
    }
}
