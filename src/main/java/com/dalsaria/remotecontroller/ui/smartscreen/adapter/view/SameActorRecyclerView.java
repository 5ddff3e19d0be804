/*
 * Shows an actor page as a vertical list of mixed rows: titles (type 100), a horizontal movie
 * strip (type 1), a horizontal actor strip (type 3) and an actor info block (type 102). Each row's
 * raw items are converted to that row's model type by a Gson round trip, and nested strips are
 * refilled in place. Positions are reported outward through reportPosition. The outer list sends
 * the row it rests on with subPosition 0, and each nested strip sends its row's adapter position
 * with its own resting position.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.actor.ActorModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorItemModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ActorListModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumMovieModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MovieDetailTitleModel;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameActorRecyclerView extends RecyclerView {
    private LinearLayoutManager layoutManager;
    private ActorMixedAdapter adapter;
    /**
     * Backing list for the outer adapter. A caller fills it through getMultipleItemQuickAdapter,
     * and its row types drive the scroll reporting below.
     */
    private List<ActorListModel> items = new ArrayList<ActorListModel>();
    /**
     * Takes BaseModel because it receives both album and actor models from the nested strips. It
     * may be null, and the forwarders check it.
     */
    private OnItemClickListener itemClickListener;
    private Context context;

    public SameActorRecyclerView(Context context) {
        this(context, null);
    }

    public SameActorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameActorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void init(Context context) {
        this.context = context;
        // Default vertical orientation, so the completely visible lookups below refer to whole
        // rows from top to bottom.
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        // Every row, the first included, gets 10dp above it; nothing is added at the sides or the
        // bottom.
        this.addItemDecoration(new TopSpacingDecoration());
        adapter = new ActorMixedAdapter(items);
        setAdapter(adapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Two positions are read. The last completely visible one only detects the
                        // last row, and the first completely visible one picks the row to report.
                        int position = layoutManager.findLastCompletelyVisibleItemPosition();
                        int position2 = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // A first completely visible 0 is reported as row 1. A value of -1 passes through
                        // unchanged.
                        if (position2 == 0) {
                            position2 = 1;
                        }
                        // When the last completely visible one is the final adapter position, it is reported
                        // with subPosition 0.
                        if (position == recyclerView.getAdapter().getItemCount() - 1) {
                            // Reaching the end reports the last row even when a different row is
                            // the first completely visible one.
                            reportPosition(position, 0);
                        } else {
                            // Worked example: with rows [title, movies, title, actors, info,
                            // title] (size 6), a first completely visible 2 is a title and reports
                            // 1. A 5 is reported as is, because 5 is not below size - 1. A 0 was
                            // already turned into 1 above, and row 1 is not a title, so it reports
                            // 1.
                            List<ActorListModel> items = getMultipleItemQuickAdapter().getData();
                            // a title row reports the row before it
                            if (position2 < items.size() - 1
                                    && position2 > 0
                                    && (items.get(position2).getType() == 0 || items.get(position2).getType() == 100)) {
                                reportPosition(position2 - 1, 0);
                            } else {
                                reportPosition(position2, 0);
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public ActorMixedAdapter getMultipleItemQuickAdapter() {
        return adapter;
    }

    class TopSpacingDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = DisplayUtils.dpToPx(10.0F);
        }
    }

    public class ActorMixedAdapter extends BaseMultiItemQuickAdapter<ActorListModel, BaseViewHolder> {
        public ActorMixedAdapter(@Nullable List<ActorListModel> data) {
            // Registers four row types against their layouts. convert dispatches on the same
            // numbers, and any other type is bound with nothing.
            super(data);
            addItemType(100, R.layout.item_line_title_100);
            addItemType(1, R.layout.item_actor_recyclerview_movie);
            addItemType(3, R.layout.item_actor_recyclerview_actor);
            addItemType(102, R.layout.item_actor_102);
        }

        @Override
        protected void convert(BaseViewHolder itemHolder, ActorListModel customItem) {
            // One try covers every binder, so a failure in any of them is printed and the row
            // keeps whatever it showed before.
            try {
                switch (customItem.getItemType()) {
                    case 1:
                        bindVideoList(itemHolder, customItem);
                        break;
                    case 3:
                        bindItemList(itemHolder, customItem);
                        break;
                    case 100:
                        bindMovieTitle(itemHolder, customItem);
                        break;
                    case 102:
                        bindActorItem(itemHolder, customItem);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindActorItem(@org.jetbrains.annotations.NotNull BaseViewHolder holder, ActorListModel customItem) {
            TextView nameTV = (TextView) holder.getView(R.id.item_actor_type102_name);
            TextView descTV = (TextView) holder.getView(R.id.item_actor_type102_desc);
            TextView detailTV = (TextView) holder.getView(R.id.item_actor_type102_info);
            // Serialising getItems and parsing it back as List<ActorModel.Actor> turns loosely
            // typed items into typed actors. Only the first one is shown. An empty list makes
            // get(0) throw, which convert catches, so the texts stay unchanged.
            List<ActorModel.Actor> models = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(customItem.getItems()), new TypeToken<List<ActorModel.Actor>>() {
            }.getType());
            ActorModel.Actor actor = models.get(0);
            nameTV.setText(actor.getName());
            descTV.setText(actor.getDes());
            detailTV.setText(actor.getDetail());
        }

        private void bindVideoList(@org.jetbrains.annotations.NotNull BaseViewHolder holder, ActorListModel customItem) {
            // The same round trip produces album models. They replace the nested strip's whole
            // list on every bind, so a recycled holder never keeps another row's movies.
            List<AlbumMovieModel> models = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(customItem.getItems()), new TypeToken<List<AlbumMovieModel>>() {
            }.getType());
            // The movie row layout holds a SameActorVideoRecyclerView under this id, and the actor
            // row uses the same id for a SameActorItemRecyclerView. The cast therefore depends on
            // the layout registered for the type.
            SameActorVideoRecyclerView rightRV = (SameActorVideoRecyclerView) holder.getView(R.id.fragment_same_controller_right);

            rightRV.setOnItemClickListener(model -> onVideoClick(model));

            // Clear, refill, then notify: the nested adapter's own data list is changed in place
            // and then redrawn in full.
            rightRV.getMultipleItemQuickAdapter().getData().clear();
            rightRV.getMultipleItemQuickAdapter().getData().addAll(models);
            rightRV.getMultipleItemQuickAdapter().notifyDataSetChanged();

            rightRV.setOnScrollToListener(new SameActorVideoRecyclerView.OnScrollToListener() {
                @Override
                public void onScrollTo(int position) {
                    // The adapter position is read when the strip settles, not when the row is
                    // bound, so it follows rows that have moved; it is -1 when the holder has no
                    // current position. For example, stopping on the third movie in row 1 sends
                    // position 1 and subPosition 2.
                    reportPosition(holder.getAdapterPosition(), position);
                }
            });
        }

        private void onVideoClick(AlbumMovieModel model) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(model);
            }
        }

        private void bindItemList(@org.jetbrains.annotations.NotNull BaseViewHolder holder, ActorListModel customItem) {

            List<ActorItemModel> models = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(customItem.getItems()), new TypeToken<List<ActorItemModel>>() {
            }.getType());
            SameActorItemRecyclerView rightRV = (SameActorItemRecyclerView) holder.getView(R.id.fragment_same_controller_right);
            rightRV.setOnItemClickListener(model -> onActorItemClick(model));
            rightRV.getMultipleItemQuickAdapter().getData().clear();
            rightRV.getMultipleItemQuickAdapter().getData().addAll(models);
            rightRV.getMultipleItemQuickAdapter().notifyDataSetChanged();
            rightRV.setOnScrollToListener(new SameActorItemRecyclerView.OnScrollToListener() {
                @Override
                public void onScrollTo(int position) {
                    reportPosition(holder.getAdapterPosition(), position);

                }
            });
        }

        private void onActorItemClick(ActorItemModel model) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(model);
            }
        }

        private void bindMovieTitle(@org.jetbrains.annotations.NotNull BaseViewHolder holder, ActorListModel customItem) {

            // Only the first title model's text is shown; an empty list throws, and convert
            // swallows the exception.
            List<MovieDetailTitleModel> models = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(customItem.getItems()), new TypeToken<List<MovieDetailTitleModel>>() {
            }.getType());

            TextView titleTV = (TextView) holder.getView(R.id.item_same_movie_right_100_tv);
            titleTV.setText(models.get(0).getTitle());
        }
    }

    /**
     * Builds a launcher command from ANDROID with commander code 71 and sends it over the
     * long-message channel. The params are a JSON object with position, subPosition and type 15,
     * for example 3, 2 and 15. That object is stored as a string inside the serialised EtnaData,
     * so it travels as JSON within JSON. Outer scroll, movie strip and actor strip reports all
     * come through here.
     */
    private void reportPosition(int position, int subPosition) {
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
        data.setCommanderCode(71);
        Map map = new HashMap();
        map.put("position", position);
        map.put("subPosition", subPosition);
        map.put("type", 15);
        data.setParams(GsonProvider.getAdaptedGson().toJson(map));

        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * Implemented by the owner to receive album or actor models forwarded from the nested strips.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseModel model);
    }
}
