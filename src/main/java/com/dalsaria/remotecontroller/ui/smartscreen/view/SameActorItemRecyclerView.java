/*
 * Shows a horizontally scrolling row of actor cards (ActorItemModel) through a BaseQuickAdapter
 * that renders from a list owned by this view. It also reports where scrolling came to rest. Each
 * card is one fifth of the window width minus dip2px(150), loads a rounded picture with Glide,
 * shows the name, and passes the model's jump config to JumpUtil when clicked. When scrolling
 * stops, the first fully visible position, or else the first partly visible one, goes to the
 * OnScrollToListener if one is set. The decoration pads the last card on the right by four card
 * widths.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameActorItemRecyclerView extends RecyclerView {
    /**
     * Handed to the adapter at construction; the adapter renders its cards from this list.
     */
    private List<ActorItemModel> albumMovieModelList = new ArrayList<>();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnItemClickListener onItemClickListener;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read only when scrolling becomes idle; while null, rest positions are not reported.
     */
    private OnScrollToListener onScrollToListener;

    public SameActorItemRecyclerView(Context context) {
        this(context, null);
    }

    public SameActorItemRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameActorItemRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);

        addItemDecoration(new VerticalItemDecoration());

        multipleItemQuickAdapter = new MultipleItemQuickAdapter(albumMovieModelList);
        setAdapter(multipleItemQuickAdapter);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Only the idle state is handled; dragging and settling pass through the
                    // switch with no effect.
                    case SCROLL_STATE_IDLE:
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // LinearLayoutManager returns -1 when no item is fully on screen. The code
                        // then keeps the partly visible position, which is itself -1 for an empty
                        // list. For example, with card 2 cut off and card 3 whole, 3 is reported.
                        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstCompletelyVisibleItemPosition != -1) {
                            firstVisibleItemPosition = firstCompletelyVisibleItemPosition;
                        }
                        if (onScrollToListener != null) {
                            onScrollToListener.onScrollTo(firstVisibleItemPosition);
                        }
                        break;
                }
            }
        });

    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    /**
     * Raw BaseQuickAdapter, so items reach convert as Object. Each card is inflated from
     * R.layout.item_gym_3.
     */
    public class MultipleItemQuickAdapter extends BaseQuickAdapter {

        public MultipleItemQuickAdapter(List<ActorItemModel> albumMovieModelList) {
            super(R.layout.item_gym_3, albumMovieModelList);
        }

        private void convert(BaseViewHolder holder, ActorItemModel model) {
            holder.itemView.getLayoutParams().width = (ResUtil.getWindowWidth() - ResUtil.dip2px(150)) / 5;

            try {
                initType21(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds the picture, the name and the click action for one card.
         */
        private void initType21(final BaseViewHolder holder, final ActorItemModel model) {


            ImageView videoView = holder.getView(R.id.item_gym_player_img);
            // Glide center-crops the picture and then rounds it with a radius of dip2px(100),
            // showing the white circle drawable until the image loads.
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(),
                                    new RoundedCorners(ResUtil.dip2px(100)))
                            .placeholder(R.drawable.drawable_bg_circle_white))
                    .into(videoView);

            TextView name = holder.getView(R.id.item_gym_player_name);
            name.setText(model.getName());

            TextView tag = holder.getView(R.id.item_gym_player_tag);

            // The click listener captures this model, so a recycled holder gets a fresh listener
            // each time it is bound.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig());
                }
            });
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Every item must be an ActorItemModel; the cast sits outside the try, so any other
            // type throws here.
            ActorItemModel model = (ActorItemModel) item;
            // Example: with a 1080 px window and dip2px(150) = 450, the card width is (1080 - 450)
            // / 5 = 126 px.
            holder.itemView.getLayoutParams().width = (ResUtil.getWindowWidth() - ResUtil.dip2px(150)) / 5;

            // Any exception while binding is printed and swallowed, leaving the card with the
            // width already set and whatever was bound before the throw.
            try {
                initType21(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ActorItemModel model);
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    /**
     * The index is an adapter position and can be -1 when nothing is visible.
     */
    public interface OnScrollToListener {
        void onScrollTo(int index);
    }

    class VerticalItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the last card gets the wide right inset; the adapter's item count decides which
            // card is last.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = ResUtil.dip2px(5);
                // This is four card widths. With the numbers above, it is (1080 - 450) * 4 / 5 =
                // 504 px, leaving room for the final cards to scroll toward the left edge.
                outRect.right = (ResUtil.getWindowWidth() - ResUtil.dip2px(150)) * 4 / 5;

            } else {
                // Ordinary cards get dip2px(5) on each side, so neighbours sit dip2px(5) +
                // dip2px(5) apart.
                outRect.left = ResUtil.dip2px(5);
                outRect.right = ResUtil.dip2px(5);
            }
        }
    }
}
