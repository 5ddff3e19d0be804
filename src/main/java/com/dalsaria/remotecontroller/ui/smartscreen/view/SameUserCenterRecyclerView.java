/*
 * A RecyclerView that lays out a sectioned list as a six-column grid. Rows with pType 0, 100 or 84
 * take the full width, and every other item takes one column. The adapter binds each holder by
 * view type: headings, separator titles, rounded-image tiles (type 1), circular-image tiles (type
 * 3) and an empty-state block with a button. Type 1 tiles and the empty-state button report the
 * tapped model to onItemClickListener, while type 3 tiles jump through JumpUtil. When scrolling
 * settles, the first completely visible position is passed to onScrollToListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameUserCenterRecyclerView extends RecyclerView {

    private static final String TAG = SameUserCenterRecyclerView.class.getSimpleName();
    private OnItemClickFilterListener onItemClickFilterListener;
    private List<SecondVideoModel> menuModelList = new ArrayList<>();
    /**
     * Typed as a GridLayoutManager so that the scroll listener can query visible positions and
     * initData can install the span lookup on it.
     */
    private GridLayoutManager linearLayoutManager;

    private MultipleItemQuickAdapter multipleItemQuickAdapter;

    private OnScrollToListener onScrollToListener;
    private OnItemClickListener onItemClickListener;

    public SameUserCenterRecyclerView(Context context) {
        this(context, null);
    }

    public SameUserCenterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameUserCenterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initData(Context context) {
        linearLayoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires only when scrolling settles into the idle state, so a drag or fling
                // produces one callback rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (onScrollToListener != null) {
                        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                        // (-1) when no item is fully on screen, for example when a single item is
                        // taller than the list.
                        onScrollToListener.onScrollTo(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                    }
                }
            }

            // Only calls super, so per-frame scroll offsets are ignored.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Titles, separator lines and the empty hint span the full row; other items take one column
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Width is chosen from the model's pType, while the layout is chosen from the
                // holder's view type, so a given item relies on both numbers agreeing. For
                // example, pType 0 gives 6 spans, a full row, and pType 1 gives 1 span, so six
                // such tiles fill one row.
                int pType = ((SecondVideoModel) getMultipleItemQuickAdapter().getData().get(position)).getpType();
                if (pType == 0 || pType == 100 || pType == 84) {
                    return 6;
                } else {
                    return 1;
                }
            }
        });
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnItemClickFilterListener(OnItemClickFilterListener onItemClickFilterListener) {
        this.onItemClickFilterListener = onItemClickFilterListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }


    /**
     * Adds 5dp on all four sides, which gives 10dp between adjacent items and a 5dp margin along
     * the list's edges.
     */
    class VerticalItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);

            outRect.bottom = ResUtil.dip2px(5);
            outRect.top = ResUtil.dip2px(5);
        }
    }

    /**
     * Registers six layouts. Type 82 has a layout but no case in convert, so its view shows only
     * what the layout itself defines.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {

        public MultipleItemQuickAdapter(List<SecondVideoModel> data) {
            super(data);

            addItemType(0, R.layout.item_top_title);
            addItemType(100, R.layout.item_line_title_100);
            addItemType(1, R.layout.item_movie_item_1);
            addItemType(3, R.layout.item_movie_item_3);

            addItemType(82, R.layout.item_data_empty);
            addItemType(84, R.layout.item_data_empty_84);


        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o) {
            SecondVideoModel data = (SecondVideoModel) o;
            // Resets the height to wrap_content on every bind, overriding the layout root or any
            // height left by a previous bind of a recycled view.
            baseViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                // Dispatches on the holder's view type, which equals the key the item's type was
                // registered under in addItemType. Exceptions from any binder are caught and
                // printed below.
                switch (baseViewHolder.getItemViewType()) {
                    case 0:
                        initTitle(baseViewHolder, data);
                        break;
                    case 100:
                        initType100(baseViewHolder, data);
                        break;

                    case 1:
                        initType1(baseViewHolder, data);
                        break;
                    case 84:
                        initEmpty84(baseViewHolder, data);
                        break;
                    case 3:
                        initType3(baseViewHolder, data);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The picture is loaded with circle cropping over a white circular placeholder. Tapping
         * anywhere on the item jumps through JumpUtil instead of notifying onItemClickListener.
         */
        private void initType3(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            ImageView imageView = baseViewHolder.getView(R.id.item_same_movie_right_3_img);
            Glide.with(baseViewHolder.itemView.getContext()).load(data.getPic())
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop())
                            .placeholder(R.drawable.drawable_bg_circle_white)
                            .circleCrop()).into(imageView);

            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right_1_tv)).setText(data.getTitle());
            baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(baseViewHolder.itemView.getContext(), data.getJumpConfig());
                }
            });
        }

        /**
         * A separator row that shows only the item's title.
         */
        private void initType100(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right_100_tv)).setText(data.getTitle());
        }

        /**
         * Loads the tile image with center crop and 3dp rounded corners, then sets the title. The
         * whole item reports clicks to onItemClickListener.
         */
        private void initType1(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            ImageView imageView = baseViewHolder.getView(R.id.item_same_movie_right_1_img);
            Glide.with(baseViewHolder.itemView.getContext()).load(data.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg)).into(imageView);
            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right_1_tv)).setText(data.getTitle());
            baseViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, not when the item is bound,
                    // so a listener set after binding still receives the tap. Taps are dropped
                    // while the field is null.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
        }

        /**
         * Only the empty-state button is wired. It passes this type-84 item itself to
         * onItemClickListener, so the receiver can tell it apart from a tile by its type.
         */
        private void initEmpty84(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            ((TextView) baseViewHolder.getView(R.id.item_no_data_btn)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
        }

        /**
         * A full-width heading that shows only the item's title.
         */
        private void initTitle(BaseViewHolder baseViewHolder, SecondVideoModel data) {
            ((TextView) baseViewHolder.getView(R.id.item_same_movie_right__0_tv)).setText(data.getTitle());
        }
    }

    /**
     * Receives the adapter position of the first completely visible item once scrolling stops. The
     * value can be -1 when no item is fully visible.
     */
    public interface OnScrollToListener {
        void onScrollTo(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel itemEntity);
    }

    public interface OnItemClickFilterListener {
        void onItemClickFilter(String erCodeTxt, String cardTxt);
    }
}
