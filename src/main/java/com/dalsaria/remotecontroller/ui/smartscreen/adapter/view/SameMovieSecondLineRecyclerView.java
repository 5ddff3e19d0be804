/*
 * Shows SecondVideoModel items in a six-column grid, binding them through a multi-type adapter
 * that uses a small poster layout for item types 1, 2, 7 and 12 and a large square layout for type
 * 3. The constructors funnel into init, which installs the GridLayoutManager, a horizontal spacing
 * decoration and an adapter backed by videoList. Callers reach the adapter through
 * getMultipleItemQuickAdapter to supply data. Clicks on either layout go to the
 * OnItemClickListener registered with setOnItemClickListener, when one is set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLineRecyclerView extends RecyclerView {

    private MultipleItemAdapter adapter;
    private OnScrollToListener scrollToListener;
    private OnItemClickListener itemClickListener;

    private LinearLayoutManager layoutManager;
    /**
     * Already created when init runs, because field initializers execute right after the super
     * constructor returns, so the adapter never receives a null list.
     */
    private List<SecondVideoModel> videoList = new ArrayList<>();

    public void setOnScrollToListener(OnScrollToListener scrollToListener) {
        this.scrollToListener = scrollToListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameMovieSecondLineRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLineRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once per instance.
     */
    public SameMovieSecondLineRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // No SpanSizeLookup is set here, so each item occupies one of the six columns;
        // bindSmallItem divides the available width by the same 6.
        layoutManager = new GridLayoutManager(context, 6);
        setLayoutManager(layoutManager);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
        addItemDecoration(itemDecoration);

        adapter = new MultipleItemAdapter(videoList);

        setAdapter(adapter);
    }
    public MultipleItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }



    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets 5dp on both sides, so neighbouring items sit 10dp apart; top and
            // bottom offsets stay as the superclass leaves them.
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public MultipleItemAdapter(List<SecondVideoModel> data) {
            super(data);
            // Types 1, 2, 7 and 12 share one layout and are bound identically by bindSmallItem;
            // type 3 gets its own layout and bindLargeItem.
            addItemType(1, R.layout.item_movie_item_1);
            addItemType(2, R.layout.item_movie_item_1);
            addItemType(7, R.layout.item_movie_item_1);
            addItemType(12, R.layout.item_movie_item_1);
            addItemType(3, R.layout.item_movie_item_3);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {

            // The root is reset on every bind so it fills its grid cell in width while its height
            // follows the image size set below.
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // An exception while binding, such as a missing view id, is printed and swallowed,
            // leaving that item partly bound. Types outside the five listed bind nothing.
            try {
                switch (item.getItemType()) {

                    case 1:
                    case 2:
                    case 7:
                    case 12:
                        bindSmallItem(helper, item);
                        break;
                    case 3:
                        bindLargeItem(helper, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindLargeItem(BaseViewHolder helper, SecondVideoModel item) {
            ImageView imageView = helper.getView(R.id.item_same_movie_right_3_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // For example, on a 1080px screen where dpToPx(140) is 420, the image becomes 660px
            // wide and, via the next line, 660px tall.
            layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(140);
            layoutParams.height = layoutParams.width;


            // CenterCrop runs before RoundedCorners, so the corners are rounded on the already
            // cropped bitmap. dontAnimate drops the fade from the placeholder, which the
            // small-item load keeps.
            Glide.with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg)
                            .dontAnimate())
                    .into(imageView);


            ((TextView) helper.getView(R.id.item_same_movie_right_1_tv)).setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());

            // Reassigned on each bind so a recycled view reports the item it currently shows. The
            // listener field is read at click time, so a listener set after binding still applies.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });

        }

        private void bindSmallItem(BaseViewHolder helper, SecondVideoModel item) {

            ImageView imageView = helper.getView(R.id.item_same_movie_right_1_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Multiplying before dividing keeps precision in integer math: with a 1080px screen
            // and dpToPx(170) at 510, the width is 570 / 6 = 95px and the height is 95 * 141 / 101
            // = 132px after truncation.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(170)) / 6;
            layoutParams.height = layoutParams.width * 141 / 101;


            Glide
                    .with(helper.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            ((TextView) helper.getView(R.id.item_same_movie_right_1_tv)).setText(item.getTitle());

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });

        }
    }

    public interface OnScrollToListener {
    }

    /**
     * Receives the SecondVideoModel bound to the tapped view, from either layout.
     */
    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel model);
    }

}
