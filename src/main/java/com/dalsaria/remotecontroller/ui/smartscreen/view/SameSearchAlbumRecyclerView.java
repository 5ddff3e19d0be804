/*
 * Shows a three-column grid of video items, each a poster loaded with Glide and a title, and
 * passes taps to a registered listener. All three constructors end in initData, which installs the
 * grid layout manager, the spacing decoration, the adapter and then a scroll listener, in that
 * order. When a scroll comes to rest, the listener uses how much of the first visible cell shows
 * to pick the adapter index that counts as the top item, and stores it in scrollTo. Callers fill
 * the list through getMultipleItemQuickAdapter and register a tap handler with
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameSearchAlbumRecyclerView extends RecyclerView {
    private Context mContext;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private TopSmoothScroller mTopScroller;
    /**
     * Declared as LinearLayoutManager but holds the GridLayoutManager made in initData; the
     * position lookups used below are inherited from LinearLayoutManager.
     */
    private LinearLayoutManager linearLayoutManager;
    private List<ActorVideoModel> menuModelList = new ArrayList<>();
    private int scrollTo = 0;

    public SameSearchAlbumRecyclerView(Context context) {
        this(context, null);
    }

    public SameSearchAlbumRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameSearchAlbumRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        mContext = context;
        linearLayoutManager = new GridLayoutManager(mContext, 3);
        setLayoutManager(linearLayoutManager);
        mTopScroller = new TopSmoothScroller(mContext);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the settled state is handled. With an empty list both lookups return
                // RecyclerView.NO_POSITION (-1), which are equal and non-zero, so the early return
                // fires before any view is measured. Otherwise the first partly visible cell goes
                // to onScrollToPosition.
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

            // The base call has already zeroed all four sides, so the bottom stays 0: adjacent
            // cells end up 10dp apart horizontally and rows 5dp apart vertically.
            outRect.top = ResUtil.dip2px(5);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);
        }
    }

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

    public class MultipleItemQuickAdapter extends BaseQuickAdapter<ActorVideoModel, BaseViewHolder> {

        public MultipleItemQuickAdapter(List<ActorVideoModel> data) {
            super(R.layout.item_vip_item_31, data);
        }

        @Override
        public void convert(BaseViewHolder holder, ActorVideoModel model) {
            try {
                ImageView albumImagew = holder.getView(R.id.iv);
                TextView albumNameTv = holder.getView(R.id.name_tv);
                GlideOptions options = new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3))).placeholder(R.drawable.drawable_placeholder_bg);
                // Loading into a recycled ImageView replaces any request Glide still has pending
                // for it, so a row does not later show a previous item's picture.
                Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(options).into(albumImagew);
                albumNameTv.setText(model.getTitle());
                albumNameTv.setVisibility(View.VISIBLE);
                // A new listener is attached on each bind so a recycled row reports the model it
                // now shows; onItemClickListener is read at tap time, so a listener registered
                // after binding still receives taps.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(model);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is printed and swallowed, leaving that row partly
                // filled instead of crashing the list.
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
        // The result is the visible part of the height, taken from the clipped rect
        // getLocalVisibleRect fills, over the full height: a 200px cell with 80px showing gives 80
        // / 200 = 0.4. A null or fully hidden view gives 0.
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
        // For example, first visible position 6 showing 40% yields 7, while exactly 50% keeps 6.
        if (visiblePercent >= 0.5) {//超过一半
            return position;
        } else {//没超过一半返回下一个
            return position + 1;
        }
    }

    /**
     * Package-private so the inner adapter can read it; while it is null, taps do nothing.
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
