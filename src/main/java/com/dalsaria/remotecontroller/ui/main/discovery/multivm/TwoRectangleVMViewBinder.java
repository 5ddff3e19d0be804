/*
 * Turns a TwoRectangleVM into one row of a multitype RecyclerView adapter. The adapter calls
 * onCreateViewHolder to inflate the row and cache its child views, then onBindViewHolder each time
 * the row shows an item. Binding picks one of two colour and spacing schemes from the isWhite flag
 * fixed at construction. It then loads the poster through Glide, fills or hides the text views,
 * and sets a click listener that posts a MovieDetailEvent on the RxBus2 event bus.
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

public class TwoRectangleVMViewBinder extends ItemViewBinder<TwoRectangleVM, TwoRectangleVMViewBinder.ViewHolder> {

    private static final String TAG = TwoRectangleVMViewBinder.class.getSimpleName();
    /**
     * Sets the scheme for every row this binder binds. True gives white text, a 16dp top gap and a
     * filled-in file size; false, the default, gives dark text and a 32dp top gap.
     */
    private boolean isWhite = false;

    public TwoRectangleVMViewBinder() {
    }

    public TwoRectangleVMViewBinder(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Kept apart from onCreateViewHolder so a subclass can inflate another layout and keep the
     * same binding. attachToRoot is false because the RecyclerView attaches the row itself.
     */
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_two_rectangle_v_m, parent, false));
    }

    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TwoRectangleVM item) {
        bindItem(holder, item);
    }

    /**
     * Every visual property is set again on each call because holders are reused, and a row last
     * bound to another item must not keep its old text, visibility, image or listener.
     */
    protected void bindItem(ViewHolder holder, TwoRectangleVM itemVM) {
        String imgUrl = itemVM.video.getImgUrl();
        if (isWhite) {
            // The cast is guarded because a view's layout params may be null or of another type;
            // in that case the margins stay as they are.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Keeps the start and end margins, sets the top to 16dp and the bottom to 0, so
                // rows are spaced only by the gap above each one. setLayoutParams then asks for a
                // new layout.
                layoutParams.setMargins(layoutParams.getMarginStart(),
                        holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16),
                        layoutParams.getMarginEnd(),
                        0);
                holder.itemView.setLayoutParams(layoutParams);
            }

            holder.title.setTextColor(holder.title.getResources().getColor(R.color.color_FFFFFF));
            holder.introduction.setTextColor(holder.introduction.getResources().getColor(R.color.a50_white));
            holder.size.setTextColor(holder.size.getResources().getColor(R.color.a50_white));
            // The size is multiplied by 1024 before formatting, so a value of 2048 becomes
            // 2,097,152 bytes and shows as a megabyte-scale string. The 1024L literal keeps the
            // product in long arithmetic.
            holder.size.setText(Formatter.formatFileSize(holder.size.getContext(), 1024L * itemVM.video.getFileSize()));
        } else {
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Same margin rule as the white scheme, with a 32dp top gap instead; this scheme
                // does not set the size text.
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


        // With an empty URL no request starts, so any pending load is cleared and the placeholder is shown.
        if (!TextUtil.isEmpty(imgUrl)) {
            // The 10dp corner radius is converted to pixels for the screen's density, with no
            // extra margin and all four corners rounded.
            RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(), 10), 0,
                    RoundedCornersTransformation.CornerType.ALL);
            // CenterCrop runs before the rounding, so the corners are cut on the final cropped
            // frame. The placeholder shows while the request is in flight.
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

        // Each text field follows one rule: a value TextUtil.isEmpty rejects gives empty text and
        // GONE, so the row closes up around missing fields instead of leaving a blank gap.
        holder.title.setText(TextUtil.isEmpty(itemVM.video.getTitle()) ? "" : itemVM.video.getTitle());
        holder.title.setVisibility(TextUtil.isEmpty(itemVM.video.getTitle()) ? View.GONE : View.VISIBLE);
        // The DRM string drives two views. It fills the update-info text and also decides whether
        // the mask is shown, so the mask appears only when that text exists.
        holder.updateInfo.setText(TextUtil.isEmpty(itemVM.video.getDrm()) ? "" : itemVM.video.getDrm());
        holder.mask.setVisibility(TextUtil.isEmpty(itemVM.video.getDrm()) ? View.GONE : View.VISIBLE);
        holder.introduction.setText(TextUtil.isEmpty(itemVM.video.getSubTitle()) ? "" : itemVM.video.getSubTitle());
        holder.introduction.setVisibility(TextUtil.isEmpty(itemVM.video.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tag.showTvTag(itemVM.video.getTag());

        // The listener is replaced on each bind so it captures the item now shown. The event
        // carries the film id and this binder's isWhite flag.
        holder.itemView.setOnClickListener(v -> RxBus2.get().post(new MovieDetailEvent(itemVM.video.getFilmId(), isWhite)));
    }

    /**
     * Finds the child views once, when the row is inflated, so binding does no repeated
     * findViewById lookups; an id missing from the layout leaves its field null.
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
