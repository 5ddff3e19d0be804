/*
 * Binds one video item, wrapped in RectangleItem, to a row that shows a poster, title, DRM caption
 * with a mask overlay, subtitle and tag. In compact mode the row also shows a formatted file size.
 * The compact flag, chosen at construction, switches the row's top margin and text colours and is
 * passed along in the detail event posted on the event bus when the row is tapped. Each bind sets
 * the text and visibility of the title, caption and subtitle again, so values from a recycled
 * holder don't carry over.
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

public class SingleRectangleItemBinder extends me.drakeet.multitype.ItemViewBinder {
    private static final String TAG = SingleRectangleItemBinder.class.getSimpleName();
    /**
     * This is fixed per binder instance. True gives a 16dp top margin with white and
     * half-transparent white text; false gives a 32dp top margin with darker colours.
     */
    private boolean compact = false;

    /**
     * This constructor leaves compact false, so the row uses the 32dp margin and dark text.
     */
    public SingleRectangleItemBinder() {
    }

    public SingleRectangleItemBinder(boolean compact) {
        this.compact = compact;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindItem((SingleRectangleHolder) holder, (RectangleItem) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected SingleRectangleHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_single_rectangle_v_m, parent, false);
        return new SingleRectangleHolder(view);
    }

    protected void bindItem(SingleRectangleHolder holder, RectangleItem item) {
        String posterStr = item.item.getImgUrl();
        if (compact) {
            // Margins are changed only when the row's layout params are RecyclerView's own. The
            // start and end margins are kept and the bottom margin is set to 0.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(lp.getMarginStart()
                        , holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16)
                        , lp.getMarginEnd()
                        , 0);
                holder.itemView.setLayoutParams(lp);
            }

            holder.nameView.setTextColor(
                    holder.nameView.getResources().getColor(R.color.color_FFFFFF));
            holder.introView.setTextColor(
                    holder.introView.getResources().getColor(R.color.a50_white));
            holder.sizeView.setTextColor(
                    holder.sizeView.getResources().getColor(R.color.a50_white));

            // Only the compact layout writes the size text. The stored value is multiplied by 1024
            // to give the byte count that formatFileSize takes; for example, 2048 becomes
            // 2,097,152 bytes.
            holder.sizeView.setText(
                    Formatter.formatFileSize(holder.sizeView.getContext(),
                            item.item.getFileSize() * 1024L));
        } else {
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(lp.getMarginStart()
                        , holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_32)
                        , lp.getMarginEnd()
                        , 0);
                holder.itemView.setLayoutParams(lp);
            }
            holder.nameView.setTextColor(
                    holder.nameView.getResources().getColor(R.color.color_011227));
            holder.introView.setTextColor(
                    holder.introView.getResources().getColor(R.color.color_82869C));
            holder.sizeView.setTextColor(
                    holder.sizeView.getResources().getColor(R.color.color_82869C));
        }


        // CenterCrop runs before the 10dp rounded-corner transformation, so the corners are cut on
        // the final cropped image. The placeholder shows until the load finishes.
        if (!NullSafeUtils.isEmpty(posterStr)) {
            RoundedCornersTransformation roundedCornersTransformation =
                    new RoundedCornersTransformation(
                            DensityUtils.dp2px(holder.itemView.getContext(), 10f), 0,
                            RoundedCornersTransformation.CornerType.ALL);
            GlideApp.with(holder.itemView.getContext())
                    .load(posterStr)
                    .apply(new GlideOptions()
                            .transforms(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCornersTransformation})
                            .placeholder(R.drawable.pic_holder_bg))
                    .into(holder.posterView);
        } else {
            // Clearing cancels any Glide request a recycled holder still has on this view, so an
            // older poster cannot later overwrite the placeholder.
            GlideApp.with(holder.itemView.getContext()).clear(holder.posterView);
            holder.posterView.setImageResource(R.drawable.pic_holder_bg);
        }

        // An empty title hides the view with GONE, which frees its space instead of leaving a
        // blank line. The caption and subtitle below follow the same rule.
        holder.nameView.setText(
                NullSafeUtils.isEmpty(item.item.getTitle()) ? "" : item.item.getTitle());
        holder.nameView.setVisibility(
                NullSafeUtils.isEmpty(item.item.getTitle()) ? View.GONE : View.VISIBLE);
        // The DRM string drives both the update caption text and whether the mask overlay is
        // shown.
        holder.updateView.setText(
                NullSafeUtils.isEmpty(item.item.getDrm()) ? "" : item.item.getDrm());
        holder.maskView.setVisibility(
                NullSafeUtils.isEmpty(item.item.getDrm()) ? View.GONE : View.VISIBLE);
        holder.introView.setText(
                NullSafeUtils.isEmpty(item.item.getSubTitle()) ? "" : item.item.getSubTitle());
        holder.introView.setVisibility(
                NullSafeUtils.isEmpty(item.item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tagView.showTvTag(item.item.getTag());

        // The listener captures this bind's item, so a recycled row posts the film ID of the item
        // it now shows.
        holder.itemView.setOnClickListener(v -> postDetailEvent(item, v));

    }

    /**
     * 详情item点击事件
     */
    private void postDetailEvent(RectangleItem item, View v) {
        EventBusHelper.getInstance().post(new MovieDetailEvent(item.item.getFilmId(), compact));
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references.
     */
    static class SingleRectangleHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TagTextView tagView;
        TextView updateView;
        TextView introView;
        TextView sizeView;
        ImageView posterView;
        View maskView;

        SingleRectangleHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            tagView = itemView.findViewById(R.id.tv_tag);
            updateView = itemView.findViewById(R.id.tv_update_info);
            introView = itemView.findViewById(R.id.tv_introduction);
            sizeView = itemView.findViewById(R.id.tv_size);
            posterView = itemView.findViewById(R.id.iv_poster);
            maskView = itemView.findViewById(R.id.view_mask);
        }
    }
}
