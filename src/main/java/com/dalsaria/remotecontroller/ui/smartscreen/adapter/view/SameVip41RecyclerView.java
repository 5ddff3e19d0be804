/*
 * Shows a four-column grid of video pictures and can rewrite the height part of each picture's
 * aspect ratio from a value set on the adapter. The constructor sets up the grid manager, spacing
 * and adapter over the list in data. Types 1 and 2 share one layout and one bind path. bindImage
 * first adjusts the image's ConstraintLayout dimension ratio when setRatio has supplied a nonzero
 * value. It then loads the picture with Glide and installs a click handler that passes the item to
 * itemClickListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class SameVip41RecyclerView extends RecyclerView {

    private Vip41ItemAdapter adapter;
    /**
     * Backing list given to the adapter at construction; it starts empty until items are supplied
     * through the adapter.
     */
    private List<SecondVideoModel> data = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    private OnScrollToListener scrollListener;
    private OnItemClickListener itemClickListener;

    public void setOnScrollToListener(OnScrollToListener listener) {
        scrollListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public SameVip41RecyclerView(Context context) {
        this(context, null);
    }

    public SameVip41RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameVip41RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Four spans per row, with each item taking one span.
        layoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(layoutManager);

        addItemDecoration(new SpacingItemDecoration());

        adapter = new Vip41ItemAdapter(data);
        setAdapter(adapter);
    }

    public Vip41ItemAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class Vip41ItemAdapter extends BaseMultiItemQuickAdapter<SecondVideoModel, BaseViewHolder> {

        public Vip41ItemAdapter(List<SecondVideoModel> data) {
            super(data);
            // Both item types map to the same layout, so they differ only in the type value that
            // convert switches on.
            addItemType(1, R.layout.item_vip_item_41);
            addItemType(2, R.layout.item_vip_item_41);
        }

        /**
         * Zero, the default, leaves each image's ratio as the layout defines it; any other value
         * replaces the part after the colon.
         */
        private int ratio;

        /**
         * Only stores the value; cells already bound keep their old ratio until the adapter binds
         * them again.
         */
        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        @Override
        protected void convert(BaseViewHolder holder, SecondVideoModel item) {
            // Height is reset on every bind, so a recycled cell sizes to its content.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Exceptions during binding are printed and swallowed, leaving that cell partly bound
            // instead of stopping the list.
            try {
                switch (item.getItemType()) {
                    case 1:
                    case 2:
                        bindImage(holder, item);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindImage(BaseViewHolder holder, SecondVideoModel item) {
            ImageView iv = holder.getView(R.id.iv);

            // Replace the second part of the "w:h" dimension ratio with the configured ratio
            final ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            // Only ConstraintLayout params carry a dimension ratio, and the string must split into
            // exactly two parts at the colon. For example, "16:9" with ratio 12 parses 9, which
            // differs by more than 0.01, so it becomes "16:12"; with ratio 9 nothing changes.
            // "H,16:9" keeps "H,16" as its first part.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                if (ratio != 0) {
                    final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                    final String dimensionRatio = params.dimensionRatio;
                    if (dimensionRatio != null) {
                        final String[] strings = dimensionRatio.split(":");
                        if (strings.length == 2) {
                            final float ratioText = parseRatio(strings[1]);
                            // Skipping the write when the value already matches avoids a needless
                            // setLayoutParams and relayout on every rebind.
                            if (Math.abs(ratioText - ratio) > 0.01) {

                                params.dimensionRatio = strings[0] + ":" + ratio;
                                iv.setLayoutParams(params);
                            }
                        }
                    }
                }
            }

            Glide.with(holder.itemView.getContext())
                    .load(item.getPic())
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(iv);


            // The listener is replaced on each bind and captures this item, so a recycled cell
            // reports the item it currently shows; the listener field is read at tap time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }

        /**
         * Returns 0 when the text is not a number, so any nonzero ratio then differs from it and
         * replaces it.
         */
        private float parseRatio(String text) {
            float result = 0;
            try {
                result = Float.parseFloat(text);
            } catch (Exception e) {
                // not a number: keep 0
            }
            return result;
        }

    }

    public interface OnScrollToListener {
    }

    class SpacingItemDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets 5dp on both sides, so neighbours sit 10dp apart and the outer columns
            // are 5dp from the edges.
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SecondVideoModel secondVideoModel);
    }
}
