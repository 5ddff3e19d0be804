/*
 * Binds ThumbItem entries of a multi-type RecyclerView list to a poster card. onCreateViewHolder
 * inflates the card and caches its child views in a holder, and onBindViewHolder casts the item
 * and fills the holder from the item's item field. The compact flag, fixed at construction, picks
 * one of two looks: a smaller top margin with light text and a size line, or a larger top margin
 * with dark text. A tap posts a MovieDetailEvent with the film id and the same flag.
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

public class SingleVerticalRectangleBinder extends me.drakeet.multitype.ItemViewBinder {

    private static final String TAG = SingleVerticalRectangleBinder.class.getSimpleName();


    /**
     * Only the constructor sets this, so every card bound by one instance gets the same style.
     */
    private boolean compact = false;

    public SingleVerticalRectangleBinder() {

    }

    public SingleVerticalRectangleBinder(boolean compact) {
        this.compact = compact;
    }

    @NonNull
    @Override
    protected SingleVerticalRectangleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * The casts throw ClassCastException if this binder is handed anything other than a ThumbItem
     * or a holder it did not create.
     */
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindHolder((SingleVerticalRectangleHolder) holder, (ThumbItem) item);
    }


    /**
     * attachToRoot is false so RecyclerView adds the view itself, while parent still supplies the
     * layout params that bindHolder adjusts.
     */
    protected SingleVerticalRectangleHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_single_vertical_rectangle_v_m, parent, false);
        return new SingleVerticalRectangleHolder(view);
    }

    /**
     * Every field is rewritten on each bind because holders are reused, and a field left unset
     * would keep the previous card's value.
     */
    protected void bindHolder(SingleVerticalRectangleHolder holder, ThumbItem item) {
        String imgUrl = item.item.getImgUrl();
        if (compact) {
            // Only the top margin changes, to dp_16 here; start and end are kept and bottom is
            // forced to 0, and params of any other type are left alone.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16), layoutParams.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_FFFFFF));
            holder.introView.setTextColor(holder.introView.getResources().getColor(R.color.a50_white));
            holder.sizeView.setTextColor(holder.sizeView.getResources().getColor(R.color.a50_white));
            // formatFileSize expects bytes, so the value is multiplied by 1024: 2048 becomes
            // 2,097,152 bytes, shown in megabytes. Only compact cards set this text.
            holder.sizeView.setText(Formatter.formatFileSize(holder.sizeView.getContext(), item.item.getFileSize() * 1024));

        } else {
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
        // A non-empty URL loads with a center crop followed by 10dp rounded corners, showing
        // pic_holder_bg until it arrives.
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
            // Clearing cancels a load still pending for this reused ImageView, so an earlier
            // card's image cannot replace the placeholder later.
            GlideApp.with(holder.itemView.getContext()).clear(holder.posterView);
            holder.posterView.setImageResource(R.drawable.pic_holder_bg);
        }
        // Empty text is written as an empty string and its view set to GONE so it takes no space.
        holder.titleView.setText(NullSafeUtils.isEmpty(item.item.getTitle()) ? "" : item.item.getTitle());
        holder.titleView.setVisibility(NullSafeUtils.isEmpty(item.item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.updateView.setText(NullSafeUtils.isEmpty(item.item.getDrm()) ? "" : item.item.getDrm());
        // The DRM text toggles maskView, while updateView itself keeps whatever visibility the
        // layout gives it.
        holder.maskView.setVisibility(NullSafeUtils.isEmpty(item.item.getDrm()) ? View.GONE : View.VISIBLE);
        holder.introView.setText(NullSafeUtils.isEmpty(item.item.getSubTitle()) ? "" : item.item.getSubTitle());
        holder.introView.setVisibility(NullSafeUtils.isEmpty(item.item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tagView.showTvTag(item.item.getTag());

        // Replaced on each bind so the lambda holds the item now shown, not one from an earlier
        // bind.
        holder.itemView.setOnClickListener(v -> {
            onCardClick(item, v);
        });

    }

    private void onCardClick(ThumbItem model, View view) {
        EventBusHelper.getInstance().post(new MovieDetailEvent(model.item.getFilmId(), compact));
    }

    static class SingleVerticalRectangleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TagTextView tagView;
        TextView updateView;
        TextView introView;
        TextView sizeView;
        ImageView posterView;
        View maskView;

        SingleVerticalRectangleHolder(View itemView) {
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
