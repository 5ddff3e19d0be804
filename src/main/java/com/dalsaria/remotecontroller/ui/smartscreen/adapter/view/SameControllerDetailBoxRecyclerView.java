/*
 * Shows a smart-screen detail page as a vertical list of typed lines: a top summary, section
 * titles, actor rows, posters, recommendation rows, episode pickers and album rows. The inner
 * adapter turns each line into its concrete model with a Gson round trip, and most row types fill
 * a nested list view whose data is replaced in place. After a user drag ends, the scroll listener
 * snaps the list to a line near the middle of the screen and reports a position through
 * OnScrollToListener. The touch listener reports a downward pull made while the first line is
 * fully shown. The item decoration spaces lines by their type.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieDetailTitleModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SameControllerDetailBoxRecyclerView extends RecyclerView {
    private static final String TAG = SameControllerDetailBoxRecyclerView.class.getSimpleName();
    /**
     * Built once in init over lineModels; the idle-state handling reads line types through
     * getMultipleItemQuickAdapter, which returns this same instance.
     */
    private SameControllerDetailLineAdapter adapter;

    // 显示分行列表数据
    private List<SameControllerMovieDetailLineModel> lineModels = new ArrayList<>();
    // RecyclerView 点击事件
    private OnItemClickListener onItemClickListener;
    // RecyclerView 滚动事件
    private OnScrollToListener onScrollToListener;
    private OnItemClickFilterListener onItemClickFilterListener;
    // 拖动之后，滚动停止时是否需要处理
    private boolean canLoadMore;
    // 滚动的位置
    private int scrollPosition = 0;
    // LayoutManager
    private LinearLayoutManager layoutManager;
    // 触屏的位置
    float touchStartY;

    /**
     * onScrolledTo gets the line chosen after a drag settles, possibly shifted by one as decided
     * in the idle handling; onPullDown fires when the list is pulled down from its first line.
     */
    public interface OnScrollToListener {
        void onScrolledTo(int position);

        void onPullDown();
    }

    public interface OnItemClickListener {
    }

    public interface OnItemClickFilterListener {
    }

    public void setOnItemClickFilterListener(OnItemClickFilterListener listener) {
        onItemClickFilterListener = listener;
    }

    public void setOnScrollToListener(OnScrollToListener listener) {
        onScrollToListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public SameControllerDetailBoxRecyclerView(Context context) {
        this(context, null);
    }

    public SameControllerDetailBoxRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameControllerDetailBoxRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Wires the vertical layout manager, decoration, adapter, scroll listener and touch listener;
     * the layout manager field is assigned first because both listeners query it for visible
     * positions.
     */
    private void init(Context context) {
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        addItemDecoration(new SameControllerDetailBoxItemDecoration());
        adapter = new SameControllerDetailLineAdapter(lineModels);
        setAdapter(adapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int lastCompletelyVisibleItemPosition;
                // Only an idle state that follows a user drag is handled; idle states reached
                // without a drag, such as the end of the snap scroll, fall through.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore) {
                    // Returning here leaves canLoadMore true, so a later idle state is handled
                    // again once a listener is set.
                    if (onScrollToListener == null) {
                        return;
                    }
                    canLoadMore = false;
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (firstCompletelyVisibleItemPosition == 0) {
                        scrollPosition = 1;
                    } else {
                        // Example: first 3 and last 6 give sum 9, which is odd, so 9 / 2 = 4 plus
                        // 1 gives 5; first 2 and last 6 give sum 8, so the target is 4.
                        scrollPosition = ((firstVisibleItemPosition + lastVisibleItemPosition) % 2 == 0) ? (firstVisibleItemPosition + lastVisibleItemPosition) / 2 : ((firstVisibleItemPosition + lastVisibleItemPosition) / 2) + 1;
                    }
                    // Bounds guard against the adapter's item count; with no visible lines both
                    // positions are -1, the sum -2 gives -1, and the method returns here.
                    if (scrollPosition < 0 || scrollPosition > recyclerView.getAdapter().getItemCount()) {
                        return;
                    }
                    // When the final line is completely visible, that last index is reported
                    // rather than the snap target.
                    if (lastCompletelyVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        onScrollToListener.onScrolledTo(lastCompletelyVisibleItemPosition);
                    } else if ((getMultipleItemQuickAdapter().getData().get(scrollPosition).getType() == 0) || getMultipleItemQuickAdapter().getData().get(scrollPosition).getType() == 100) {
                        onScrollToListener.onScrolledTo(scrollPosition - 1);
                    } else {
                        onScrollToListener.onScrolledTo(scrollPosition);
                    }
                    // The scroll runs only for an index below the layout manager's item count; a
                    // new State object fills the required parameter of smoothScrollToPosition.
                    if (scrollPosition < layoutManager.getItemCount()) {
                        layoutManager.smoothScrollToPosition(recyclerView, new State(), scrollPosition);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canLoadMore = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        setOnTouchListener((view, motionEvent) -> {
            return handleTouch(view, motionEvent);
        });
    }

    /**
     * Detects a pull-down gesture from raw touch coordinates; it only observes events and never
     * consumes them.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && touchStartY != 0) {
                    // The 150 threshold is in raw pixels, not dp, and the check runs on every MOVE
                    // and on UP, so one long pull can call onPullDown many times; for example, a
                    // press at Y 400 moved to 560 gives 160, which is above 150.
                    if (motionEvent.getRawY() - touchStartY > 150) {
                        if (onScrollToListener != null) {
                            onScrollToListener.onPullDown();
                        }
                    }
                }
                break;
        }
        // Returning false lets the RecyclerView handle the same event, so normal scrolling still
        // works.
        return false;
    }


    /**
     * 详情分行列表
     */
    public class SameControllerDetailLineAdapter
            extends BaseMultiItemQuickAdapter<SameControllerMovieDetailLineModel, BaseViewHolder> {

        /**
         * Maps each line type to its row layout; type -1 shares the type-42 layout, but convert
         * has no case for it, so such rows are inflated and not bound.
         */
        public SameControllerDetailLineAdapter(List<SameControllerMovieDetailLineModel> data) {
            super(data);
            addItemType(101, R.layout.item_same_detail_top);
            addItemType(100, R.layout.item_line_title_100);
            addItemType(11, R.layout.item_movie_item_11_ad);
            addItemType(3, R.layout.item_actor_recyclerview);
            addItemType(1, R.layout.item_movie_recyclerview);
            addItemType(102, R.layout.item_same_controller_box_episode);
            addItemType(2, R.layout.item_same_controller_movie_relative_episode_box);
            addItemType(21, R.layout.item_movie_recyclerview_album);
            addItemType(42, R.layout.item_movie_recyclerview_42);
            addItemType(-1, R.layout.item_movie_recyclerview_42);
        }


        @Override
        protected void convert(BaseViewHolder helper, SameControllerMovieDetailLineModel item) {
            // Height is set back to WRAP_CONTENT on every bind, so a recycled row is sized by its
            // new content.
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            try {
                // Dispatch uses the holder's view type, which comes from the types registered in
                // the constructor; any type without a case binds nothing.
                switch (helper.getItemViewType()) {
                    case 100:
                        bindTitleLine(helper, item);
                        break;

                    case 101:
                        bindDetailTop(helper, item);
                        break;

                    case 3:
                        bindActorLine(helper, item);
                        break;

                    case 11:
                        bindMovieItemLine(helper, item);
                        break;

                    case 1:
                        bindSecondVideoLine(helper, item);
                        break;

                    case 102:
                        bindEpisodeLine(helper, item);
                        break;

                    case 2:
                        bindRelativeEpisodeLine(helper, item);
                        break;

                    case 21:
                        bindAlbumLine(helper, item);
                        break;

                    case 42:
                        bindLine42(helper, item);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 点播的详情展示
        private void bindDetailTop(BaseViewHolder helper, SameControllerMovieDetailLineModel item) {
            try {
                TextView titleTv = helper.getView(R.id.same_detail_title_tv);
                TextView infoTv = helper.getView(R.id.same_detail_info_tv);
                TextView introduceTv = helper.getView(R.id.same_detail_introduce_tv);

                // Gson round trip: the first raw item is serialized to JSON and parsed back, which
                // converts whatever object the line holds into SameControllerMovieDetailModel.
                SameControllerMovieDetailModel detailModel = GsonProvider.getAdaptedGson().
                        fromJson(GsonProvider.getAdaptedGson()
                                .toJson(item.getItems().get(0)), new TypeToken<SameControllerMovieDetailModel>() {
                        }.getType());
                titleTv.setText(detailModel.getTitle());
                // The info line is the score, a space, then the category, with only the score
                // characters coloured; for example, score 8.5 and category Drama give "8.5 Drama"
                // with the span over indices 0 to 3. With an empty category, infoTv is not set in
                // this bind.
                if (!TextUtils.isEmpty(detailModel.getInfoCat())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String scoreText = String.valueOf(detailModel.getScore());
                    builder.append(scoreText)
                            .append(" ");
                    builder.append(detailModel.getInfoCat());
                    builder.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FEFF00)
                    ), 0, scoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    infoTv.setText(builder);
                }
                // The resource text is set first and the description appended, so the description
                // follows the introduction label in the same view.
                introduceTv.setText(R.string.smart_screen_introduction);
                introduceTv.append(detailModel.getDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 点播的标题展示
        private void bindTitleLine(BaseViewHolder helper,
                                   SameControllerMovieDetailLineModel item) {
            // Only the first item of the line is read, converted by the same Gson round trip into
            // the title model.
            MovieDetailTitleModel titleModel = GsonProvider.getAdaptedGson().
                    fromJson(GsonProvider.getAdaptedGson()
                            .toJson(item.getItems().get(0)), new TypeToken<MovieDetailTitleModel>() {
                    }.getType());

            TextView title = helper.getView(R.id.item_same_movie_right_100_tv);
            title.setText(titleModel.getTitle());
            title.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color_FFFFFF));
            TextView subtitle = helper.getView(R.id.item_same_movie_title_sub_tv);
            // INVISIBLE rather than GONE, so the empty subtitle still takes its space in the
            // layout.
            if (NullSafeUtils.isEmpty(titleModel.getSubTitle())) {
                subtitle.setVisibility(View.INVISIBLE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(titleModel.getSubTitle());
            }
        }

        // 演员表
        private void bindActorLine(BaseViewHolder helper,
                                   SameControllerMovieDetailLineModel item) {

            // Unlike the single-item rows, the whole item list is converted, one ActorItemModel
            // per entry.
            List<ActorItemModel> actors = GsonProvider.getAdaptedGson().
                    fromJson(GsonProvider.getAdaptedGson()
                            .toJson(item.getItems()), new TypeToken<List<ActorItemModel>>() {
                    }.getType());

            SameActorLineRecyclerView boxRecyclerView = helper.getView(R.id.same_box_detail_actor_list);
            // The nested adapter's list is cleared and refilled in place and then fully refreshed,
            // so rebinding a recycled row replaces the previous line's actors.
            boxRecyclerView.getMultipleItemQuickAdapter().getData().clear();
            boxRecyclerView.getMultipleItemQuickAdapter().getData().addAll(actors);
            boxRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        // 单个海报
        private void bindMovieItemLine(BaseViewHolder helper,
                                       SameControllerMovieDetailLineModel item) {
            final SameControllerMovieDetailItemModel model = GsonProvider.getAdaptedGson().
                    fromJson(GsonProvider.getAdaptedGson()
                                    .toJson(item.getItems().get(0)),
                            SameControllerMovieDetailItemModel.class);
            ImageView imageView = helper.getView(R.id.item_same_movie_right_11_img);
            // CenterCrop runs before RoundedCorners, so the 3 dp corners are cut from the cropped
            // image; the placeholder shows while the picture loads.
            Glide.with(helper.itemView.getContext())
                    .load(model.getPic())
                    .apply(new GlideOptions().transform(new Transformation[]{
                            new CenterCrop(),
                            new RoundedCorners(DisplayUtils.dpToPx(3.0F))
                    }).placeholder(R.drawable.drawable_placeholder_bg))
                    .into(imageView);

            // The listener captures this bind's model, so each rebind of a recycled row replaces
            // it with the new line's jump target.
            imageView.setOnClickListener(v -> onMovieItemClick(helper, model, v));
        }

        private void onMovieItemClick(BaseViewHolder helper, SameControllerMovieDetailItemModel item, View v) {
            JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), item.getJumpConfig());
        }

        // 下面的推荐列表
        private void bindSecondVideoLine(BaseViewHolder helper,
                                         SameControllerMovieDetailLineModel item) {
            List<SecondVideoModel> videoModels = GsonProvider.getAdaptedGson().
                    fromJson(GsonProvider.getAdaptedGson()
                            .toJson(item.getItems()), new TypeToken<List<SecondVideoModel>>() {
                    }.getType());
            // The item click listener set next is replaced on every bind, so clicks follow the
            // current line's videos rather than a recycled row's earlier ones.
            SameMovieSecondLineRecyclerView subVideoBox = helper.getView(R.id.fragment_same_controller_right);
            //作为子控件的一些回调
            subVideoBox.setOnItemClickListener(videoModel -> {
                onSecondVideoClick(helper, videoModel); // 进入视频
            });

            subVideoBox.getMultipleItemQuickAdapter().getData().clear();
            subVideoBox.getMultipleItemQuickAdapter().getData().addAll(videoModels);
            subVideoBox.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        private void onSecondVideoClick(BaseViewHolder helper, SecondVideoModel videoModel) {
            JumpUtil.dealWithJumpConfig(helper.itemView.getContext(), videoModel.getJumpConfig());
        }

        // 选集
        private void bindEpisodeLine(BaseViewHolder helper,
                                     SameControllerMovieDetailLineModel item) {
            final SameEpisodeItemBoxRecyclerView itemBoxRecyclerView = helper.getView(R.id.item_same_controller_movie_episode_recycler); // 内容
            final SameEpisodeTabBoxRecyclerView tabBoxRecyclerView = helper.getView(R.id.item_same_controller_movie_episode_tabLayout); // 分页

            try {
                // Each entry is one group of episodes carrying its own items; the groups become
                // tabs, and their items are flattened into one list.
                final List<SameControllerMovieDetailEpisode> modelList = GsonProvider.getAdaptedGson().
                        fromJson(GsonProvider.getAdaptedGson()
                                .toJson(item.getItems()), new TypeToken<List<SameControllerMovieDetailEpisode>>() {
                        }.getType());

                List<SameControllerMovieDetailEpisode> itemData = itemBoxRecyclerView.getMultipleItemQuickAdapter().getData(); // 内容数据
                List<SameControllerMovieDetailEpisode> tabData = tabBoxRecyclerView.getMultipleItemQuickAdapter().getData(); // 标签数据

                itemData.clear();
                tabData.clear();

                // Example: groups of 30, 30 and 12 episodes give 72 rows in the item list and 3
                // tabs, in the same order.
                for (SameControllerMovieDetailEpisode episode : modelList) {
                    // 将选集数据展开
                    for (SameControllerMovieDetailEpisode model : episode.getItems()) {
                        itemData.add(model);
                    }
                    // 每组作为一个tab标签
                    tabData.add(episode);
                }
                itemBoxRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();

                // 根据滚动位置选中对应的tab
                itemBoxRecyclerView.setOnScrollPosition(position -> {

                    // Maps the reported item position to a tab by dividing by the first group's
                    // size, so the result matches only when every group but the last has that
                    // size; for example, position 45 with groups of 30 gives tab 1.
                    int indexPosition = position / modelList.get(0).getItems().size();

                    for (int i = 0; i < modelList.size(); i++) {

                        if (indexPosition == i) {
                            tabData.get(i).setIsSelect(1);
                        } else {
                            tabData.get(i).setIsSelect(0);
                        }
                        // Every tab is notified one by one after its flag is set; if indexPosition
                        // is past the last tab, none ends up selected.
                        tabBoxRecyclerView.getMultipleItemQuickAdapter().notifyItemChanged(i);
                    }

                });
                tabBoxRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
                // A tap clears every tab's flag, selects the tapped one, refreshes the tabs and
                // then moves the item list to that group's first episode.
                tabBoxRecyclerView.getMultipleItemQuickAdapter().setOnItemClickListener((adapter, view, position) -> { // tab点击之后的操作
                    for (SameControllerMovieDetailEpisode model : tabData) {
                        model.setIsSelect(0);
                    }
                    tabData.get(position).setIsSelect(1);
                    tabBoxRecyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();

                    if (itemBoxRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) itemBoxRecyclerView.getLayoutManager());
                        // The target index is the group's first episode number minus one, which
                        // expects episode numbers to be 1-based and to match flat positions; for
                        // example, a group starting at episode 31 puts row 30 at the left edge
                        // with no offset.
                        layoutManager.scrollToPositionWithOffset(tabData.get(position).getItems().get(0).getEpNum() - 1, 0);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 关联专辑
        private void bindRelativeEpisodeLine(BaseViewHolder helper, SameControllerMovieDetailLineModel item) {
            final SameRelativeEpisodeBoxRecyclerView itemBoxRecyclerView = helper.getView(R.id.item_same_controller_movie_episode_recycler); // 内容

            try {
                final List<SameControllerMovieDetailEpisodeModel> modelList = GsonProvider.getAdaptedGson().
                        fromJson(GsonProvider.getAdaptedGson()
                                .toJson(item.getItems()), new TypeToken<List<SameControllerMovieDetailEpisodeModel>>() {
                        }.getType());
                // setNewData hands the converted list to the nested adapter as its whole data set,
                // replacing the previous line's entries.
                itemBoxRecyclerView.getMultipleItemQuickAdapter().setNewData(modelList);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 专辑
        private void bindAlbumLine(BaseViewHolder helper, SameControllerMovieDetailLineModel item) {
            List<SecondVideoModel> videoModels = GsonProvider.getAdaptedGson().
                    fromJson(GsonProvider.getAdaptedGson()
                            .toJson(item.getItems()), new TypeToken<List<SecondVideoModel>>() {
                    }.getType());
            SameMovieAlbumLineRecyclerView albumBox = helper.getView(R.id.fragment_same_controller_right);
            // Clicks reuse onSecondVideoClick, so album items go through the same jump-config
            // handling as recommendation items.
            albumBox.setOnItemClickListener(videoModel -> onSecondVideoClick(helper, videoModel));

            albumBox.getMultipleItemQuickAdapter().getData().clear();
            albumBox.getMultipleItemQuickAdapter().getData().addAll(videoModels);
            albumBox.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }

        // 一行四个的方式
        private void bindLine42(BaseViewHolder helper, SameControllerMovieDetailLineModel item) {
            List<SecondVideoModel> videoModels = GsonProvider.getAdaptedGson().
                    fromJson(GsonProvider.getAdaptedGson()
                            .toJson(item.getItems()), new TypeToken<List<SecondVideoModel>>() {
                    }.getType());
            SameMovieSecondLine42RecyclerView subVideoBox = helper.getView(R.id.fragment_same_controller_right);
            // Passes this outer list's current width to the nested row; getWidth returns 0 until
            // this view has been laid out.
            subVideoBox.setRecyclerViewWidth(getWidth());
            subVideoBox.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.a54_white));

            subVideoBox.getMultipleItemQuickAdapter().getData().clear();
            subVideoBox.getMultipleItemQuickAdapter().getData().addAll(videoModels);
            subVideoBox.getMultipleItemQuickAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns the single adapter built in init, the same one the idle-state handling uses to read
     * each line's type.
     */
    public SameControllerDetailLineAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    /*
     *  列表间距
     * */
    class SameControllerDetailBoxItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Spacing by line type: type 0 gets 5 dp sides and a 15 dp top, type 100 gets 5 dp
            // sides and a 5 dp top, and other types span the full width with a 5 dp top.
            if (parent.getAdapter().getItemViewType(parent
                    .getChildAdapterPosition(view)) == 0) {
                outRect.left = DisplayUtils.dpToPx(5.0F);
                outRect.right = DisplayUtils.dpToPx(5.0F);
                // 上边距
                outRect.top = DisplayUtils.dpToPx(15.0F);
            } else if (parent.getAdapter().getItemViewType(parent
                    .getChildAdapterPosition(view)) == 100) {
                // 上间距
                outRect.top = DisplayUtils.dpToPx(5.0F);
                outRect.left=DisplayUtils.dpToPx(5.0F);
                outRect.right=DisplayUtils.dpToPx(5.0F);
            } else {
                outRect.top = DisplayUtils.dpToPx(5.0F);
                outRect.left = DisplayUtils.dpToPx(0.0F);
                outRect.right = DisplayUtils.dpToPx(0.0F);
            }

            // 下间距： 重置
            outRect.bottom = DisplayUtils.dpToPx(5.0F);
        }
    }
}
