/*
 * Shows a movie's episodes as two linked lists: a flat list of every episode and a row of group
 * tabs, one tab per group. On bind it re-reads the line's item payload as typed episode groups and
 * refills both recyclers' adapter lists in place. It then installs two listeners that keep the
 * lists in step. Scrolling the episode list selects the matching tab; picking a tab selects it and
 * scrolls the episode list to that group's first episode. Both listeners capture the lists built
 * by the latest bind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.base.listener.OnItemMoveListener;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerEpisodeRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerEpisodeTabRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.List;

/**
 * @desc : 选集
 */
public class EpisodeViewHolder extends ListenerHolder {
    MovieDetailLineVM line;
    SameControllerEpisodeRecyclerView episodeRecycler;
    SameControllerEpisodeTabRecyclerView episodeTabRecycler;
    MultiSeizeAdapter<MovieDetailLineVM> dataSource;

    public EpisodeViewHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_episode, parent, false));
        this.dataSource = dataSource;
        episodeRecycler = itemView.findViewById(R.id.item_same_controller_movie_episode_recycler);
        episodeTabRecycler = itemView.findViewById(R.id.item_same_controller_movie_episode_tabLayout);
    }


    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition seizePosition) {
        // The line is found by its position within this row type's sub-source, not the overall
        // list position. A null line, or one without a model, leaves the views as they were.
        line = dataSource.getItem(seizePosition.getSubSourcePosition());
        if (line == null || line.getModel() == null) return;
        try {
            // Round-trips the untyped item payload through JSON with the adapted Gson to get a
            // typed list of groups, each holding its own episodes in getItems().
            List<SameControllerMovieDetailEpisode> episodes = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(line.getModel().getItems()), new TypeToken<List<SameControllerMovieDetailEpisode>>() {
            }.getType());
            List<SameControllerEpisodeItemVM> items = episodeRecycler.getMultiSeizeAdapter().getList();
            List<SameControllerEpisodeItemVM> tabItems = episodeTabRecycler.getMultiSeizeAdapter().getList();
            // The adapters' own lists are cleared and refilled in place, which is why the notify
            // calls below are enough to redraw from the new data.
            items.clear();
            tabItems.clear();

            // Episodes are flattened in group order, so each group's episodes are contiguous: two
            // groups of 30 put the second group at positions 30 to 59.
            for (SameControllerMovieDetailEpisode e : episodes) {
                for (SameControllerMovieDetailEpisode i : e.getItems()) {
                    items.add(new SameControllerEpisodeItemVM(i));
                }

                tabItems.add(new SameControllerEpisodeItemVM(e));
            }
            episodeRecycler.getMultiSeizeAdapter().notifyDataSetChanged();

            // 列表滚动时同步选中对应的分组标签
            episodeRecycler.setOnScrollPosition(new SameControllerEpisodeRecyclerView.OnScrollPositionListener() {
                @Override
                public void onScrollPosition(int position) {
                    // The tab index comes from the size of the first group only, which holds when
                    // all groups are that size. With 30 per group, position 45 gives index 1, so
                    // the second tab is selected and every other tab is cleared.
                    int index = position / episodes.get(0).getItems().size();
                    for (int i = 0; i < episodes.size(); i++) {
                        if (index == i) {
                            tabItems.get(i).getModel().setIsSelect(1);
                        } else {
                            tabItems.get(i).getModel().setIsSelect(0);
                        }
                        episodeTabRecycler.getMultiSeizeAdapter().notifyItemChanged(i);
                    }
                }
            });

            episodeTabRecycler.getMultiSeizeAdapter().notifyDataSetChanged();

            // 点击分组标签时选中该标签并滚动到该组第一集
            episodeTabRecycler.setOnItemViewHolderListener(new OnItemMoveListener() {
                @Override
                public void onItemMove(int fromPosition, int toPosition) {
                    // Every tab is cleared before the chosen one is set, so at most one tab is
                    // marked selected.
                    for (SameControllerEpisodeItemVM e : tabItems) {
                        e.getModel().setIsSelect(0);
                    }

                    tabItems.get(toPosition).getModel().setIsSelect(1);
                    episodeTabRecycler.getMultiSeizeAdapter().notifyDataSetChanged();

                    // Only a LinearLayoutManager is scrolled; with any other manager the tab is
                    // still selected but the list stays put. The target is the group's first
                    // episode number minus one, used as a flat position, which matches when
                    // numbers start at 1 and run without gaps: a group starting at episode 31 is
                    // placed at the top at position 30.
                    if (episodeRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) episodeRecycler.getLayoutManager()).scrollToPositionWithOffset((tabItems.get(toPosition).getModel().getItems().get(0).getEpNum() - 1), 0);
                    }
                }
            });


        } catch (Exception e) {
            // Any failure in parsing or indexing is only printed, so the row keeps whatever state
            // the bind had reached.
            e.printStackTrace();
        }
    }

}
