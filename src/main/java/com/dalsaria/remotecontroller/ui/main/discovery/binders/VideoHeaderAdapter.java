/*
 * Renders a single header card in a multi-type list. It inflates item_video_header and finds the
 * title and poster views once per holder. On bind it shows the wrapped item's image and title.
 * Tapping the card posts a MovieDetailEvent with that item's film id on the shared event bus.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

import me.drakeet.multitype.ItemViewBinder;

public class VideoHeaderAdapter extends ItemViewBinder {
    private static final String logTag = VideoHeaderAdapter.class.getSimpleName();

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast assumes this binder is registered only for MovieWrapper entries; any other type
        // throws ClassCastException.
        bindHeader((VideoHeaderViewHolder) holder, (MovieWrapper) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHeaderHolder(inflater, parent);
    }

    protected VideoHeaderViewHolder createHeaderHolder(LayoutInflater inflater, ViewGroup parent) {
        final View img = inflater.inflate(R.layout.item_video_header, parent, false);
        VideoHeaderViewHolder headerViewHolder = new VideoHeaderViewHolder(img);
        return headerViewHolder;
    }

    protected void bindHeader(@NonNull VideoHeaderViewHolder holder, MovieWrapper wrapper) {
        String imgUrl = wrapper.item.getImgUrl();
        // An empty URL skips the Glide load without setting a placeholder, so the poster keeps
        // whatever it showed before.
        if (!NullSafeUtils.isEmpty(imgUrl)) {
            GlideApp.with(holder.itemView.getContext())
                    .load(imgUrl)
                    .into(holder.poster);
        }
        holder.title.setText(wrapper.item.getTitle());
        // A new listener is attached on every bind and replaces the previous one, so a tap always
        // refers to the entry bound most recently.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This event is built with only the film id, unlike the list rows, which also pass
                // their dark-background flag.
                EventBusHelper.getInstance().post(new MovieDetailEvent(wrapper.item.getFilmId()));
            }
        });
    }

    static class VideoHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView poster;

        /**
         * The views are looked up once per holder with findViewById rather than through
         * ButterKnife.
         */
        VideoHeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            poster = itemView.findViewById(R.id.iv_poster);

        }

    }

}
