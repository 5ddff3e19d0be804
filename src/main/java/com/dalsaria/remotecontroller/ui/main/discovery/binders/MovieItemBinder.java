/*
 * Binds one VideoItemModel to a two-column poster card: the view holder caches the card's views,
 * and onBindViewHolder styles them for a dark or light theme, loads the poster through Glide and
 * fills the text fields from the wrapped item. The theme flag is fixed when the binder is built.
 * It is also sent with the MovieDetailEvent posted on a click, so whoever handles the event gets
 * both the film id and the theme.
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

import com.bumptech.glide.load.Transformation;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.widget.TagTextView;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import me.drakeet.multitype.ItemViewBinder;

public class MovieItemBinder extends ItemViewBinder<VideoItemModel, MovieItemBinder.ItemHolder> {
    private static final String TAG = MovieItemBinder.class.getSimpleName();
    /**
     * Stays false for the no-argument constructor. It picks the colour and margin branch on every
     * bind and is passed along in the click event.
     */
    private boolean darkTheme = false;

    public MovieItemBinder() {
    }

    public MovieItemBinder(boolean darkTheme) {
        super();
        this.darkTheme = darkTheme;
    }

    @NonNull
    @Override
    protected MovieItemBinder.ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.item_two_vertical_rectangle_v_m, parent, false);
        return new MovieItemBinder.ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MovieItemBinder.ItemHolder holder, @NonNull VideoItemModel item) {
        String poster = item.item.getImgUrl();
        // The dark branch sets a 16dp top margin, white and 50%-white text, and the size label.
        // The light branch sets a 32dp top margin and dark text colours and leaves the size text
        // as it is.
        if (darkTheme) {

            // The margin is changed only when the holder's params are RecyclerView params; any
            // other params type keeps its margins.
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Start and end margins are kept, the top is set from the theme's dimension and
                // the bottom is forced to 0.
                lp.setMargins(lp.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16), lp.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(lp);
            }

            holder.title.setTextColor(holder.title.getResources().getColor(R.color.color_FFFFFF));
            holder.introduction.setTextColor(holder.introduction.getResources().getColor(R.color.a50_white));
            holder.size.setTextColor(holder.size.getResources().getColor(R.color.a50_white));
            // The item's file size is multiplied by 1024 before it is passed as a byte count; for
            // example 2048 becomes 2097152 bytes before formatting. The long literal makes the
            // product a long.
            holder.size.setText(Formatter.formatFileSize(holder.size.getContext(), item.item.getFileSize() * 1024L));

        } else {
            if (holder.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.setMargins(lp.getMarginStart(), holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_32), lp.getMarginEnd(), 0);
                holder.itemView.setLayoutParams(lp);
            }
            holder.title.setTextColor(holder.title.getResources().getColor(R.color.color_011227));
            holder.introduction.setTextColor(holder.introduction.getResources().getColor(R.color.color_82869C));
            holder.size.setTextColor(holder.size.getResources().getColor(R.color.color_82869C));
        }

        // An empty poster URL starts no image load, and the ImageView shows the placeholder.
        if (!NullSafeUtils.isEmpty(poster)) {
            // The corner radius is 10dp converted to pixels, with a margin of 0, applied to all
            // four corners.
            RoundedCornersTransformation poverty = new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(), 10.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            // CenterCrop runs before the rounding, so the corners are cut from the already cropped
            // bitmap. The placeholder shows until the load finishes.
            GlideApp.with(holder.itemView.getContext()).load(poster).apply(new GlideOptions().transforms(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), poverty}).placeholder(R.drawable.pic_holder_bg)).into(holder.poster);
        } else {
            // Clearing the target cancels any load still pending on this recycled ImageView, so an
            // earlier item's poster cannot arrive after the placeholder is set.
            GlideApp.with(holder.itemView.getContext()).clear(holder.poster);
            holder.poster.setImageResource(R.drawable.pic_holder_bg);
        }
        // Each text field is set to an empty string and hidden (GONE) when its source value is
        // empty, so a recycled card never keeps the previous item's text.
        holder.title.setText(NullSafeUtils.isEmpty(item.item.getTitle()) ? "" : item.item.getTitle());
        holder.title.setVisibility(NullSafeUtils.isEmpty(item.item.getTitle()) ? View.GONE : View.VISIBLE);
        // The DRM text goes into the update-info label, and the mask view is shown only when that
        // text is present.
        holder.updateInfo.setText(NullSafeUtils.isEmpty(item.item.getDrm()) ? "" : item.item.getDrm());
        holder.mask.setVisibility(NullSafeUtils.isEmpty(item.item.getDrm()) ? View.GONE : View.VISIBLE);
        holder.introduction.setText(!NullSafeUtils.isEmpty(item.item.getSubTitle()) ? item.item.getSubTitle() : "");
        holder.introduction.setVisibility(NullSafeUtils.isEmpty(item.item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.tagView.showTvTag(item.item.getTag());
        // The listener is set again on every bind so that it captures the item now bound, not the
        // one this holder showed before.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
    }

    private void onItemClick(VideoItemModel item, View view) {
        // The view argument is not used; only the film id and the theme flag travel in the event.
        EventBusHelper.getInstance().post(new MovieDetailEvent(item.item.getFilmId(), darkTheme));
    }

    /**
     * The views are looked up once per holder so that binds reuse them. The tag view is cast to
     * the custom TagTextView type.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView updateInfo;
        TextView introduction;
        TextView size;
        ImageView poster;
        TagTextView tagView;
        View mask;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            tagView = (TagTextView) itemView.findViewById(R.id.tv_tag);
            updateInfo = itemView.findViewById(R.id.tv_update_info);
            introduction = itemView.findViewById(R.id.tv_introduction);
            size = itemView.findViewById(R.id.tv_size);
            poster = itemView.findViewById(R.id.iv_poster);
            mask = itemView.findViewById(R.id.view_mask);
        }
    }
}
