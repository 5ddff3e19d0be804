/*
 * Shows a horizontal, endlessly repeating row of ranked movie posters. initData attaches a
 * StartSnapHelper, a horizontal LinearLayoutManager, side spacing and the adapter. It then adds a
 * scroll listener that reports the first visible position whenever scrolling comes to rest. The
 * adapter shares menuModelList as its dataList and reports a near-endless item count, mapping each
 * position back into the list with a modulo. Each poster is sized from this view's height, carries
 * a rank badge and, when tapped, hands its jump config to JumpUtil.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RankMovieModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.StartSnapHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 同一个榜单的RecyclerView
 */
public class SameRankRecyclerView extends RecyclerView {
    private LinearLayoutManager linearLayoutManager;
    private List<RankMovieModel> menuModelList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public interface OnItemClickListener {
        void onItemClick(RankMovieModel rankMovieModel);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public SameRankRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SameRankRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so initData runs once per instance.
     */
    public SameRankRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

        // Fires only when a scroll settles to idle and a listener is set. The value is an adapter
        // position, which in this endless row runs far past the list size: position 12 over 5
        // items is dataList index 2. With nothing laid out it is RecyclerView.NO_POSITION, -1.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onScrollToListener != null) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    onScrollToListener.onScrollTo(firstVisibleItemPosition);
                }
            }
        });
    }


    public class MultipleItemQuickAdapter extends RecyclerView.Adapter<MultipleItemQuickAdapter.BaseViewHolder> {

        /**
         * The constructor replaces this list with its argument, so the adapter and menuModelList
         * share one list. getDataList returns that same list, and changes to it show once the
         * adapter is notified.
         */
        private List<RankMovieModel> dataList = new ArrayList<>();

        public List<RankMovieModel> getDataList() {
            return dataList;
        }

        public MultipleItemQuickAdapter(List<RankMovieModel> dataList) {
            this.dataList = dataList;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_movie_rank, viewGroup, false);
            return new BaseViewHolder(v);
        }


        @Override
        public int getItemCount() {
            // With any items, the count is effectively endless so the row can scroll round and round.
            // onBindViewHolder maps each position back into dataList with a modulo.
            return dataList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
            try {
                ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();

                // The label is hidden first, so if binding throws before the badge is set, a
                // recycled holder does not show an old rank.
                baseViewHolder.labelTv.setVisibility(INVISIBLE);
                // Sizes come from this RecyclerView's current height minus ResUtil.dip2px(20), and
                // the width keeps a 203:114 ratio with integer division. A height of 228 gives a
                // width of 228 * 203 / 114 = 406.
                layoutParams.height = getHeight() - ResUtil.dip2px(20);
                layoutParams.width = (layoutParams.height) * 203 / 114;
                // Folds the endless position into the real list: with 5 items, position 12 gives
                // index 2. A non-empty list is guaranteed because getItemCount is 0 when it is
                // empty.
                int realCount = i % dataList.size();

                RankMovieModel movieModel = dataList.get(realCount);

                Glide.with(baseViewHolder.itemView.getContext())
                        .load(movieModel.getImg())
                        .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                                .placeholder(R.drawable.drawable_placeholder_bg))
                        .into(baseViewHolder.imageView);

                // Indexes 0, 1 and 2 get the first, second and third badges with empty text. Later
                // indexes get the generic badge plus a 1-based number, so index 3 shows "4".
                baseViewHolder.labelTv.setBackgroundResource(realCount == 0 ? R.mipmap.icon_rank_one : realCount == 1 ? R.mipmap.icon_rank_two : realCount == 2 ? R.mipmap.icon_rank_three : R.mipmap.icon_rank_other);
                baseViewHolder.labelTv.setText(realCount > 2 ? "" + (realCount + 1) : "");
                baseViewHolder.labelTv.setVisibility(VISIBLE);

                // Taps hand the item's jump config to JumpUtil with the card's context. The
                // OnItemClickListener is not called on this path.
                baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.dealWithJumpConfig(baseViewHolder.itemView.getContext(), movieModel.getJumpConfig());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Looks up the poster image and rank label once per inflated view, so binding does not
         * search the view tree again.
         */
        class BaseViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView labelTv;

            public BaseViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_same_movie_rank_img);
                labelTv = itemView.findViewById(R.id.item_same_movie_rank_label);
            }
        }

    }


    /**
     * Gives each poster ResUtil.dip2px(5) on both sides, so neighbouring posters sit twice that
     * apart.
     */
    class VerticalItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }
}
