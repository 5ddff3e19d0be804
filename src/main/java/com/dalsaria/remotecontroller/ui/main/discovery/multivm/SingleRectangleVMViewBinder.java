/*
 * Binds one video item into a row with a poster, title, subtitle, tag, a drm label with its mask,
 * and a size label. A flag fixed at construction picks one of two looks: white text, a 16dp top
 * margin and a formatted size, or dark text and a 32dp top margin. onBindViewHolder sets each of
 * these views from the item on every call, so a recycled holder shows the new item. A tap posts a
 * MovieDetailEvent on RxBus2 rather than navigating from here.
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

public class SingleRectangleVMViewBinder extends ItemViewBinder<SingleRectangleVM, SingleRectangleVMViewBinder.ViewHolder> {
    private static final String TAG = SingleRectangleVMViewBinder.class.getSimpleName();
    /**
     * Chosen once per binder, so every row this binder makes shares one look; the no-argument
     * constructor keeps the dark-text look.
     */
    private boolean isWhite=false;

    public SingleRectangleVMViewBinder() {
    }

    public SingleRectangleVMViewBinder(boolean isWhite) {
        this.isWhite=isWhite;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_single_rectangle_v_m, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SingleRectangleVM item) {
        String url=item.video.getImgUrl();
        if (isWhite) {
            // Only RecyclerView.LayoutParams are changed, and any other params type leaves the
            // margins as they were. Start and end are kept, the top becomes 16dp and the bottom is
            // forced to 0.
            if (holder.itemView.getLayoutParams() instanceof  RecyclerView.LayoutParams ) {
                RecyclerView.LayoutParams layoutParams = ( RecyclerView.LayoutParams ) holder.itemView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(),holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16),layoutParams.getMarginEnd(),0);
                // Setting the params back makes the view lay out again with the new margin.
                holder.itemView.setLayoutParams(layoutParams);
            }
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_FFFFFF));
            holder.introView.setTextColor(holder.introView.getResources().getColor(R.color.a50_white));
            holder.sizeView.setTextColor(holder.sizeView.getResources().getColor(R.color.a50_white));

            // The size is read as kilobytes, and the long literal 1024L makes the product a long.
            // For example, 2048 becomes 2,097,152 bytes before Formatter turns it into a readable
            // size string.
            holder.sizeView.setText(Formatter.formatFileSize(holder.sizeView.getContext(),item.video.getFileSize()*1024L));
        }else {
            // The dark look applies the same margin rule but with a 32dp top margin.
            if (holder.itemView.getLayoutParams() instanceof  RecyclerView.LayoutParams ) {
                RecyclerView.LayoutParams layoutParams = ( RecyclerView.LayoutParams ) holder.itemView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(),holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_32),layoutParams.getMarginEnd(),0);
                holder.itemView.setLayoutParams(layoutParams);
            }
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_011227));
            holder.introView.setTextColor(holder.introView.getResources().getColor(R.color.color_82869C));
            holder.sizeView.setTextColor(holder.sizeView.getResources().getColor(R.color.color_82869C));
        }


        // An empty url skips the request and shows the placeholder.
        // CenterCrop runs before the 10dp rounded corners, so the corners sit on the cropped
        // frame.
        if(!TextUtil.isEmpty(url)){
            RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(), 10), 0, RoundedCornersTransformation.CornerType.ALL);
            GlideApp.with(holder.itemView.getContext())
                   .load(url)
                    .apply(new GlideOptions().transforms(new CenterCrop(), cornersTransformation).placeholder(R.drawable.pic_holder_bg))
                    .into(holder.posterView);
        } else {
            // Clearing cancels any load still pending from the row's previous item, so a late
            // result cannot overwrite the placeholder set next.
            GlideApp.with(holder.itemView.getContext()).clear(holder.posterView);
            holder.posterView.setImageResource(R.drawable.pic_holder_bg);
        }
        // An empty title is both blanked and hidden, so a recycled row never shows the previous
        // title.
        holder.titleView.setText(TextUtil.isEmpty(item.video.getTitle())?"":item.video.getTitle());
        holder.titleView.setVisibility(TextUtil.isEmpty(item.video.getTitle())?View.GONE:View.VISIBLE);
        // The drm text drives two views: its text goes to the update-info label, and when it is
        // empty the mask view is hidden.
        holder.updateInfoView.setText(TextUtil.isEmpty(item.video.getDrm())?"":item.video.getDrm());
        holder.maskView.setVisibility(TextUtil.isEmpty(item.video.getDrm())?View.GONE:View.VISIBLE);
        holder.introView.setText(TextUtil.isEmpty(item.video.getSubTitle())?"":item.video.getSubTitle());
        holder.introView.setVisibility(TextUtil.isEmpty(item.video.getSubTitle())?View.GONE:View.VISIBLE);

        holder.tagView.showTvTag(item.video.getTag());
        // The listener is replaced on every bind, so it captures the current item and the binder's
        // flag; subscribers to MovieDetailEvent decide what opens.
        holder.itemView.setOnClickListener(v->{
            RxBus2.get().post(new MovieDetailEvent(item.video.getFilmId(),isWhite));
        });
    }

    /**
     * Holds the seven child views found once at creation, so binding does no repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TagTextView tagView;
        TextView updateInfoView;
        TextView introView;
        TextView sizeView;
        ImageView posterView;
        View maskView;
        ViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.tv_name);
            tagView=itemView.findViewById(R.id.tv_tag);
            updateInfoView=itemView.findViewById(R.id.tv_update_info);
            introView=itemView.findViewById(R.id.tv_introduction);
            sizeView=itemView.findViewById(R.id.tv_size);
            posterView=itemView.findViewById(R.id.iv_poster);
            maskView=itemView.findViewById(R.id.view_mask);
        }
    }
}
