/*
 * Shows a horizontal row of AlbumMovieModel cards of two item types, 103 and 104, which are bound
 * the same way but use different layouts. When scrolling stops, the first at least partly visible
 * index is sent to the OnScrollToListener. The last card gets a large right gap, computed from
 * this view's height and the last item's ptype, so the row can be scrolled until that card sits at
 * the start. Tapping a card passes its jump config to JumpUtil.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.StartSnapHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameAlbumRecyclerView extends RecyclerView {
    private static final String TAG = SameAlbumRecyclerView.class.getSimpleName();
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<AlbumMovieModel> albumMovieModelList = new ArrayList<>();

    public SameAlbumRecyclerView(Context context) {
        this(context, null);
    }

    public SameAlbumRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameAlbumRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        new StartSnapHelper().attachToRecyclerView(this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(albumMovieModelList);
        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is reported; the position comes from
                // findFirstVisibleItemPosition, so a card that is only partly visible still
                // counts.
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (null != onScrollToListener) {
                        onScrollToListener.onScrollTo(firstItemPosition);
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
            // A single-item list also takes this branch, because its only card is the last one.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = ResUtil.dip2px(5);
                // The right gap is the window width minus 10dp minus an estimated card width,
                // which is this view's height minus 20dp, scaled by 126/175 when the last item's
                // ptype is 103 and by 203/114 otherwise. For example, with a 1080 px window, a 300
                // px height and 10dp as 30 px, ptype 103 gives 240*126/175 = 172 and a gap of 878;
                // any other ptype gives 427 and a gap of 623. The result depends on getHeight(),
                // so it changes once the view has been laid out.
                outRect.right = getMultipleItemQuickAdapter().getData().get(parent.getAdapter().getItemCount() - 1).getPtype() == 103 ?
                        ResUtil.getWindowWidth() - ResUtil.dip2px(10) - (getHeight() - ResUtil.dip2px(20)) * 126 / 175 :
                        ResUtil.getWindowWidth() - ResUtil.dip2px(10) - (getHeight() - ResUtil.dip2px(20)) * 203 / 114;
            } else {
                outRect.left = ResUtil.dip2px(5);
                outRect.right = ResUtil.dip2px(5);
            }
        }
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<AlbumMovieModel, BaseViewHolder> {
        public MultipleItemQuickAdapter(List<AlbumMovieModel> data) {
            super(data);
            // Dispatch in convert uses getItemType, but the decoration above checks getPtype on
            // the last item.
            addItemType(103, R.layout.item_same_album);
            addItemType(104, R.layout.item_same_album_next);
        }

        @Override
        protected void convert(BaseViewHolder helper, AlbumMovieModel item) {
            // A binding failure is printed and the card keeps whatever its views already showed.
            try {
                switch (item.getItemType()) {
                    case 103: {
                        initType103(helper, item);
                        break;
                    }
                    case 104: {
                        initType104(helper, item);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType103(BaseViewHolder helper, AlbumMovieModel item) {
            ImageView imageView = helper.getView(R.id.item_same_album_img);
            TextView tvName = helper.getView(R.id.item_same_album_film_name_tv);
            // The image is center-cropped with 3dp rounded corners, and a placeholder shows while
            // it loads.
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
            tvName.setText(item.getTitle());
            // The click listener is reinstalled on each bind, so a recycled card opens the jump
            // config of its current item.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig());
                }
            });
        }

        /**
         * Binds exactly as type 103 does; only the inflated layout differs, though the same view
         * ids are looked up in it.
         */
        private void initType104(BaseViewHolder helper, AlbumMovieModel item) {
            ImageView imageView = helper.getView(R.id.item_same_album_img);
            TextView tvName = helper.getView(R.id.item_same_album_film_name_tv);
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);
            tvName.setText(item.getTitle());
            helper.itemView.setOnClickListener((v) -> {
                JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig());
            });
        }
    }

    private OnScrollToListener onScrollToListener;

    /**
     * A single listener is kept; a later call replaces the earlier one, and with null the settled
     * position is not reported.
     */
    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

}
