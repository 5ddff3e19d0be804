/*
 * Shows albums of one theme as a horizontal strip where six cards share the screen width minus
 * 80dp, each with a rounded, center-cropped cover and a title. A tap on a card hands the item's
 * jump config to JumpUtil. When scrolling stops, the first visible position goes to the
 * ThemeScrollToListener, if one is set. Items are supplied through the adapter returned by
 * getMultipleItemQuickAdapter.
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

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>desc   : 同主题专辑列表
 */
public class SameThemeRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    private static final String TAG = SameThemeRecyclerView.class.getSimpleName();
    private List<AlbumMovieModel> data = new ArrayList<>();
    private ThemeAlbumAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ThemeScrollToListener scrollToListener;
    private ThemeItemClickListener itemClickListener;

    public void setOnScrollToListener(ThemeScrollToListener scrollToListener) {
        this.scrollToListener = scrollToListener;
    }

    public void setOnItemClickListener(ThemeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameThemeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SameThemeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameThemeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(this);
        // Horizontal and not reversed, so position 0 sits at the left edge.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        ThemeSpaceDecoration decoration = new ThemeSpaceDecoration();
        addItemDecoration(decoration);
        adapter = new ThemeAlbumAdapter(data);
        setAdapter(adapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reported only once scrolling has fully stopped; an empty strip reports -1, the
                // value findFirstVisibleItemPosition gives when nothing is visible.
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (scrollToListener != null) {
                        scrollToListener.onScrollTo(firstItemPosition);
                    }
                }
            }
        });
    }

    public ThemeAlbumAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Spaces cards 10dp apart by giving each side 5dp, with no outer gap at either end of the
     * strip.
     */
    class ThemeSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first card gets no left gap; a one-item strip takes this branch, so its only
            // card gets 0 left and 5dp right.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = DisplayUtils.dpToPx(0);
                outRect.right = DisplayUtils.dpToPx(5);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = DisplayUtils.dpToPx(5);
                outRect.right = DisplayUtils.dpToPx(0);
            } else {
                outRect.left = DisplayUtils.dpToPx(5);
                outRect.right = DisplayUtils.dpToPx(5);
            }
        }
    }

    public class ThemeAlbumAdapter extends BaseQuickAdapter<AlbumMovieModel, BaseViewHolder> {

        public ThemeAlbumAdapter(List<AlbumMovieModel> data) {
            super(R.layout.item_same_album, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, @NonNull AlbumMovieModel item) {
            // Exceptions during binding are printed and dropped, so one bad item does not stop the
            // rest of the strip from drawing.
            try {
                bindAlbumItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindAlbumItem(BaseViewHolder helper, AlbumMovieModel item) {
            // Width is set on every bind so six cards fit the screen minus 80dp: if dpToPx(80) is
            // 240, a 1080px screen gives (1080 - 240) / 6 = 140px, with integer division dropping
            // any remainder.
            helper.itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(80)) / 6;
            ImageView ivMovie = helper.getView(R.id.item_same_album_img);
            TextView movieName = helper.getView(R.id.item_same_album_film_name_tv);
            // Glide loads the cover and applies the transformations in array order, cropping to
            // fill first and then rounding the corners by 3dp, and shows the placeholder drawable
            // until the image arrives.
            com.bumptech.glide.Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(ivMovie);
            movieName.setText(item.getTitle());
            // The click listener is set again on each bind so it captures the item this recycled
            // card now shows.
            helper.itemView.setOnClickListener(v -> {
                onItemClick(helper, item, v);
            });
        }

        private void onItemClick(BaseViewHolder helper, AlbumMovieModel item, View v) {
            // Navigation goes to JumpUtil with the card's context and the item's jump config.
            JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig());
        }
    }

    public interface ThemeItemClickListener {
    }

    public interface ThemeScrollToListener {
        /**
         * Receives the first visible card position whenever the strip comes to rest.
         */
        void onScrollTo(int position);
    }
}
