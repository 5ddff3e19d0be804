/*
 * Plain RecyclerView adapter that shows a list of episodes, each with its number and a tag badge,
 * using one layout for every position. onCreateViewHolder and onBindViewHolder delegate to public
 * helpers, and each row's click goes to the optional OnEpisodeClickListener given at construction.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.entity.moviedetail.MovieDetailModel;

import java.util.List;

/**
 * 剧集列表Adapter
 */
public class EpisodeTabAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MovieDetailModel.Episode> episodes;
    private OnEpisodeClickListener listener;

    public EpisodeTabAdapter(Context context, List<MovieDetailModel.Episode> episodes, OnEpisodeClickListener listener) {
        this.context = context;
        this.episodes = episodes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createEpisodeHolder(parent, viewType);
    }

    public EpisodeTabViewHolder createEpisodeHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_with_tv_tab, parent, false);
        return new EpisodeTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because viewType is ignored at creation and every row is built as an
        // EpisodeTabViewHolder.
        bindEpisodeHolder((EpisodeTabViewHolder) holder, position);
    }

    public void bindEpisodeHolder(EpisodeTabViewHolder holder, int position) {
        MovieDetailModel.Episode episode = episodes.get(position);
        holder.episodeNumView.setText(String.valueOf(episode.getEpNum()));
        // Tag 0 gives no badge text, 1 gives the VIP string, and any other value gives the predict
        // string; for example, tag 2 gets the predict text and background.
        holder.tagView.setText(episode.getTag() == 0 ? "" : episode.getTag() == 1 ? holder.tagView.getContext().getString(R.string.common_vip) : holder.tagView.getContext().getString(R.string.common_predict));
        // Resource 0 clears the background for untagged episodes, so a recycled row does not keep
        // the previous badge.
        holder.tagView.setBackgroundResource(episode.getTag() == 0 ? 0 : episode.getTag() == 1 ? R.drawable.drawable_episode_vip_bg2 : R.drawable.drawable_episode_pre_bg2);
        holder.tagView.setVisibility(episode.getTag() == 0 ? View.GONE : View.VISIBLE);
        // A new lambda is set on every bind, so a click reports the episode bound at this position
        // and not one from an earlier use of the recycled view.
        holder.itemView.setOnClickListener(v -> notifyEpisodeClick(episode, v));
    }

    private void notifyEpisodeClick(MovieDetailModel.Episode episode, View v) {
        // The listener may be null, in which case clicks are ignored.
        if(listener != null){
            listener.onEpisodeClick(episode);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return episodes == null ? 0 : episodes.size();
    }

    public class EpisodeTabViewHolder extends RecyclerView.ViewHolder {
        TextView episodeNumView;
        TextView tagView;

        public EpisodeTabViewHolder(@NonNull View itemView) {
            super(itemView);
            this.episodeNumView = itemView.findViewById(R.id.item_episode_eNum);
            this.tagView = itemView.findViewById(R.id.item_episode_tag);
        }

    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick(MovieDetailModel.Episode episode);
    }
}
