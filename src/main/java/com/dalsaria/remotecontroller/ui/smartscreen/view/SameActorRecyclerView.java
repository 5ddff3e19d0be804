/*
 * Shows a vertical list of ActorListModel rows and reports the scrolled-to position through
 * SendMessageUtil. The adapter binds four row types: a title (100), a horizontal
 * SameActorVideoRecyclerView of AlbumMovieModel items (1), a SameActorItemRecyclerView of
 * ActorItemModel items (3) and a text block for one actor (102). When this list settles, it sends
 * its own row index with subPosition 0. When a nested horizontal list settles, it sends the
 * enclosing row index together with the nested index. Clicks coming up from nested lists go to the
 * one listener set through setOnItemClickListener.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieDetailTitleModel;
import com.dalsaria.remotecontroller.util.ResUtil;
import com.dalsaria.remotecontroller.util.SendMessageUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameActorRecyclerView extends RecyclerView {
    private MultipleItemQuickAdapter multipleItemQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    private List<ActorListModel> menuModelList = new ArrayList<>();

    public SameActorRecyclerView(Context context) {
        this(context, null);
    }

    public SameActorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameActorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors delegate here, so initData runs once for every
        // way the view is created.
        initData(context);
    }

    private void initData(Context context) {
        this.mContext = context;
        // This vertical layout manager is kept in a field because the scroll listener below
        // queries it for visible positions.
        linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new VerticalItemDecoration());
        multipleItemQuickAdapter = new MultipleItemQuickAdapter(menuModelList);
        setAdapter(multipleItemQuickAdapter);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Positions are reported only when scrolling comes to rest, so a fling sends one
                // message rather than one per frame.
                if (newState == SCROLL_STATE_IDLE) {
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int lastCompletelyItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition(); //结束位置
                    int firstCompletelyItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition(); //开始位置
                    // Index 0 is treated as 1, so a list resting at the very top is handled the
                    // same as one resting on its second row.
                    firstCompletelyItemPosition = firstCompletelyItemPosition == 0 ? 1 : firstCompletelyItemPosition;
                    // When the final row is fully on screen, that last index is reported, whatever
                    // the first visible row is. This lets the bottom of a short tail be reached.
                    if (lastCompletelyItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                        controllerRemote(lastCompletelyItemPosition, 0);
                    } else if (firstCompletelyItemPosition < getMultipleItemQuickAdapter().getData().size() - 1
                            && firstCompletelyItemPosition > 0
                            && (getMultipleItemQuickAdapter().getData().get(firstCompletelyItemPosition).getType() == 0
                            || getMultipleItemQuickAdapter().getData().get(firstCompletelyItemPosition).getType() == 100)) {
                        // A fully visible first row whose getType() is 0 or 100, and which is
                        // neither row 0 nor the last row, reports the row above it. For example,
                        // if the first fully visible row is 3 and its type is 100, position 2 is
                        // sent.
                        controllerRemote(firstCompletelyItemPosition - 1, 0);

                    } else {
                        // This branch also sends -1 when no row is fully visible, since
                        // findFirstCompletelyVisibleItemPosition returns -1 in that case and only
                        // 0 is remapped.
                        controllerRemote(firstCompletelyItemPosition, 0);

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Builds an EtnaData command and sends it at once; num is the outer row index and position is
     * the index inside that row's nested list. Each call creates a fresh object and map, so
     * nothing is shared between messages.
     */
    private void controllerRemote(int num, int position) {
        EtnaData etnaData = new EtnaData();
        etnaData.setFrom(900);
        etnaData.setCommanderType(6);
        etnaData.setCommanderCode(71);
        Map<String, Integer> map = new HashMap<>();
        map.put("position", num);
        map.put("subPosition", position);
        map.put("type", 15);
        // The params are stored as a nested JSON string, holding position, subPosition and a fixed
        // type of 15, not as a JSON object.
        etnaData.setParams(GsonHelper.getGson().toJson(map));
        // The whole command is serialized a second time with the other Gson instance, so params
        // appears in the sent text as an escaped string.
        SendMessageUtil.sendMessage("Universal", "3000", GsonHelper.getOriginalGson().toJson(etnaData));
    }

    public MultipleItemQuickAdapter getMultipleItemQuickAdapter() {
        return multipleItemQuickAdapter;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseModel baseModel);
    }


    class VerticalItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds 10dp above every row, the first one included, and no side or bottom spacing.
            outRect.top = ResUtil.dip2px(10);
        }
    }

    /**
     * Maps each ActorListModel item type to its row layout; convert dispatches on the same four
     * values.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ActorListModel, BaseViewHolder> {
        public MultipleItemQuickAdapter(List<ActorListModel> data) {
            super(data);
            addItemType(100, R.layout.item_line_title_100);
            addItemType(1, R.layout.item_actor_recyclerview_movie);
            addItemType(3, R.layout.item_actor_recyclerview_actor);
            addItemType(102, R.layout.item_actor_102);

        }

        @Override
        protected void convert(BaseViewHolder helper, ActorListModel item) {
            // Any exception from a row binder is caught and printed. For example, an empty items
            // list makes get(0) throw, and the row's views are left as they were.
            try {
                switch (item.getItemType()) {
                    case 100: {
                        initTitle(helper, item);
                        break;
                    }
                    case 1: {
                        initCommonRecycler(helper, item);
                        break;
                    }
                    case 3: {
                        initActorRecycler(helper, item);
                        break;
                    }
                    case 102: {
                        initActor102(helper, item);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void initActor102(BaseViewHolder helper, ActorListModel item) {
            TextView tvName = helper.getView(R.id.item_actor_type102_name);
            TextView tvDesc = helper.getView(R.id.item_actor_type102_desc);
            TextView tvInfo = helper.getView(R.id.item_actor_type102_info);
            // The loosely typed items are turned into Actor objects by serializing them to JSON
            // and parsing that back with a TypeToken. Only the first actor is shown.
            List<ActorModel.Actor> actorList = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<ActorModel.Actor>>() {
            }.getType());
            tvName.setText(actorList.get(0).getName());
            tvDesc.setText(actorList.get(0).getDes());
            tvInfo.setText(actorList.get(0).getDetail());
        }

        private void initActorRecycler(BaseViewHolder helper, ActorListModel item) {
            List<ActorItemModel> actorItemModels = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<ActorItemModel>>() {
            }.getType());
            SameActorItemRecyclerView recyclerView = helper.getView(R.id.fragment_same_controller_right);
            // Listeners are set again on every bind because holders are recycled between rows;
            // each bind overwrites what an earlier row installed.
            recyclerView.setOnItemClickListener(baseModel -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });
            // The nested adapter's own list is emptied and refilled in place, then fully redrawn,
            // so the nested view keeps its adapter across binds.
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(actorItemModels);
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            recyclerView.setOnScrollToListener(new SameActorItemRecyclerView.OnScrollToListener() {
                @Override
                public void onScrollTo(int position) {
                    // getAdapterPosition is read when the nested list settles, not at bind time,
                    // so it gives the row's current index even if rows have moved since binding.
                    controllerRemote(helper.getAdapterPosition(), position);

                }
            });
        }

        private void initCommonRecycler(BaseViewHolder helper, ActorListModel item) {
            List<AlbumMovieModel> albumMovieModels = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<AlbumMovieModel>>() {
            }.getType());
            SameActorVideoRecyclerView recyclerView = helper.getView(R.id.fragment_same_controller_right);
            recyclerView.setOnItemClickListener(baseModel -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(baseModel);
                }
            });
            recyclerView.getMultipleItemQuickAdapter().getData().clear();
            recyclerView.getMultipleItemQuickAdapter().getData().addAll(albumMovieModels);
            recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
            recyclerView.setOnScrollToListener(new SameActorVideoRecyclerView.OnScrollToListener() {
                @Override
                public void onScrollTo(int position) {
                    controllerRemote(helper.getAdapterPosition(), position);
                }
            });
        }

        private void initTitle(BaseViewHolder helper, ActorListModel item) {
            // Same JSON round trip as the other binders; only the first title is shown, and an
            // empty list throws into the catch in convert.
            List<MovieDetailTitleModel> movieDetailTitleModels = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(item.getItems()), new TypeToken<List<MovieDetailTitleModel>>() {
            }.getType());
            TextView textView = helper.getView(R.id.item_same_movie_right_100_tv);
            textView.setText(movieDetailTitleModels.get(0).getTitle());
        }
    }

    public interface OnScrollToListener {
        void onScrollTo(int position);
    }
}
