/*
 * Shows function entries in a horizontally scrolling row. Each entry is sized to a quarter of the
 * screen width less side padding, so four fit on screen and the rest scroll. A tap reports the
 * entry's current adapter position and its model to the click listener. Unlike the manage grids,
 * there is no badge and no tap filtering.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SpecialHorizontalRecyclerView extends RecyclerView {

    private HorizontalAdapter adapter;
    private List<FunModel> dataList = new ArrayList<>();
    private OnItemClickListener clickListener;
    /**
     * Pixel width given to every row item. Example: if dpToPx(10) is 30 px on a 1080 px wide
     * screen, then (1080 - 60) / 4 = 255 px, and integer division drops any remainder.
     */
    private int itemWidth;

    public SpecialHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public SpecialHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int padding = 10;
        // Four items fill the screen width minus the side padding
        itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(padding) * 2) / 4;

        // Horizontal, not reversed, so the first entry sits at the left edge.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        adapter = new HorizontalAdapter(dataList);
        setAdapter(adapter);
    }

    public HorizontalAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Despite the name, stores the listener called on every tap, whatever the entry.
     */
    public void setOnItemAddListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class HorizontalAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {

        public HorizontalAdapter(List<FunModel> data) {
            super(R.layout.layout_widget_fun, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunModel item) {
            // Any exception while binding is printed and dropped, so one bad item does not stop
            // the row from drawing.
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The layout's root must be a ConstraintLayout for the width cast; its width is set from
         * itemWidth before the child views are filled.
         */
        private void bindItem(BaseViewHolder helper, FunModel item) {
            ((ConstraintLayout) helper.itemView).getLayoutParams().width = itemWidth;

            ImageView boxImg = helper.getView(R.id.box_img);
            TextView boxTv = helper.getView(R.id.box_tv);
            boxTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            // The placeholder is the same for every entry, but the failure image depends on
            // position: the first entry falls back to the controller icon, and every later one to
            // the default device image.
            GlideApp.with(getContext()).load(item.getIcon())
                    .placeholder(R.mipmap.img_default_device)
                    .apply(new GlideOptions()
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}))
                    .error(helper.getAdapterPosition() == 0 ? R.mipmap.icon_fun_controller : R.mipmap.img_default_device)
                    .into(boxImg);
            boxTv.setText(item.getName());
            // The holder is captured instead of a fixed index, so the position is read when the
            // tap happens and reflects any moves since binding.
            helper.itemView.setOnClickListener(v -> onItemClick(helper, item, v));
        }

        private void onItemClick(BaseViewHolder helper, FunModel funModel, View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while the row
            // is being removed or before pending changes are laid out; the listener receives that
            // value as is.
            if (clickListener != null) {
                clickListener.onClick(helper.getAdapterPosition(), funModel);
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, FunModel boxModel);
    }
}
