/*
 * Shows one horizontal row of AlbumMovieModel items, each card sized to a fifth of the window
 * width minus 150dp. When scrolling stops, it reports the first fully visible index, or the first
 * partly visible one if none is whole, to the OnScrollToListener. The item decoration gives the
 * last card enough trailing space that it can be scrolled to the start of the row. Tapping a card
 * passes its jump config to JumpUtil.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.StartSnapHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameActorVideoRecyclerView extends RecyclerView {
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<AlbumMovieModel> albumMovieModelList = new ArrayList<>();

    public SameActorVideoRecyclerView(Context context) {
        this(context, null);
    }

    public SameActorVideoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameActorVideoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        // The snap helper is attached before the layout manager and adapter are set.
        new StartSnapHelper().attachToRecyclerView(this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(albumMovieModelList);
        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int completelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition returns -1 when no card is entirely
                    // on screen; the first partly visible index is used instead. That can itself
                    // be -1 when the list is empty.
                    int position = completelyVisibleItemPosition == -1 ? firstItemPosition : completelyVisibleItemPosition;
                    // With no listener set, the settled position is simply dropped.
                    if (null != onScrollToListener) {
                        onScrollToListener.onScrollTo(position);
                    }
                }
            }

        });
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AlbumMovieModel homeDataItem);
    }

    class VerticalItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first card gets no left gap. A single-item list also takes this branch, so it
            // gets no trailing space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = ResUtil.dip2px(5);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = ResUtil.dip2px(5);
                // The right gap of the last card is four card widths, (window width minus 150dp)
                // times 4/5. For example, with a 1080 px window and 150dp as 450 px, each card is
                // 126 px and the gap is 504 px, so the last card can be scrolled to the left edge.
                outRect.right = (ResUtil.getWindowWidth() - ResUtil.dip2px(150)) * 4 / 5;
            } else {
                outRect.left = ResUtil.dip2px(5);
                outRect.right = ResUtil.dip2px(5);
            }
        }
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter<AlbumMovieModel, BaseViewHolder> {
        public MultipleItemQuickAdapter(@Nullable List<AlbumMovieModel> data) {
            super(R.layout.item_same_movie, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumMovieModel item) {
            // The width is set on the existing layout params on every bind; five cards plus their
            // 5dp gaps span the window width minus 150dp. For example, a 1080 px window with 450
            // px removed gives 630 / 5 = 126 px per card.
            helper.itemView.getLayoutParams().width = (ResUtil.getWindowWidth() - ResUtil.dip2px(150)) / 5;
            // A failure in binding is printed and leaves that card's views unchanged, rather than
            // stopping the list from drawing.
            try {
                initType103(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType103(BaseViewHolder helper, AlbumMovieModel item) {
            ImageView imageView = helper.getView(R.id.item_same_album_img);
            TextView tvName = helper.getView(R.id.item_same_album_film_name_tv);
            // The poster is center-cropped and given 3dp rounded corners, and the placeholder
            // shows until the load finishes.
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
            tvName.setText(item.getTitle());
            // Recycled views get a new click listener on each bind, so a tap always uses the jump
            // config of the item currently bound.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig());
                }
            });
        }
    }

    private OnScrollToListener onScrollToListener;

    /**
     * Only one scroll listener is held; setting another replaces it, and null stops the reports.
     */
    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }
}
