/*
 * Turns a TwoSquareVM into one row of a multitype RecyclerView adapter: onCreateViewHolder
 * inflates the row and caches its views, and onBindViewHolder fills it for each item. A flag set
 * at construction picks a white or a dark colour scheme and the top spacing. Binding loads a
 * rounded poster through Glide, shows or hides the title and subtitle, and sets a click listener
 * that posts a MovieDetailEvent on RxBus2.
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

public class TwoSquareVMViewBinder extends ItemViewBinder<TwoSquareVM, TwoSquareVMViewBinder.ViewHolder> {

    private static final String TAG = TwoSquareVMViewBinder.class.getSimpleName();
    /**
     * One scheme for all rows of this binder. False, the default, means dark text and a 32dp top
     * gap; true means white text, a 16dp top gap and the file size text.
     */
    private boolean isWhite = false;

    public TwoSquareVMViewBinder() {
    }

    public TwoSquareVMViewBinder(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Separate from onCreateViewHolder so a subclass can supply another layout. The row is not
     * attached here; the RecyclerView does that.
     */
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_two_square_v_m, parent, false));
    }

    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TwoSquareVM item) {
        bindItem(holder, item);
    }

    /**
     * Because holders are recycled, every property of the row is written on each bind, so nothing
     * from a previous item survives.
     */
    protected void bindItem(ViewHolder holder, TwoSquareVM itemVM) {
        String imgUrl = itemVM.item.getImgUrl();
        if (isWhite) {
            // Params may be null or not RecyclerView params; the margin change is then skipped.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Start and end margins are kept, the top becomes 16dp and the bottom 0.
                // Reassigning the params makes the view lay out again.
                layoutParams.setMargins(layoutParams.getMarginStart(),
                        holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16),
                        layoutParams.getMarginEnd(),
                        0);
                holder.itemView.setLayoutParams(layoutParams);
            }

            holder.title.setTextColor(holder.title.getResources().getColor(R.color.color_FFFFFF));
            holder.introduction.setTextColor(holder.introduction.getResources().getColor(R.color.a50_white));
            holder.size.setTextColor(holder.size.getResources().getColor(R.color.a50_white));
            // getFileSize() is scaled by 1024 before Formatter turns it into a readable size, so
            // 512 becomes 524,288 bytes. The 1024L literal makes the multiplication run in long.
            holder.size.setText(Formatter.formatFileSize(holder.size.getContext(), 1024L * itemVM.item.getFileSize()));
        } else {
            // Same margin handling as above, but with a 32dp top gap; the size text is left as it
            // is in this scheme.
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


        // No load starts for an empty URL, so the poster is cleared to the placeholder.
        if (!TextUtil.isEmpty(imgUrl)) {
            // A 10dp radius is turned into pixels for the current density; the corners are rounded
            // on all four sides with no inset.
            RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(), 10), 0,
                    RoundedCornersTransformation.CornerType.ALL);
            // CenterCrop first fills the view's frame, then the corners are rounded on that
            // result. The placeholder drawable stays up until the image is ready.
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

        // A title or subtitle that TextUtil.isEmpty rejects is blanked and set to GONE, so the row
        // shrinks rather than showing an empty line.
        holder.title.setText(TextUtil.isEmpty(itemVM.item.getTitle()) ? "" : itemVM.item.getTitle());
        holder.title.setVisibility(TextUtil.isEmpty(itemVM.item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.introduction.setText(TextUtil.isEmpty(itemVM.item.getSubTitle()) ? "" : itemVM.item.getSubTitle());
        holder.introduction.setVisibility(TextUtil.isEmpty(itemVM.item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tag.showTvTag(itemVM.item.getTag());

        // Set afresh on each bind so a reused row opens the film it shows now. The isWhite flag
        // travels with the film id in the event.
        holder.itemView.setOnClickListener(v -> RxBus2.get().post(new MovieDetailEvent(itemVM.item.getFilmId(), isWhite)));
    }

    /**
     * Caches the row's child views at inflation; a view whose id is absent from the layout stays
     * null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView       title;
        TagTextView    tag;
        TextView       introduction;
        TextView       size;
        ImageView      poster;

        ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_name);

            tag = itemView.findViewById(R.id.tv_tag);
            introduction = itemView.findViewById(R.id.tv_introduction);
            size = itemView.findViewById(R.id.tv_size);
            poster = itemView.findViewById(R.id.iv_poster);

        }
    }
}
