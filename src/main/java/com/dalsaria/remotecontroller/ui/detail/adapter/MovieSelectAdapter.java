/*
 * A plain RecyclerView adapter that lists every episode of a movie, using the same cell layout as
 * the episode strip but with no placeholder collapsing. Taps go straight to an optional
 * OnItemClick callback along with the tapped episode.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;

import java.util.List;

public class MovieSelectAdapter extends RecyclerView.Adapter<MovieSelectAdapter.ViewHolder> {
    /**
     * The list is held by reference, not copied. A null list reports zero items, and whoever
     * changes the list must call a notify method.
     */
    private List<MovieDetailModel.Episode> data;
    private Context context;
    private OnItemClick onItemClick;

    public MovieSelectAdapter(Context context, List<MovieDetailModel.Episode> data, OnItemClick onItemClick) {
        this.context = context;
        this.data = data;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_with_tv_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MovieDetailModel.Episode episode = data.get(position);
        holder.episodeNumView.setText(String.valueOf(episode.getEpNum()));
        // Tag mapping matches the nested episode cells: 0 hides the badge, 1 shows vip, and any
        // other value shows predict.
        holder.tagView.setText(episode.getTag() == 0 ? "" : episode.getTag() == 1 ? holder.tagView.getContext().getString(R.string.common_vip) : holder.tagView.getContext().getString(R.string.common_predict));
        holder.tagView.setBackgroundResource(episode.getTag() == 0 ? 0 : episode.getTag() == 1 ? R.drawable.drawable_episode_vip_bg2 : R.drawable.drawable_episode_pre_bg2);
        holder.tagView.setVisibility(episode.getTag() == 0 ? View.GONE : View.VISIBLE);
        // The lambda captures this bind's episode object, so a tap reports the episode shown at
        // that time. A null callback makes taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.onEpisodeClick(episode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView episodeNumView, tagView;

        public ViewHolder(View itemView) {

            super(itemView);
            episodeNumView = itemView.findViewById(R.id.item_episode_eNum);
            tagView = itemView.findViewById(R.id.item_episode_tag);
        }
    }

    /**
     * Callback that receives the tapped episode; passing null to the constructor disables it.
     */
    public interface OnItemClick {
        void onEpisodeClick(MovieDetailModel.Episode episode);
    }
}
