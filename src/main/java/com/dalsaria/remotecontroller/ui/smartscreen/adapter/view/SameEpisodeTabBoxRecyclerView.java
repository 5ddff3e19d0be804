/*
 * Shows episode names as fixed-width tabs in a horizontal list that snaps items toward the centre.
 * Selected tabs get the blue text colour. There is no click handling or scroll reporting. The
 * adapter is built once in init() around the view's own empty list, and callers fill it through
 * getMultipleItemQuickAdapter().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SameEpisodeTabBoxRecyclerView extends RecyclerView {
    private TabBoxAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Given to the adapter at construction and empty at first; tabs appear only after data is
     * supplied through the adapter.
     */
    private List<SameControllerMovieDetailEpisode> episodes = new ArrayList<>();

    public SameEpisodeTabBoxRecyclerView(Context context) {
        this(context, null);
    }

    public SameEpisodeTabBoxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameEpisodeTabBoxRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets up snapping, a horizontal layout, the spacing decoration and the adapter. Each
     * constructor path reaches this through the three-argument constructor.
     */
    private void init(Context context) {
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(SameEpisodeTabBoxRecyclerView.this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        addItemDecoration(new TabSpaceDecoration());
        // The adapter field and the displayed adapter are one object, so
        // getMultipleItemQuickAdapter() returns what the view uses.
        setAdapter(adapter = new TabBoxAdapter(episodes));
    }

    public TabBoxAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /**
     * Binds each episode to an item_episode_tab row, showing its name instead of its number.
     */
    public class TabBoxAdapter extends BaseQuickAdapter<SameControllerMovieDetailEpisode, BaseViewHolder> {

        public TabBoxAdapter(List<SameControllerMovieDetailEpisode> items) {
            super(R.layout.item_episode_tab, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, SameControllerMovieDetailEpisode item) {
            // A failed bind prints its stack trace and leaves the row partly bound instead of
            // crashing the list.
            try {
                bindView(helper, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindView(BaseViewHolder helper, SameControllerMovieDetailEpisode item) {
            TextView eNumTV = helper.getView(R.id.item_episode_eNum);
            // Background, text size and width are all reset on each bind, so a recycled row never
            // keeps an earlier look.
            eNumTV.setBackgroundResource(R.drawable.drawable_placeholder_bg_episode);
            eNumTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Writes straight into the existing layout params, which take effect when the row is
            // next measured. 75dp is 225 px at density 3.
            eNumTV.getLayoutParams().width = DisplayUtils.dpToPx(75.0F);
            int isSelect = item.getIsSelect();
            // Only isSelect == 1 gives the color_2FA0E3 text; every other value gives white.
            eNumTV.setTextColor(ContextCompat.getColor(helper.itemView.getContext(),
                    isSelect == 1 ? R.color.color_2FA0E3 : R.color.color_FFFFFF));
            // The concatenation turns the name into text, so a null name displays as the word
            // null.
            eNumTV.setText(item.getName() + "");
        }
    }

    /**
     * Same spacing as the episode list. The wide last gap is (screen width − 150dp) × 4/5, about
     * 504 px on a 1080 px screen at density 3. A single item takes the first branch and gets no
     * wide gap.
     */
    class TabSpaceDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
                outRect.right = DisplayUtils.dpToPx(5.0F);
            } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(150.0F)) * 4 / 5);
            } else {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
            }
        }
    }
}
