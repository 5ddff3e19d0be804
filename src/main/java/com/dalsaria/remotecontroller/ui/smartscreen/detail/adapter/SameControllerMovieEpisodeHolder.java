/*
 * Binds one detail-page row that shows a movie's episodes as two linked lists: a flat episode list
 * and a row of group tabs. On each bind it reads its row from the shared line adapter, rebuilds
 * the row's items as episode groups, and fills both recyclers' backing lists. It then wires two
 * callbacks. Scrolling the episode list marks the tab of the matching group, and clicking a tab
 * selects it and scrolls the episode list to that group's first episode. Both callbacks capture
 * the group and tab lists built in that same bind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.base.commonholder.OnItemViewHolderListener;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerEpisodeRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameControllerEpisodeTabRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.SameControllerEpisodeItemVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.google.gson.reflect.TypeToken;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

import java.util.List;

public class SameControllerMovieEpisodeHolder extends CommonRecycleViewHolder {
    /**
     * Adapter of the outer detail list; each bind looks up this holder's row in it by sub-source
     * position.
     */
    MultiSeizeAdapter<MovieDetailLineVM> lineAdapter;
    SameControllerEpisodeRecyclerView episodeRecycler;
    SameControllerEpisodeTabRecyclerView tabRecycler;
    MovieDetailLineVM line;

    public SameControllerMovieEpisodeHolder(ViewGroup parent, MultiSeizeAdapter<MovieDetailLineVM> lineAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_controller_movie_episode, parent, false));
        episodeRecycler = itemView.findViewById(R.id.item_same_controller_movie_episode_recycler);
        tabRecycler = itemView.findViewById(R.id.item_same_controller_movie_episode_tabLayout);
        this.lineAdapter = lineAdapter;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        line = lineAdapter.getItem(seizePosition.getSubSourcePosition());
        if (line != null && line.getModel() != null) {
            try {
                // Round-trips the items through JSON so that whatever getItems() holds is rebuilt
                // as typed episode groups. A parse or cast failure jumps to the catch below before
                // either list is cleared.
                List<SameControllerMovieDetailEpisode> episodeGroups = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(((SameControllerMovieDetailLineModel)line.getModel()).getItems())
                        , new TypeToken<List<SameControllerMovieDetailEpisode>>() {
                }.getType());
                List<SameControllerEpisodeItemVM> episodeItems = episodeRecycler.getMultiSeizeAdapter().getList();
                List<SameControllerEpisodeItemVM> tabItems = tabRecycler.getMultiSeizeAdapter().getList();
                // Both lists are cleared before refilling because a recycled holder is bound
                // again. The episode list gets every child of every group in order, and the tab
                // list gets one entry per group.
                episodeItems.clear();
                tabItems.clear();
                for (SameControllerMovieDetailEpisode episodeGroup : episodeGroups) {
                    for (SameControllerMovieDetailEpisode item : episodeGroup.getItems()) {
                        episodeItems.add(new SameControllerEpisodeItemVM(item));
                    }
                    tabItems.add(new SameControllerEpisodeItemVM(episodeGroup));
                }
                episodeRecycler.getMultiSeizeAdapter().notifyDataSetChanged();
                // The group index is the scrolled position divided by the first group's size, so
                // groups are assumed to be equal in size. With 10 episodes per group, position 23
                // gives 23 / 10 = 2, so tab 2 is marked selected and every other tab is cleared.
                episodeRecycler.setOnScrollPosition(new SameControllerEpisodeRecyclerView.OnScrollPosition() {
                    @Override
                    public void onScrollPosition(int holderPosition) {
                        // select the tab of the group that holds the scrolled-to episode
                        int temp = holderPosition / (episodeGroups.get(0).getItems().size());
                        for (int i = 0; i < episodeGroups.size(); i++) {
                            if (temp == i)
                                tabItems.get(i).getModel().setIsSelect(1);
                            else
                                tabItems.get(i).getModel().setIsSelect(0);
                            // Every tab is notified on each callback, since any of them may have
                            // changed its flag.
                            tabRecycler.getMultiSeizeAdapter().notifyItemChanged(i);
                        }
                    }
                });
                tabRecycler.getMultiSeizeAdapter().notifyDataSetChanged();
                // A tab click clears every flag, selects the clicked tab and redraws the tab row.
                // It then puts the group's first episode at the top of the episode list. The
                // target index is epNum minus one, so a group starting at episode 11 scrolls to
                // position 10; this matches only when episodes are numbered from 1 in list order.
                tabRecycler.setOnItemViewHolderListener(new OnItemViewHolderListener() {
                    @Override
                    public void onItemViewClick(int i, int position) {
                        for (SameControllerEpisodeItemVM vm : tabItems) {
                            vm.getModel().setIsSelect(0);
                        }
                        tabItems.get(position).getModel().setIsSelect(1);
                        tabRecycler.getMultiSeizeAdapter().notifyDataSetChanged();
                        // jump to the first episode of the chosen group
                        if (episodeRecycler.getLayoutManager() instanceof LinearLayoutManager)
                            ((LinearLayoutManager) episodeRecycler.getLayoutManager()).scrollToPositionWithOffset(tabItems.get(position).getModel().getItems().get(0).getEpNum() - 1, 0);
                    }

                    // Long clicks on tabs do nothing.
                    @Override
                    public void onItemViewHolderLongClick(int i) {

                    }
                });
            } catch (
                    Exception e) {
                // Failures are only printed, and the row keeps whatever state the lists had
                // reached when the exception was thrown.
                e.printStackTrace();
            }
        }


    }
}
