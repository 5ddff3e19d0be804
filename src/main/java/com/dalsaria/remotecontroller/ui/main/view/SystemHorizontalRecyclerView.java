/*
 * A horizontal strip of FunModel tiles sized so that four fill the screen width. The tile width is
 * computed once at construction, and each bind applies it to the tile's layout params along with a
 * center-cropped icon and the name at 12sp. A tile at adapter position 0 falls back to its own
 * icon if loading fails. A tap reports the tile's current adapter position and its model to the
 * listener set with setOnItemAddListener.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SystemHorizontalRecyclerView extends RecyclerView {
    private OnFunClickListener itemClickListener;
    private HorizontalFunAdapter adapter;
    private List<FunModel> items = new ArrayList<>();
    /**
     * Computed once in initView and applied to every tile in bindItem; nothing in this class
     * recomputes it later.
     */
    private int itemWidth;

    public SystemHorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SystemHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Four items fit the screen width minus the side margins
        itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(10f) * 2) / 4;
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new HorizontalFunAdapter(items);
        setAdapter(adapter);
    }

    /**
     * Data is supplied through this adapter, since the list it was built on is private.
     */
    public HorizontalFunAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public void setOnItemAddListener(OnFunClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public class HorizontalFunAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {

        public HorizontalFunAdapter(List<FunModel> data) {
            super(R.layout.layout_widget_fun, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FunModel item) {
            try {
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder helper, FunModel item) {
            // The cast requires the item layout's root to be a ConstraintLayout; any other root
            // throws, and convert catches and prints the exception.
            ConstraintLayout itemView = (ConstraintLayout) helper.itemView;
            // Changes the existing layout params in place, so every tile takes itemWidth whatever
            // width the layout file declares.
            itemView.getLayoutParams().width = itemWidth;
            ImageView boxImg = helper.getView(R.id.box_img);
            TextView boxText = helper.getView(R.id.box_tv);
            // Set on every bind, which overrides any text size given in the layout.
            boxText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            GlideOptions requestOptions = new GlideOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()});
            // Every tile shows the same placeholder while loading, but when loading fails position
            // 0 shows icon_system_findcontroller and every other position shows the default image.
            GlideApp.with(getContext()).load(item.getIcon()).placeholder(R.mipmap.img_default_device).apply(requestOptions).error(helper.getAdapterPosition() == 0 ? R.mipmap.icon_system_findcontroller : R.mipmap.img_default_device).into(boxImg);
            boxText.setText(item.getName());
            helper.itemView.setOnClickListener(v -> notifyClick(helper, item, v));
        }

        /**
         * The position is read when the tap happens, not when the tile is bound, so it reflects
         * any moves since binding; RecyclerView reports -1 (NO_POSITION) for a holder whose
         * position is unknown.
         */
        private void notifyClick(BaseViewHolder helper, FunModel item, View itemView) {
            if (itemClickListener != null) {
                itemClickListener.onClick(helper.getAdapterPosition(), item);
            }
        }
    }

    public interface OnFunClickListener {
        void onClick(int position, FunModel funModel);
    }
}
