/*
 * Shows album entries as one horizontal, snapping row of cover images with titles. The adapter
 * keeps the `movies` list as its data and picks a row layout from each model's item type. A click
 * on a row passes that model's jump config to JumpUtil. When a scroll settles, the first visible
 * position goes to the listener set with setOnScrollToListener. The spacing decoration gives the
 * last item a wide right inset that is computed from the view's height and the screen width.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.util.CenterSnapHelper;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：合集
 */
public class SameAlbumRecyclerView extends RecyclerView {

    private static final String TAG = SameAlbumRecyclerView.class.getSimpleName();

    //数据集
    private List<AlbumMovieModel> movies = new ArrayList<>();
    /**
     * Created once in init and never replaced, so getMultipleItemQuickAdapter always returns this
     * same instance.
     */
    private AlbumAdapter adapter;// 适配器
    private LinearLayoutManager layoutManager;//布局管理器

    /**
     * Null until setOnScrollToListener is called; the scroll callback checks it before each use.
     */
    private AlbumScrollListener scrollListener;
    private AlbumItemClickListener itemClickListener;

    public SameAlbumRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameAlbumRecyclerView(Context context) {
        this(context, null);
    }

    public SameAlbumRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once from the three-argument constructor, which the other two constructors reach by
     * chaining.
     */
    private void init(Context context) {
        new CenterSnapHelper().attachToRecyclerView(this);
        //初始化布局管理器
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        //添加间距
        addItemDecoration(new AlbumSpacingDecoration());
        // The adapter is given the field's list, so the adapter and the view start with the same
        // list object.
        adapter = new AlbumAdapter(movies);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动停止时回调当前位置
                if (newState == SCROLL_STATE_IDLE) {
                    // Read only when the state becomes SCROLL_STATE_IDLE, so a fling reports once,
                    // at the end. With no laid-out items this is RecyclerView.NO_POSITION (-1),
                    // and that value is passed on unchanged.
                    int currentPosition = layoutManager.findFirstVisibleItemPosition();
                    if (null != scrollListener) {
                        scrollListener.onScrollTo(currentPosition);
                    }
                }
            }
        });
    }

    public void setOnScrollToListener(AlbumScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setOnItemClickListener(AlbumItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callers fill or replace the row's data through this adapter.
     */
    public AlbumAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    public class AlbumAdapter extends BaseMultiItemQuickAdapter<AlbumMovieModel, BaseViewHolder> {

        public AlbumAdapter(List<AlbumMovieModel> data) {
            super(data);
            // Models whose getItemType() is 103 use item_same_album, and those returning 104 use
            // item_same_album_next.
            addItemType(103, R.layout.item_same_album);
            addItemType(104, R.layout.item_same_album_next);
        }

        @Override
        protected void convert(BaseViewHolder holder, AlbumMovieModel model) {
            // An exception thrown while binding one row is printed and goes no further, so it does
            // not escape onBindViewHolder.
            try {
                // Item types other than 103 and 104 reach no case, and nothing is bound for them.
                switch (model.getItemType()) {
                    case 103:
                        bindNormalItem(holder, model);
                        break;
                    case 104:
                        bindNextItem(holder, model);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindNormalItem(BaseViewHolder holder, AlbumMovieModel model) {
            ImageView albumImg = holder.getView(R.id.item_same_album_img);
            TextView albumNameTv = holder.getView(R.id.item_same_album_film_name_tv);
            // CenterCrop runs before RoundedCorners, so the 3dp corners are cut on the cropped
            // bitmap. The placeholder shows until the load finishes.
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(albumImg);
            albumNameTv.setText(model.getTitle());
            // A new listener is set on every bind, so a recycled holder always opens the model it
            // currently shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig());
                }
            });
        }

        private void bindNextItem(BaseViewHolder holder, AlbumMovieModel model) {
            ImageView albumImg = holder.getView(R.id.item_same_album_img);
            TextView albumNameTv = holder.getView(R.id.item_same_album_film_name_tv);
            Glide.with(holder.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(albumImg);
            albumNameTv.setText(model.getTitle());
            // Binds the same views and the same placeholder as bindNormalItem. The click goes
            // through openJump, which sends the model's jump config to JumpUtil.
            holder.itemView.setOnClickListener(v -> openJump(holder, model, v));
        }

        private void openJump(BaseViewHolder holder, AlbumMovieModel model, View v) {
            JumpUtil.dealWithJumpConfig(holder.itemView.getContext(), model.getJumpConfig());
        }

    }

    /**
     * The position is the value layoutManager.findFirstVisibleItemPosition() gives once scrolling goes idle.
     */
    public interface AlbumScrollListener {

        void onScrollTo(int position);
    }

    public interface AlbumItemClickListener {
    }

    class AlbumSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // The base call zeroes outRect, so top and bottom stay 0 and only left and right are
            // set below.
            super.getItemOffsets(outRect, view, parent, state);

            // Only the adapter's last position gets the wide right inset.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.left = DisplayUtils.dpToPx(5);
                // The inset formula is chosen by getPtype() of the last data element, compared
                // with 103. It does not use getItemType().
                if (getMultipleItemQuickAdapter().getData().get(parent.getAdapter().getItemCount() - 1).getPtype() == 103) {
                    // Takes the screen width, subtracts 10dp, then subtracts (view height − 20dp)
                    // × 126 / 175 using integer division. Example: with a 1080px screen, a 300px
                    // height and dpToPx giving 30 for 10dp and 60 for 20dp: 240 × 126 / 175 = 172,
                    // and 1080 − 30 − 172 = 878px.
                    outRect.right = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(10) - (getHeight() - DisplayUtils.dpToPx(20)) * 126 / 175;
                } else {
                    // Uses the same formula with the factor 203 / 114. With the numbers above: 240
                    // × 203 / 114 = 427, and 1080 − 30 − 427 = 623px.
                    outRect.right = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(10) - (getHeight() - DisplayUtils.dpToPx(20)) * 203 / 114;
                }
            } else {
                // Every other item gets 5dp on each side, which puts 10dp between neighbours.
                outRect.left = DisplayUtils.dpToPx(5);
                outRect.right = DisplayUtils.dpToPx(5);
            }
        }
    }
}
