/*
 * Lays out app search results in a six-column grid where each cell shows an icon, name, star
 * rating and download figure, and hands a tapped app's model to a registered listener.
 * Construction always goes through initData, which sets the grid manager, the spacing decoration,
 * the adapter and then a scroll listener. Whenever scrolling stops, the listener measures how much
 * of the first visible cell shows and records the index to treat as the top item in scrollTo.
 * Items are supplied through getMultipleItemQuickAdapter; taps reach the handler given to
 * setOnItemClickListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AppModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

public class SameSearchAppLineRecyclerView extends RecyclerView {
    private Context mContext;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private TopSmoothScroller mTopScroller;
    /**
     * Typed as GridLayoutManager here; all position lookups in the scroll listener and in
     * onScrollToPosition go through it.
     */
    private GridLayoutManager linearLayoutManager;
    private List<AppModel> menuModelList = new ArrayList<>();
    private int scrollTo = 0;

    public SameSearchAppLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameSearchAppLineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSearchAppLineRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        mContext = context;
        // Six cells per row; with 5dp side insets on each cell, adjacent icons end up 10dp apart.
        linearLayoutManager = new GridLayoutManager(mContext, 6);
        setLayoutManager(linearLayoutManager);
        mTopScroller = new TopSmoothScroller(mContext);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so intermediate scroll frames do no work. An
                // empty grid reports -1 for both positions, which are equal and non-zero, so it
                // returns before any view lookup.
                if (newState == SCROLL_STATE_IDLE) {
                    //第一个可见的view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //第一个完全可见view的位置
                    int firstItemCompletelyPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    //两者相等且不是第0项时不处理
                    if (firstItemCompletelyPosition == firstItemPosition && firstItemCompletelyPosition != 0) {
                        return;
                    }
                    scrollTo = onScrollToPosition(firstItemPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The base call zeroes outRect first; bottom stays 0, so rows are separated only by
            // the next row's 5dp top inset.
            outRect.top = ResUtil.dip2px(5);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

    /**
     * Snaps a smooth-scroll target to the start edge on both axes, so the requested item ends up
     * first in view rather than just barely on screen.
     */
    class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public final int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    public class MultipleItemQuickAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

        public MultipleItemQuickAdapter(List<AppModel> data) {
            super(R.layout.item_search_app, data);
        }

        @Override
        public void convert(BaseViewHolder holder, AppModel model) {
            try {
                ImageView applogo = holder.getView(R.id.item_app_icon);
                TextView appname = holder.getView(R.id.item_app_name);
                // Icons are cropped to fill the view and then given 3dp rounded corners; the
                // placeholder drawable fills the slot while the image loads.
                GlideOptions options = new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg);
                Glide.with(holder.itemView.getContext()).load(model.getIcon()).apply(options).into(applogo);
                appname.setText(model.getName());

                AndRatingBar appScore = holder.getView(R.id.item_app_rating);
                // intValue drops the fraction before halving, so 7.9 becomes 7 and shows 3.5
                // stars. A null score shows no stars.
                appScore.setRating(model.getScore() == null ? 0f : model.getScore().intValue() / 2.0f);

                TextView appDownLoadCount = holder.getView(R.id.item_app_downloads);
                appDownLoadCount.setText(model.getDownloads());
                // Reattached on each convert so a recycled cell always hands over its current
                // AppModel; because of the null check, taps are ignored until a listener is set.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(model);
                        }
                    }
                });
            } catch (Exception e) {
                // A failure in any step above is only logged, so a recycled cell may keep a name
                // or rating from the item it showed before, rather than the app crashing.
                e.printStackTrace();
            }

        }
    }


    /**
     * 获取View的可见百分比
     */
    public float getViewVisiblePercent(View view) {
        if (view == null)
            return 0;
        // This is the fraction of the view's height on screen: getLocalVisibleRect yields the
        // clipped rect, so a 120px cell clipped to 30px gives 0.25. Null or fully hidden views
        // count as 0.
        float totalHeight = view.getHeight();
        final Rect mCurrentViewRect = new Rect();
        boolean mIsVisible = view.getLocalVisibleRect(mCurrentViewRect);
        if (!mIsVisible)
            return 0;
        float visibleHeight = mCurrentViewRect.bottom
                - mCurrentViewRect.top;
        float result = visibleHeight / totalHeight;
        return result;
    }


    public int onScrollToPosition(int position) {
        float visiblePercent = getViewVisiblePercent(linearLayoutManager.findViewByPosition(position));
        // The threshold is inclusive, so exactly half visible keeps the position; with position 12
        // at 0.25 visible, the result is 13.
        if (visiblePercent >= 0.5) {//超过一半
            return position;
        } else {//没超过一半返回下一个
            return position + 1;
        }
    }

    /**
     * Shared with the inner adapter's click handlers and read only when a tap happens.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseModel baseModel);
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
