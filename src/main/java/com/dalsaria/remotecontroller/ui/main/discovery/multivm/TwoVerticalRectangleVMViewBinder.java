/*
 * Turns a TwoVerticalRectangleVM into one row of a multitype RecyclerView adapter:
 * onCreateViewHolder inflates and caches the row's views, and onBindViewHolder fills them per
 * item. The isWhite flag given at construction selects text colours and the top gap for all rows.
 * Each bind loads a cropped, rounded poster with Glide and fills or hides the title, subtitle and
 * DRM text with its mask. It also sets a listener that posts a MovieDetailEvent on RxBus2 when the
 * row is tapped.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.widget.TagTextView;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

public class TwoVerticalRectangleVMViewBinder extends ItemViewBinder<TwoVerticalRectangleVM, TwoVerticalRectangleVMViewBinder.ViewHolder> {

    private static final String TAG = TwoVerticalRectangleVMViewBinder.class.getSimpleName();
    /**
     * Applies to all rows from this binder. When true the rows get white text, a 16dp top gap and
     * a file size; when false, the default, they get dark text and a 32dp top gap.
     */
    private boolean isWhite = false;

    public TwoVerticalRectangleVMViewBinder() {
    }

    public TwoVerticalRectangleVMViewBinder(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Isolated so a subclass can inflate a different layout; passing false for attachToRoot leaves
     * attaching to the RecyclerView.
     */
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_two_vertical_rectangle_v_m, parent, false));
    }

    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TwoVerticalRectangleVM item) {
        bindItem(holder, item);
    }

    /**
     * Reused holders may still show another item, so each bind rewrites text, colours, visibility,
     * image and listener.
     */
    protected void bindItem(ViewHolder holder, TwoVerticalRectangleVM itemVM) {
        String imgUrl = itemVM.item.getImgUrl();
        if (isWhite) {
            // Skips the margin change when the params are null or not RecyclerView params.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Horizontal margins stay, the top gap is set to 16dp and the bottom to 0, so
                // spacing comes only from above each row; setLayoutParams triggers a relayout.
                layoutParams.setMargins(layoutParams.getMarginStart(),
                        holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16),
                        layoutParams.getMarginEnd(),
                        0);
                holder.itemView.setLayoutParams(layoutParams);
            }

            holder.title.setTextColor(holder.title.getResources().getColor(R.color.color_FFFFFF));
            holder.introduction.setTextColor(holder.introduction.getResources().getColor(R.color.a50_white));
            holder.size.setTextColor(holder.size.getResources().getColor(R.color.a50_white));
            // The stored size is multiplied by 1024 in long arithmetic before formatting, so 4096
            // becomes 4,194,304 bytes and reads as a few megabytes.
            holder.size.setText(Formatter.formatFileSize(holder.size.getContext(), 1024L * itemVM.item.getFileSize()));
        } else {
            // Same as the white branch but with a 32dp top gap; the size text is not set here.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(),
                        holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_32),
                        layoutParams.getMarginEnd(),
                        0);
                holder.itemView.setLayoutParams(layoutParams);
            }

            holder.title.setTextColor(holder.title.getResources().getColor(R.color.color_011227));
            holder.introduction.setTextColor(holder.introduction.getResources().getColor(R.color.color_82869C));
            holder.size.setTextColor(holder.size.getResources().getColor(R.color.color_82869C));
        }


        // Skipped for an empty URL, which shows the placeholder.
        if (!TextUtil.isEmpty(imgUrl)) {
            // Corner radius of 10dp, converted to pixels for the device density, applied to all
            // corners with zero margin.
            RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(), 10), 0,
                    RoundedCornersTransformation.CornerType.ALL);
            // Cropping runs before rounding so the rounded corners sit on the final visible frame;
            // the placeholder is shown until the load finishes.
            GlideApp.with(holder.itemView.getContext())
                    .load(imgUrl)
                    .apply(new GlideOptions()
                            .transforms(new CenterCrop(), cornersTransformation)
                            .placeholder(R.drawable.pic_holder_bg))
                    .into(holder.poster);
        } else {
            GlideApp.with(holder.itemView.getContext()).clear(holder.poster);
            holder.poster.setImageResource(R.drawable.pic_holder_bg);
        }

        // Empty values, as TextUtil.isEmpty decides, give blank text and GONE, letting the row
        // close up around missing fields.
        holder.title.setText(TextUtil.isEmpty(itemVM.item.getTitle()) ? "" : itemVM.item.getTitle());
        holder.title.setVisibility(TextUtil.isEmpty(itemVM.item.getTitle()) ? View.GONE : View.VISIBLE);
        // The DRM text both fills the update-info view and controls the mask, which shows only
        // when that text is present.
        holder.updateInfo.setText(TextUtil.isEmpty(itemVM.item.getDrm()) ? "" : itemVM.item.getDrm());
        holder.mask.setVisibility(TextUtil.isEmpty(itemVM.item.getDrm()) ? View.GONE : View.VISIBLE);
        holder.introduction.setText(TextUtil.isEmpty(itemVM.item.getSubTitle()) ? "" : itemVM.item.getSubTitle());
        holder.introduction.setVisibility(TextUtil.isEmpty(itemVM.item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tag.showTvTag(itemVM.item.getTag());

        // A fresh listener each bind ties the tap to the current item; the event carries its film
        // id and the isWhite flag.
        holder.itemView.setOnClickListener(v -> RxBus2.get().post(new MovieDetailEvent(itemVM.item.getFilmId(), isWhite)));
    }

    /**
     * Looks up the child views once at inflation; ids absent from the layout leave their fields
     * null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView       title;
        TagTextView    tag;
        TextView       updateInfo;
        TextView       introduction;
        TextView       size;
        ImageView      poster;
        View           mask;

        ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_name);

            tag = itemView.findViewById(R.id.tv_tag);
            updateInfo = itemView.findViewById(R.id.tv_update_info);
            introduction = itemView.findViewById(R.id.tv_introduction);
            size = itemView.findViewById(R.id.tv_size);
            poster = itemView.findViewById(R.id.iv_poster);
            mask = itemView.findViewById(R.id.view_mask);

        }
    }
}
