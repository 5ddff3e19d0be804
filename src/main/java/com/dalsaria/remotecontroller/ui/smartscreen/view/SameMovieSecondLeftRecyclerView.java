/*
 * Shows a vertical side menu whose rows use one of three layouts, picked by item type: image
 * buttons, text entries and an edu row that only reacts to taps. A tap on any bound row just
 * reports its adapter position to OnMenuClickListener. The highlight moves only when a caller
 * calls setSelectPosition, which redraws the whole list. Image and text rows style themselves from
 * that shared index on each bind, and the two filter icons are loaded once and shared by every
 * text row.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.main.hot.layoutmanager.CenterLayoutManager;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class SameMovieSecondLeftRecyclerView extends RecyclerView {
    private List<LeftMenuModel> menuModelList = new ArrayList<LeftMenuModel>();
    private CenterLayoutManager linearLayoutManager;
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private OnMenuClickListener onMenuClickListener;
    private Context mContext;
    private Drawable leftDrawable;
    private Drawable leftSelectedDrawable;


    public SameMovieSecondLeftRecyclerView(Context context) {
        this(context, null);
    }

    public SameMovieSecondLeftRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameMovieSecondLeftRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        mContext = context;
        linearLayoutManager = new CenterLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon's bounds
        // are set once here to its minimum size and reused by every bind.
        leftDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_sidenav_filter_nor);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());

        leftSelectedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_sidenav_filter_foc);
        leftSelectedDrawable.setBounds(0, 0, leftSelectedDrawable.getMinimumWidth(), leftSelectedDrawable.getMinimumHeight());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter {
        private AppCompatTextView menuTv;
        private ImageView leftIcon;
        /**
         * Position of the highlighted row, starting at 0. Taps leave it unchanged; only
         * setSelectPosition writes it.
         */
        private int selectPosition;

        public MultipleItemQuickAdapter(@Nullable List<LeftMenuModel> data) {
            super(data);
            // The item's type number picks the layout: 1 image, 2 text, 3 edu. An item reporting
            // any other number has no layout registered here.
            addItemType(2, R.layout.item_menu_tv);
            addItemType(1, R.layout.item_menu_img);
            addItemType(3, R.layout.item_menu_edu);
            selectPosition = 0;
        }

        private void convert(BaseViewHolder holder, LeftMenuModel item) {
            int type = holder.getItemViewType();
            switch (type) {
                case 1: //类型图片
                    initImgMenu(holder, item);
                    break;
                case 2://文本
                    intMenu(holder, item);
                    break;
                case 3://教育
                    initImgEdu(holder, item);
                    break;
            }
        }

        //教育
        private void initImgEdu(BaseViewHolder holder, LeftMenuModel item) {
            // Edu rows get only a click listener; the selected index does not restyle them.
            holder.itemView.setOnClickListener(view -> {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(holder.getAdapterPosition());
                }
            });

        }

        //类型图片
        private void initImgMenu(BaseViewHolder holder, LeftMenuModel item) {
            ImageView imageView = holder.getView(R.id.item_same_controller_right_img);
            // The selected image row gets drawable_bg_circle_white_100 and the others get
            // drawable_bg_circle_white. The picture loads over that background and falls back to
            // icon_monster_online if loading fails.
            imageView.setBackgroundResource(holder.getAdapterPosition() == selectPosition ? R.drawable.drawable_bg_circle_white_100 : R.drawable.drawable_bg_circle_white);
            GlideApp
                    .with(holder.itemView.getContext())
                    .load(item.getPic())
                    .error(R.mipmap.icon_monster_online)
                    .into(imageView);
            holder.itemView.setOnClickListener(view -> {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(holder.getAdapterPosition());
                }
            });
        }

        //类型文本 筛选  类型 其他
        private void intMenu(BaseViewHolder holder, LeftMenuModel item) {
            menuTv = holder.getView(R.id.item_same_menu_content);
            leftIcon = holder.getView(R.id.item_same_menu_icon);
            // The row named "筛选" hides the marker and puts the filter icon left of its text, using
            // the focused icon when selected. Every other row clears that icon and shows the
            // marker only when selected.
            if ("筛选".equals(item.getName())) {
                leftIcon.setVisibility(View.GONE);
                menuTv.setCompoundDrawables(holder.getAdapterPosition() == selectPosition ? leftSelectedDrawable : leftDrawable, null, null, null);
            } else {
                leftIcon.setImageResource(R.mipmap.icon_sidenav_mark_foc);
                // INVISIBLE keeps the marker's space in the layout on unselected rows, whereas the
                // "筛选" row uses GONE.
                leftIcon.setVisibility(holder.getAdapterPosition() == selectPosition ? View.VISIBLE : View.INVISIBLE);
                // Clearing the compound drawable matters because a recycled holder may have shown
                // the "筛选" row before.
                menuTv.setCompoundDrawables(null, null, null, null);
            }
            menuTv.setText(item.getName());
            // Selected text rows get the gradient background and color_FFFFFF text; the others get
            // a color_00000000 background and a54_black text.
            holder.itemView.setBackgroundResource(holder.getAdapterPosition() == selectPosition ? R.drawable.drawable_rectangle_gradient_3 : R.color.color_00000000);
            menuTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), holder.getAdapterPosition() == selectPosition ? R.color.color_FFFFFF : R.color.a54_black));
            holder.itemView.setOnClickListener(view -> {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            // Dispatches on the holder's view type, which was set from the item's type when the
            // holder was created. Values outside 1 to 3 fall through, leaving the row unbound and
            // without a click listener.
            LeftMenuModel itemBean = (LeftMenuModel) item;
            int type = holder.getItemViewType();
            switch (type) {
                case 1: //类型图片
                    initImgMenu(holder, itemBean);
                    break;
                case 2://文本
                    intMenu(holder, itemBean);
                    break;
                case 3://教育
                    initImgEdu(holder, itemBean);
                    break;
            }
        }

        public int getCurrentSelectPosition() {
            return selectPosition;
        }

        /**
         * Stores the index and redraws every row, so the previous selection loses its styling.
         * Call this from onMenuClick if a tap should move the highlight.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

    public interface OnMenuClickListener {
        /**
         * position is the holder's adapter position, read at tap time.
         */
        void onMenuClick(int position);
    }
}
