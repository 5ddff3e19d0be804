/*
 * Displays SecondVideoModel items as a four-column grid of rounded images with no text.
 * initRecyclerView sets up the grid, a left and right inset decoration and a MovieAdapter over the
 * view's items list, with types 1 and 2 both mapped to item_movie_item_42. convert resets the row
 * height and hands those two types to bindItem. bindItem sizes the image from the screen width,
 * loads it with Glide and forwards clicks to the registered OnItemClickListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLine41RecyclerView extends RecyclerView {

    /**
     * Checked at click time; while null, clicks are dropped.
     */
    private OnItemClickListener itemClickListener;

    private List<SecondVideoModel> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    private MovieAdapter adapter;

    private OnScrollToListener scrollListener;

    public SameMovieSecondLine41RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRecyclerView(context);
    }

    public interface OnScrollToListener {
    }

    public void setOnScrollToListener(OnScrollToListener scrollToListener) {
        this.scrollListener = scrollToListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel data);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SameMovieSecondLine41RecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLine41RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initRecyclerView(Context context) {
        // Four spans, vertical by default; the width formula in bindItem divides by the same 4.
        layoutManager = new GridLayoutManager(context, 4);
        this.setLayoutManager(layoutManager);
        addItemDecoration(new ItemSpacingDecoration());
        adapter = new MovieAdapter(items);
        setAdapter(adapter);
    }

    public MovieAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // super zeroes outRect first, so each cell gets only the 5dp side insets and no
            // vertical gap.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
            outRect.right = com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(5.0F);
        }
    }


    public class MovieAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public MovieAdapter(List<SecondVideoModel> data) {
            super(data);
            // Types 1 and 2 share one layout and one binder; no other type has a layout registered
            // here.
            addItemType(1, R.layout.item_movie_item_42);
            addItemType(2, R.layout.item_movie_item_42);
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel model) {
            // Reset before binding so that recycled rows start from wrap-content height.
            holder.itemView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            try {
                // Types other than 1 and 2 are not bound, and exceptions from binding are printed,
                // not rethrown.
                switch (model.getItemType()) {
                    case 1:
                    case 2:
                        bindItem(holder, model);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder holder, SecondVideoModel model) {
            final ImageView imageView = holder.getView(R.id.item_same_movie_right_42_img);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Four columns share the screen width left after the 150dp margin
            layoutParams.width = (com.dalsaria.remotecontroller.util.DisplayUtils.getScreenWidth() - com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(150.0F)) / 4;
            // Height is width times 89/158. For example, with a 1080px screen and dpToPx(150)
            // returning 450, width is (1080-450)/4 = 157 (157.5 truncated) and height is
            // 157*89/158 = 88.
            layoutParams.height = layoutParams.width * 89 / 158;

            Glide.with(holder.itemView.getContext()).load(model.getPic()).apply(new GlideOptions()
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(com.dalsaria.remotecontroller.util.DisplayUtils.dpToPx(3.0F))}).placeholder(R.drawable.drawable_placeholder_bg)
            ).into(imageView);
            // Replaced on each bind, so the click reports the row's current model.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(model);
                    }
                }
            });
        }
    }
}
