/*
 * Turns a VideoHeaderVM into a header row with a poster and a title for a multitype RecyclerView
 * adapter. A tap on the row posts a MovieDetailEvent carrying the film id. Unlike the two-column
 * binders it has no colour scheme, margin change, image transforms or placeholder.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import me.drakeet.multitype.ItemViewBinder;

public class VideoHeaderViewBinder extends ItemViewBinder<VideoHeaderVM, VideoHeaderViewBinder.ViewHolder> {

    private static final String TAG = VideoHeaderViewBinder.class.getSimpleName();

    @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Kept separate so a subclass can supply another layout; the RecyclerView attaches the
     * returned row itself.
     */
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_video_header, parent, false));
    }

    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoHeaderVM item) {
        bindItem(holder, item);
    }

    protected void bindItem(ViewHolder holder, VideoHeaderVM itemVM) {
        String imgUrl = itemVM.item.getImgUrl();

        // The image is requested only for a non-empty URL; otherwise the poster view is not
        // touched.
        if (!TextUtil.isEmpty(imgUrl)) {
            GlideApp.with(holder.itemView.getContext()).load(imgUrl).into(holder.poster);
        }

        // The title is set as given, with no empty check or change of visibility.
        holder.title.setText(itemVM.item.getTitle());

        // Set on every bind so a reused row opens the item it now shows; this event is built with
        // the film id alone.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus2.get().post(new MovieDetailEvent(itemVM.item.getFilmId()));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView       title;
        ImageView poster;


        ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_name);
            poster = itemView.findViewById(R.id.iv_poster);

        }
    }
}
