/*
 * Shows app entries in a single horizontal row where four items fill the screen width minus side
 * spacing, and reports taps to a listener the caller sets. The constructor computes the item width
 * once, then installs a horizontal LinearLayoutManager and a ShortcutAdapter over the items list.
 * The adapter reads itemWidth and itemAddListener from the enclosing view each time it binds a
 * row. An entry whose appid is 0 is drawn as an "add app" tile instead of a loaded icon.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.GlideRoundedCornersTransform;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class AppHorizontalRecyclerView extends RecyclerView {

    /**
     * Created in initLayout and handed out by getMultipleItemQuickAdapter, which is how callers
     * change what the row shows.
     */
    private ShortcutAdapter adapter;
    /**
     * Backing list handed to the adapter; it starts empty.
     */
    private List<AppInfoModel> items = new ArrayList<>();
    private int itemWidth;
    private OnItemAddListener itemAddListener;

    public AppHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public AppHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context c) {
        // Each item gets a quarter of the screen width after ten dp of spacing is taken off each
        // side. For example, with a 1080 px screen and a 30 px result from dpToPx(10), the width
        // is (1080 - 60) / 4 = 255 px, and integer division drops any remainder.
        int spc = DisplayUtils.dpToPx(10.0F);
        int wid = DisplayUtils.getScreenWidth() - spc * 2;
        itemWidth = wid / 4;
        setLayoutManager(new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShortcutAdapter(items);
        setAdapter(adapter);
    }

    public ShortcutAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public void setOnItemAddListener(OnItemAddListener l) {
        itemAddListener = l;
    }

    public interface OnItemAddListener {
        void onClick(AppInfoModel model);
    }

    public class ShortcutAdapter extends BaseQuickAdapter<AppInfoModel, BaseViewHolder> {

        public ShortcutAdapter(List<AppInfoModel> models) {
            super(R.layout.item_app_shortcut, models);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AppInfoModel model) {
            // Any exception while binding is printed and swallowed, so one bad entry leaves its
            // row partly bound instead of stopping the list.
            try {
                bindItem(baseViewHolder, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder viewHolder, AppInfoModel model) {
            ConstraintLayout layout = (ConstraintLayout) viewHolder.itemView;
            // Forces every tile to the computed quarter width on each bind, overriding the width
            // set by the item layout.
            layout.getLayoutParams().width = itemWidth;
            ImageView appImg = viewHolder.getView(R.id.app_icon);
            TextView appText = viewHolder.getView(R.id.app_tv);
            // appid 0 marks the add entry: it shows the add string and icon and skips the image
            // load.
            if (model.getAppid() == 0) {
                appText.setText(viewHolder.itemView.getContext().getString(R.string.app_add_app));
                appImg.setImageResource(R.mipmap.icon_add_app);
            } else {
                // Loads the icon with a 12-radius rounding on all corners, showing the same
                // fallback image while loading and on failure.
                GlideApp.with(getContext())
                        .load(model.getAppico())
                        .placeholder(R.mipmap.icon_monster_online)
                        .apply(new GlideOptions()
                                .transform(new com.bumptech.glide.load.Transformation[]{new GlideRoundedCornersTransform(12.0F, GlideRoundedCornersTransform.CornerType.ALL)}))
                        .error(R.mipmap.icon_monster_online)
                        .into(appImg);
                appText.setText(model.getApptitle());
            }

            // The listener is set again on each bind so that a click carries the model now shown
            // in this recycled row.
            viewHolder.itemView.setOnClickListener(v -> {
                onItemClick(model, v);
            });
        }

        private void onItemClick(AppInfoModel model, View v) {
            // Taps are ignored until setOnItemAddListener is called; the add entry is forwarded
            // like any other model.
            if (itemAddListener != null) {
                itemAddListener.onClick(model);
            }
        }

    }

}
