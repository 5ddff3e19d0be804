/*
 * Shows a horizontal strip of ranked video cards that loops without end and has a snap helper
 * attached. While its list is non-empty, the adapter reports Integer.MAX_VALUE items and maps each
 * adapter position back to a movie with position % size, so the movies repeat in list order. Cards
 * size themselves from the strip's current height, and the rank badge comes from the wrapped
 * index. When scrolling stops, the first visible adapter position goes to the scroll listener; a
 * tap passes the card's jump config to JumpUtil.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RankMovieModel;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 带排名的视频列表
 */
public class SameRankRecyclerView extends RecyclerView {

    private LinearLayoutManager layoutManager;
    private RankAdapter adapter;
    private List<RankMovieModel> items = new ArrayList<>();

    public SameRankRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SameRankRecyclerView(Context context) {
        this(context, null);
    }

    public SameRankRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView((RecyclerView) this);

        // The third argument, false, keeps item order left to right and the strip starting at
        // position 0.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        addItemDecoration(new SpacingDecoration());
        // The adapter keeps a reference to this same list, so changes made through getMovies are
        // changes to items.
        adapter = new RankAdapter(items);
        setAdapter(adapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state reports, so the listener is told once per settled scroll
                // rather than on every frame. The value is the raw adapter position, which can be
                // far beyond the list size; callers must take it modulo the movie count to find a
                // movie.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != mOnScrollToListener) {
                        mOnScrollToListener.onScrollTo(layoutManager.findFirstVisibleItemPosition());
                    }
                }
            }
        });
    }

    public RankAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
        private List<RankMovieModel> movies;

        /**
         * Returns the live list the adapter reads on every bind and count query, not a copy.
         */
        public List<RankMovieModel> getMovies() {
            return movies;
        }

        public RankAdapter(List<RankMovieModel> movies) {
            this.movies = movies;
        }

        @Override
        public int getItemCount() {
            // With any movies, the count is effectively unbounded so the strip scrolls endlessly. The real movies
            // repeat through position % movies.size() in bindRankItem.
            return movies.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
            bindRankItem(holder, position);
        }

        /**
         * 创建一个 holder
         */
        public RankViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the view RecyclerView layout
            // params, which bindRankItem then resizes.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_rank, parent, false);
            return new RankViewHolder(view);
        }

        /**
         * 绑定数据
         */
        public void bindRankItem(RankViewHolder holder, int position) {
            try {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // The badge is hidden first, so if anything below throws, a recycled card shows no
                // stale rank. It becomes visible again only after the new badge is set.
                holder.label.setVisibility(INVISIBLE);
                // The height is the strip height minus 20 dp, and the width keeps a 203:114 ratio.
                // Multiplying before dividing limits integer truncation. For example, a 250 px
                // strip at a density of 3 gives 250 - 60 = 190 px high and 190 * 203 / 114 = 338
                // px wide.
                layoutParams.height = getHeight() - DisplayUtils.dpToPx(20);
                layoutParams.width = layoutParams.height * 203 / 114;

                // This wraps the adapter position into the list. With 5 movies, position 12 gives
                // index 2. The list cannot be empty here while the count is 0 for an empty list.
                int index = position % movies.size();
                final RankMovieModel item = movies.get(index);

                // 图片加载
                Glide.with(holder.itemView.getContext())
                        .load(item.getImg())
                        .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                        .into(holder.image);

                // 前三名显示专属角标背景，其余显示名次
                int rank = index;
                // Indexes 0, 1 and 2 get dedicated badges with empty text. Index 3 and above share
                // the generic badge and show index + 1, so index 3 reads "4". The rank follows the
                // movie's place in the list, not the adapter position.
                holder.label.setBackgroundResource(rank == 0 ? R.mipmap.icon_rank_one : rank == 1 ? R.mipmap.icon_rank_two : rank == 2 ? R.mipmap.icon_rank_three : R.mipmap.icon_rank_other);
                holder.label.setText(rank > 2 ? (rank + 1) + "" : "");

                holder.label.setVisibility(VISIBLE);

                // The item is captured per bind, so a recycled card jumps with the config of the
                // movie it now shows.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // jump
                        JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), item.getJumpConfig());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class RankViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView label;

            public RankViewHolder(View itemView) {
                super(itemView);
                // Both views are found once per holder and reused on every rebind.
                image = itemView.findViewById(R.id.item_same_movie_rank_img);
                label = itemView.findViewById(R.id.item_same_movie_rank_label);
            }
        }
    }

    class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The super call zeroes the insets, then 5 dp is added on each side, so neighbouring
            // cards are 10 dp apart.
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    public interface OnScrollToListener {
        /**
         * Receives the first visible adapter position, not the wrapped movie index.
         */
        void onScrollTo(int position);
    }

    private OnScrollToListener mOnScrollToListener;

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.mOnScrollToListener = onScrollToListener;
    }

    public interface OnItemClickListener {
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
