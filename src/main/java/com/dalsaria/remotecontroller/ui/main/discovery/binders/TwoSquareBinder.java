/*
 * Binds TwoSquareModel entries to a square poster card, using the same two styles as the
 * rectangular cards but without DRM text or a mask. onCreateViewHolder inflates
 * item_two_square_v_m and caches its views in a holder, and onBindViewHolder casts the item and
 * hands both to bindHolder. bindHolder applies the style picked by the construction-time compact
 * flag, loads the poster, and fills the title, subtitle and tag. It then sets a click handler that
 * posts a MovieDetailEvent with the film id and the flag.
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

public class TwoSquareBinder extends me.drakeet.multitype.ItemViewBinder {

    private static final String TAG = TwoSquareBinder.class.getSimpleName();


    /**
     * Fixed once the constructor runs; decides margin, colors and whether the size line is filled.
     */
    private boolean compact = false;

    public TwoSquareBinder() {

    }

    public TwoSquareBinder(boolean compact) {
        this.compact = compact;
    }

    @NonNull
    @Override
    protected TwoSquareHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // A ClassCastException results if the adapter passes an item that is not a TwoSquareModel.
        bindHolder((TwoSquareHolder) holder, (TwoSquareModel) item);
    }


    protected TwoSquareHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // Parent is passed only for its layout params; attachToRoot false leaves adding the view
        // to RecyclerView.
        View view = inflater.inflate(R.layout.item_two_square_v_m, parent, false);
        return new TwoSquareHolder(view);
    }

    /**
     * Runs on every bind of a possibly reused holder, so each view it touches is reset from the
     * new item.
     */
    protected void bindHolder(TwoSquareHolder holder, TwoSquareModel item) {
        String imgUrl = item.item.getImgUrl();
        if (compact) {
            // The item root's top margin is set to dp_16 with bottom 0 and horizontal margins
            // kept, but only for RecyclerView.LayoutParams.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16), layoutParams.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_FFFFFF));
            holder.introView.setTextColor(holder.introView.getResources().getColor(R.color.a50_white));
            holder.sizeView.setTextColor(holder.sizeView.getResources().getColor(R.color.a50_white));
            // The size is multiplied by 1024 to give bytes for formatFileSize, so 100 becomes
            // 102,400 bytes, shown in kilobytes. This text is only written in compact mode.
            holder.sizeView.setText(Formatter.formatFileSize(holder.sizeView.getContext(), item.item.getFileSize() * 1024));

        } else {
            // Same margin rule as the compact branch, with dp_32 on top.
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
        // An empty URL skips the load and shows the placeholder. The 10dp rounded corners apply after the first transform
        // because transforms run in array order.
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
            // Clear cancels an outstanding request for this view so a late image from a previous
            // card cannot replace the placeholder.
            GlideApp.with(holder.itemView.getContext()).clear(holder.posterView);
            holder.posterView.setImageResource(R.drawable.pic_holder_bg);
        }
        // An empty title or subtitle becomes an empty string and its view is set to GONE, so the
        // card collapses around it.
        holder.titleView.setText(NullSafeUtils.isEmpty(item.item.getTitle()) ? "" : item.item.getTitle());
        holder.titleView.setVisibility(NullSafeUtils.isEmpty(item.item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.introView.setText(NullSafeUtils.isEmpty(item.item.getSubTitle()) ? "" : item.item.getSubTitle());
        holder.introView.setVisibility(NullSafeUtils.isEmpty(item.item.getSubTitle()) ? View.GONE : View.VISIBLE);
        // The tag is handed to TagTextView as is, with no emptiness check here.
        holder.tagView.showTvTag(item.item.getTag());

        // Reset on each bind so the click uses the currently bound item.
        holder.itemView.setOnClickListener(v -> {
            onCardClick(item, v);
        });

    }

    private void onCardClick(TwoSquareModel model, View view) {
        EventBusHelper.getInstance().post(new MovieDetailEvent(model.item.getFilmId(), compact));
    }

    /**
     * Caches the five child views found in item_two_square_v_m; this card has no update or mask
     * views.
     */
    static class TwoSquareHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TagTextView tagView;
        TextView introView;
        TextView sizeView;
        ImageView posterView;

        TwoSquareHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
            tagView = itemView.findViewById(R.id.tv_tag);
            introView = itemView.findViewById(R.id.tv_introduction);
            sizeView = itemView.findViewById(R.id.tv_size);
            posterView = itemView.findViewById(R.id.iv_poster);
        }
    }

}
