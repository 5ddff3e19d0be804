/*
 * Shows VIP entries as a horizontal strip of cards. Each card is a quarter of the screen width
 * after 70dp of margins is taken off. Once a scroll comes to rest, the strip smooth-scrolls so one
 * card lines up with its start edge. That card is the first partly visible one if at least half of
 * it shows, otherwise the one after it. A click on a card passes its VipModel to the
 * InfoItemClickListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.VipModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameUserInfoRecyclerView extends RecyclerView {

    private List<VipModel>          data              = new ArrayList<>();
    private VipInfoAdapter          adapter;
    private LinearLayoutManager     layoutManager;
    private Context                 context;
    /**
     * One scroller is reused for every snap; each snap sets a new target position on it before
     * starting it.
     */
    private CenteredSmoothScroller  smoothScroller;
    /**
     * Holds the target of the latest snap, as computed by findAlignedPosition.
     */
    private int                     currentPosition=0;

    private InfoItemClickListener itemClickListener;

    public void setOnItemClickListener(InfoItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public SameUserInfoRecyclerView(Context context) {
        this(context, null);
    }

    public SameUserInfoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameUserInfoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

        this.context = context;

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        smoothScroller = new CenteredSmoothScroller(this.context);

        adapter = new VipInfoAdapter(data);
        setAdapter(adapter);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Example: first visible 3 and first fully visible 3 means the strip is already
                // aligned, so it returns; 3 and 4 means card 3 is cut off, so it snaps; an empty
                // list gives -1 for both and also returns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int startH = layoutManager.findFirstVisibleItemPosition();
                    int endH = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (endH == startH) {
                        // When both positions are 0, the snap still runs, so the first card is
                        // realigned to the start edge.
                        if (startH != 0)
                            return;
                    }

                    // snap to the item that is at least half visible
                    currentPosition=findAlignedPosition(startH);

                    smoothScroller.setTargetPosition(currentPosition);
                    // Finishing the snap makes the strip idle again; the target is then usually
                    // both first visible and fully visible, so the early return above ends the
                    // cycle.
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }


    public VipInfoAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public interface InfoItemClickListener {
        void onItemClick(VipModel item);
    }

    public class VipInfoAdapter extends BaseQuickAdapter<VipModel, BaseViewHolder> {

        public VipInfoAdapter(List<VipModel> list) {
            super(R.layout.item_user_info, list);

        }

        @Override
        protected void convert(BaseViewHolder holder, VipModel item) {
            // Sets every card to a quarter of the screen width after 70dp is removed. Example: a
            // 1080px screen at density 3 removes 210px, giving 870 / 4 = 217px.
            holder.itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(70.0F)) / 4;
            bindItem(holder, item);
        }

        private void bindItem(BaseViewHolder helper, VipModel item) {
            ((TextView) helper.getView(R.id.item_user_info_label)).setText(item.getTitle());
            ((TextView) helper.getView(R.id.item_user_info_date)).setText(item.getSubTitle());

            ImageView itemView = helper.getView(R.id.item_user_info_img);

            GlideApp.with(helper.itemView.getContext()).load(item.getPic())
                    .apply(new GlideOptions()
                            .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3.0F))})
                            .placeholder(R.drawable.drawable_placeholder_bg)
                    ).into(itemView);


            // The listener is read when the click happens, so a listener set after binding is
            // still used.
            helper.itemView.setOnClickListener(v -> {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(item);
            });

        }

    }

    /**
     * Keeps the position when at least half of that card shows, otherwise moves to the next.
     * Example: ratio 0.6 keeps 3, and ratio 0.3 returns 4; a view not laid out gives ratio 0 and
     * so position + 1.
     */
    public int findAlignedPosition(int position) {
        View childView = layoutManager.findViewByPosition(position);

        if (getVisibleRatio(childView) >= 0.5) {
            return position;
        } else {
            return position + 1;
        }
    }

    /**
     * Visible width divided by full width. For example, a 200px wide view with 120px visible
     * gives 0.6. Returns 0 for a null view or one with no visible part.
     */
    public float getVisibleRatio(View view) {
        if (view == null) {
            return 0;
        }
        float width = view.getWidth();
        Rect visibleRect = new Rect();
        // 获取View可见部分的边界
        if (!view.getLocalVisibleRect(visibleRect)) {
            // 返回false说明该View完全不可见
            return 0f;
        }
        // getLocalVisibleRect fills the rect in the view's own coordinates, so right minus left is
        // the visible width in pixels.
        float visibleWidth = visibleRect.right - visibleRect.left;
        // 计算可见比例
        return visibleWidth / width;
    }

    class CenteredSmoothScroller extends LinearSmoothScroller {
        CenteredSmoothScroller(Context context) {
            super(context);
        }

        // -1 snaps the target item to the start edge
        @Override
        protected int getHorizontalSnapPreference() {
            return -1;
        }


        /**
         * Also -1, but LinearSmoothScroller applies the vertical preference only when the layout
         * manager can scroll vertically, which this horizontal one cannot.
         */
        @Override
        protected int getVerticalSnapPreference() {
            return -1;
        }
    }
}
