/*
 * Shows movies as a horizontal strip of round-cornered posters with titles, each a fifth of the
 * screen width less 150dp, with a centre snap helper attached. SameActorRecyclerView embeds it in
 * movie rows. It refills the list through getMultipleItemQuickAdapter and listens through
 * OnScrollToListener, which gets the resting position when scrolling stops. A tap on a poster
 * hands its jump config to JumpUtil. The item width in the adapter and the last item's right
 * offset in the decoration share one base, so change them together.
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
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SameActorVideoRecyclerView extends RecyclerView {
    private LinearLayoutManager layoutManager;
    private AlbumAdapter adapter;
    /**
     * Backing list handed to the adapter in init and refilled in place by the parent row.
     */
    private List<AlbumMovieModel> items = new ArrayList<AlbumMovieModel>();

    /**
     * Called only on the switch to idle; it may be null, so the call is guarded.
     */
    private OnScrollToListener scrollListener;

    private OnItemClickListener itemClickListener;

    public SameActorVideoRecyclerView(Context context) {
        this(context, null);
    }

    public SameActorVideoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameActorVideoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(this);
        // Horizontal and left to right, so the first-visible lookups count from the left edge.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        this.addItemDecoration(new ItemSpacingDecoration());
        adapter = new AlbumAdapter(items);
        setAdapter(adapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // report where the list came to rest, preferring the first completely visible position
                        int position = layoutManager.findFirstVisibleItemPosition();
                        int position2 = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // A -1 from it falls back to the first visible position. DRAGGING and SETTLING
                        // report nothing.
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

    public AlbumAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Position 0 sits flush left, and the final position gets wide right padding. With a
            // single poster, this first branch wins, so it gets 5dp on the right and no wide
            // padding.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = DisplayUtils.dpToPx(5.0F);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                // On a 1080px screen where 150dp is 450px, (1080 - 450) * 4 / 5 = 504px, which is
                // four poster widths of 126px. That gives room for the last poster to scroll
                // toward the left edge.
                outRect.right = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(150.0F)) * 4 / 5;
            } else {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
            }
        }
    }

    public class AlbumAdapter extends BaseQuickAdapter<AlbumMovieModel, BaseViewHolder> {
        public AlbumAdapter(@Nullable List<AlbumMovieModel> data) {
            super(R.layout.item_same_movie, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, AlbumMovieModel model) {
            // The width is reset on every bind so recycled views match the decoration's base; the
            // example above gives 126px, before the 5dp offsets.
            holder.itemView.getLayoutParams().width = ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(150.0F)) / 5);
            // Bind errors are printed and swallowed, so one bad model does not crash the strip.
            try {
                bindAlbum(holder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindAlbum(@NotNull BaseViewHolder holder, AlbumMovieModel model) {
            ImageView itemImg = (ImageView) holder.getView(R.id.item_same_album_img);
            TextView itemTVTitle = (TextView) holder.getView(R.id.item_same_album_film_name_tv);


            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3.0F))
                            }).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(itemImg);
            itemTVTitle.setText(model.getTitle());

            // A tap forwards this model's jump config to JumpUtil. The listener is set again on
            // every bind, so a recycled view acts on its current model.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AlbumMovieModel model);
    }

    public interface OnScrollToListener {
        /**
         * The position is the first completely visible poster, or the first partly visible one
         * when none is whole; it is -1 for an empty strip.
         */
        void onScrollTo(int position);
    }
}
