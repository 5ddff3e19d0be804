/*
 * Binds TwoRectangleModel entries to a rectangular poster card in a multi-type RecyclerView list,
 * reading every value from the wrapped item. Holder creation inflates item_two_rectangle_v_m and
 * caches its child views. Each bind then applies the style chosen by the construction-time compact
 * flag, loads the poster through Glide, fills the title, DRM, subtitle and tag views, and installs
 * a click handler. The handler posts a MovieDetailEvent carrying the film id and the compact flag.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.text.format.Formatter;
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
import com.dalsaria.remotecontroller.ui.widget.TagTextView;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TwoRectangleBinder extends me.drakeet.multitype.ItemViewBinder {

    private static final String TAG = TwoRectangleBinder.class.getSimpleName();


    /**
     * Assigned only in the constructor; true gives the light, tighter style and false the dark
     * default.
     */
    private boolean compact = false;

    public TwoRectangleBinder() {

    }

    public TwoRectangleBinder(boolean compact) {
        this.compact = compact;
    }

    @NonNull
    @Override
    protected TwoRectangleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casting fails with ClassCastException for items other than TwoRectangleModel.
        bindHolder((TwoRectangleHolder) holder, (TwoRectangleModel) item);
    }


    protected TwoRectangleHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent here; parent only provides layout params, which RecyclerView
        // later uses when it adds the view.
        View view = inflater.inflate(R.layout.item_two_rectangle_v_m, parent, false);
        return new TwoRectangleHolder(view);
    }

    /**
     * All views are written on each bind since a reused holder would otherwise keep the last
     * card's text, image and listener.
     */
    protected void bindHolder(TwoRectangleHolder holder, TwoRectangleModel item) {
        String imgUrl = item.item.getImgUrl();
        if (compact) {
            // The top margin becomes dp_16 in compact mode, start and end margins are kept and
            // bottom is set to 0; other param types are left unchanged.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16), layoutParams.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_FFFFFF));
            holder.introView.setTextColor(holder.introView.getResources().getColor(R.color.a50_white));
            holder.sizeView.setTextColor(holder.sizeView.getResources().getColor(R.color.a50_white));
            // The size value is scaled by 1024 into bytes for formatFileSize, so 512 gives 524,288
            // bytes, shown in kilobytes. Default cards never set this text.
            holder.sizeView.setText(Formatter.formatFileSize(holder.sizeView.getContext(), item.item.getFileSize() * 1024));

        } else {
            // Default cards use dp_32 on top instead of dp_16.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_32), layoutParams.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            //默认模式
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_011227));
            holder.introView.setTextColor(holder.introView.getResources().getColor(R.color.color_82869C));
            holder.sizeView.setTextColor(holder.sizeView.getResources().getColor(R.color.color_82869C));

        }
        // With a URL, Glide center-crops the image, rounds all corners by 10dp, and shows
        // pic_holder_bg while loading.
        if (!NullSafeUtils.isEmpty(imgUrl)) {
            RoundedCornersTransformation mTransformation =
                    new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(), 10.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            GlideApp
                    .with(holder.itemView.getContext())
                    .load(imgUrl)
                    .apply(new GlideOptions()
                            .transforms(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), mTransformation})
                            .placeholder(R.drawable.pic_holder_bg)
                    ).into(holder.posterView);
        } else {
            // Without a URL, clearing first stops any request still running for this view, so it
            // cannot overwrite the placeholder set next.
            GlideApp.with(holder.itemView.getContext()).clear(holder.posterView);
            holder.posterView.setImageResource(R.drawable.pic_holder_bg);
        }
        // Each text is blank-safe: empty values become an empty string and hide their view with
        // GONE.
        holder.titleView.setText(NullSafeUtils.isEmpty(item.item.getTitle()) ? "" : item.item.getTitle());
        holder.titleView.setVisibility(NullSafeUtils.isEmpty(item.item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.updateView.setText(NullSafeUtils.isEmpty(item.item.getDrm()) ? "" : item.item.getDrm());
        // maskView visibility follows the DRM text, not updateView's.
        holder.maskView.setVisibility(NullSafeUtils.isEmpty(item.item.getDrm()) ? View.GONE : View.VISIBLE);
        holder.introView.setText(NullSafeUtils.isEmpty(item.item.getSubTitle()) ? "" : item.item.getSubTitle());
        holder.introView.setVisibility(NullSafeUtils.isEmpty(item.item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tagView.showTvTag(item.item.getTag());

        // Set anew on each bind so the click reports the item currently bound.
        holder.itemView.setOnClickListener(v -> {
            onCardClick(item, v);
        });

    }

    private void onCardClick(TwoRectangleModel model, View view) {
        EventBusHelper.getInstance().post(new MovieDetailEvent(model.item.getFilmId(), compact));
    }

    /**
     * Child views are found once here; every id must exist in item_two_rectangle_v_m.
     */
    static class TwoRectangleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TagTextView tagView;
        TextView updateView;
        TextView introView;
        TextView sizeView;
        ImageView posterView;
        View maskView;

        TwoRectangleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            tagView = itemView.findViewById(R.id.tv_tag);
            updateView = itemView.findViewById(R.id.tv_update_info);
            introView = itemView.findViewById(R.id.tv_introduction);
            sizeView = itemView.findViewById(R.id.tv_size);
            posterView = itemView.findViewById(R.id.iv_poster);
            maskView = itemView.findViewById(R.id.view_mask);
        }
    }
}
