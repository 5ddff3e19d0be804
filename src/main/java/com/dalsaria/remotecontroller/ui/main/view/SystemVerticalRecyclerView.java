/*
 * A four-column vertical grid of FunModel entries, each showing a center-cropped icon with a
 * default image while loading and on failure, plus its name. SpacingDecoration adds fixed dp
 * insets around every cell. Data arrives through the adapter returned by
 * getMultipleItemQuickAdapter, and refreshItem rebinds a single position. This view registers no
 * tap handling.
 */
package com.dalsaria.remotecontroller.ui.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

public class SystemVerticalRecyclerView extends RecyclerView {
    private VerticalFunAdapter adapter;
    private List<FunModel> items = new ArrayList<>();

    public SystemVerticalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SystemVerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemVerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Four spans in vertical orientation, not reversed, so items fill rows left to right, four
        // to a row.
        setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        addItemDecoration(new SpacingDecoration());
        adapter = new VerticalFunAdapter(items);
        setAdapter(adapter);
    }

    public VerticalFunAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class VerticalFunAdapter extends BaseQuickAdapter<FunModel, BaseViewHolder> {
        /**
         * Created once, on the first bind, with a 12 dp radius measured from the item view's
         * context, and then kept for every later bind.
         */
        com.bumptech.glide.load.resource.bitmap.RoundedCorners cornerTransform;

        public VerticalFunAdapter(List<FunModel> data) {
            super(R.layout.item_system_fun, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, FunModel item) {
            try {
                // The radius needs a Context to convert dp to pixels, so creation waits until an
                // item view supplies one.
                if (cornerTransform == null) {
                    cornerTransform = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dp2px(helper.itemView.getContext(), 12.0F));
                }
                bindItem(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindItem(BaseViewHolder helper, FunModel item) {
            ImageView appIcon = helper.getView(R.id.app_icon);
            // Each bind builds new options that crop the image to fill the icon view.
            GlideOptions requestOptions = new GlideOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()});
            GlideApp.with(getContext()).load(item.getIcon()).placeholder(R.mipmap.img_default_device).apply(requestOptions).error(R.mipmap.img_default_device).into(appIcon);
            TextView tvTitle = helper.getView(R.id.app_tv);
            tvTitle.setText(item.getName());
        }

        /** Redraws the item the screen changed. */
        public void refreshItem(int position) {
            notifyItemChanged(position);
        }
    }

    /**
     * Each cell gets 5 dp on the top, left and right and 15 dp at the bottom. Two neighboring
     * columns are therefore 10 dp apart and two rows are 20 dp apart (15 dp bottom plus 5 dp top).
     */
    public class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // The base call sets all offsets to zero, and the four fields below then overwrite
            // every side.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DisplayUtils.dpToPx(15);
            outRect.top = DisplayUtils.dpToPx(5);
            outRect.left = DisplayUtils.dpToPx(5);
            outRect.right = DisplayUtils.dpToPx(5);
        }
    }
}
