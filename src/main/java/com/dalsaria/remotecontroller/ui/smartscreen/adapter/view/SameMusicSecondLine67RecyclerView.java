/*
 * Shows music cards, each a title and one picture, in a vertical grid of six columns. The
 * constructors set up the grid, the side spacing and a multi-type adapter over an internal list.
 * Callers supply data through the adapter from getMultipleItemQuickAdapter. Items of types 1 to 7
 * and 12 all use one card layout, but only types 1 and 2 are bound, and a tap on such a card hands
 * its model to the listener if one is set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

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

public class SameMusicSecondLine67RecyclerView extends RecyclerView {

    private LinearLayoutManager layoutManager;
    private MusicItemAdapter adapter;
    private List<SecondVideoModel> items = new ArrayList<>();

    /**
     * The shorter constructors delegate here, so initView runs once per instance whichever
     * constructor the layout inflater uses.
     */
    public SameMusicSecondLine67RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SameMusicSecondLine67RecyclerView(Context context) {
        this(context, null);
    }

    public SameMusicSecondLine67RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // With six spans and no SpanSizeLookup, each card takes one span, so six cards share a
        // row.
        layoutManager = new GridLayoutManager(context, 6);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        addItemDecoration(new SpacingDecoration());
        // Callers change the data through the returned adapter, since this list is private.
        adapter = new MusicItemAdapter(items);
        setAdapter(adapter);
    }

    public MusicItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class MusicItemAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public MusicItemAdapter(List<SecondVideoModel> list) {
            super(list);

            // Every listed type inflates the same layout. A type outside this list is not
            // registered with the adapter.
            addItemType(1, R.layout.item_music_item_67);
            addItemType(2, R.layout.item_music_item_67);
            addItemType(3, R.layout.item_music_item_67);
            addItemType(4, R.layout.item_music_item_67);
            addItemType(5, R.layout.item_music_item_67);
            addItemType(6, R.layout.item_music_item_67);
            addItemType(7, R.layout.item_music_item_67);
            addItemType(12, R.layout.item_music_item_67);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondVideoModel item) {
            // Binding errors are printed and swallowed, leaving that card partly filled rather
            // than failing the whole list.
            try {
                int type = item.getItemType();
                // Cards of any other registered type keep whatever the layout or a previous bind
                // left in them.
                if (type == 1 || type == 2) {
                    bindItem(helper, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 绑定信息
         */
        private void bindItem(BaseViewHolder helper, SecondVideoModel model) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);

            // The title is set before the image request starts, so it shows even while the picture
            // is still loading.
            helper.setText(R.id.tv_title, model.getTitle());

            // 图片加载
            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv_pic);

            // The listener is replaced at each bind, so a recycled card reports its current model,
            // and itemClickListener is read only at tap time.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }

    class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The super call clears all insets first, leaving 5 dp on each side: 10 dp between
            // neighbours and no vertical spacing.
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    public interface OnScrollToListener {
    }

    private OnScrollToListener scrollToListener;

    public void setOnScrollToListener(OnScrollToListener listener) {
        this.scrollToListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel item);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Passing null turns taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
