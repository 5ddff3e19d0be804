/*
 * Shows a vertical list of video pictures, each loaded with Glide, center-cropped and rounded, and
 * passes the tapped item's whole model to OnItemClickListener. Items of type 1 and 2 use the same
 * layout and the same binding, so a model only needs one of those two type values. The item
 * decoration insets each item by the same offset on the left and right. Callers fill the list
 * through getMultipleItemQuickAdapter().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine11RecyclerView extends RecyclerView {
    private List<SecondVideoModel> menuModelList = new ArrayList<SecondVideoModel>();
    private LinearLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnItemClickListener onItemClickListener;
    private OnScrollToListener onScrollToListener;

    public SameMovieSecondLine11RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine11RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLine11RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    class VerticalItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Left and right offsets of dip2px(5) each narrow every item by twice that value in
            // total; top and bottom keep the base values.
            outRect.left = ResUtil.dip2px(5);
            outRect.right = ResUtil.dip2px(5);

        }
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnScrollToListener(OnScrollToListener onScrollToListener) {
        this.onScrollToListener = onScrollToListener;
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        public MultipleItemQuickAdapter(@Nullable List<SecondVideoModel> data) {
            super(data);
            // Both types use item_movie_item_11, so type 1 and type 2 rows differ only in their
            // type number.
            addItemType(1, R.layout.item_movie_item_11);
            addItemType(2, R.layout.item_movie_item_11);
        }

        private void convert(BaseViewHolder holder, SecondVideoModel item) {
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                int type = item.getItemType();
                switch (type) {
                    case 1: //类型图片
                    case 2: //网络图片
                        initType11(holder, item);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initType11(BaseViewHolder holder, SecondVideoModel item) {
            ImageView picImg = holder.getView(R.id.item_same_movie_right_11_img);
            // CenterCrop runs before RoundedCorners. The picture is first cropped to fill the
            // view, then its corners are rounded with a dip2px(3) radius. The placeholder shows
            // while loading.
            Glide.with(holder.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions().transforms(new CenterCrop(), new RoundedCorners(ResUtil.dip2px(3)))
                            .placeholder(R.drawable.drawable_placeholder_bg))
                    .into(picImg);
            // The listener captures the model bound here, so a tap reports the item as it was at
            // bind time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Casts each element to SecondVideoModel and switches on the model's own
            // getItemType(), not the holder's view type. Types other than 1 and 2 are left
            // unbound.
            SecondVideoModel itemBean = (SecondVideoModel) item;
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                int type = itemBean.getItemType();
                switch (type) {
                    case 1: //类型图片
                    case 2: //网络图片
                        initType11(holder, itemBean);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public interface OnItemClickListener {
        /**
         * Receives the model bound to the tapped row.
         */
        void onItemClick(SecondVideoModel itemBean);
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }
}
