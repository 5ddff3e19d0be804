/*
 * Drives one row of the vertical-rectangle list. The constructor inflates the row and binds its
 * views. Each bind reads the item at the holder's current adapter position from the owning
 * VerticalRectangleAdapter. It then loads a rounded, center-cropped poster with Glide or falls
 * back to a placeholder, applies one of two color schemes chosen by darkBackground, and fills the
 * title, subtitle, DRM label, mask and tag. A click looks up the same position again and posts a
 * MovieDetailEvent on the shared event bus.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.adapter;

import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.widget.TagTextView;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.DensityUtils;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VerticalRectangleViewHolder extends BaseViewHolder
        implements View.OnClickListener {
    private static final String logTag = VerticalRectangleViewHolder.class.getSimpleName();
    @BindView(R.id.iv_poster)
    ImageView poster;
    @BindView(R.id.tv_tag)
    TagTextView tag;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_introduction)
    TextView introduction;
    @BindView(R.id.tv_update_info)
    TextView updateInfo;
    @BindView(R.id.tv_size)
    TextView size;
    @BindView(R.id.view_mask)
    View mask;

    private VerticalRectangleAdapter adapter;
    private boolean darkBackground = false;

    public VerticalRectangleViewHolder(ViewGroup parent, VerticalRectangleAdapter adapter, boolean darkBackground) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_vertical_rectangle_item, parent, false));
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.darkBackground = darkBackground;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The item is read by adapter position, not from seizePosition. A null item returns early
        // and leaves every view as the previous binding left it.
        VideoListResponse.ItemsBean item = adapter.getItem(getAdapterPosition());
        if (item == null) {
            return;
        }
        String imgUrl = item.getImgUrl();
        if (!NullSafeUtils.isEmpty(imgUrl)) {
            // The corner radius is 10 dp converted to pixels for the display density; for example,
            // density 3.0 gives 30 px.
            final int radius = DensityUtils.dp2px(holder.itemView.getContext(), 10.0F);
            final int margin = 0;
            // CenterCrop comes before the rounding in the transforms array, so the corners are cut
            // on the already cropped image. A margin of 0 puts the rounding right at the image
            // edges.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL);
            GlideApp.with(holder.itemView.getContext())
                    .load(imgUrl)
                    .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), transformation}).placeholder(R.drawable.pic_holder_bg))
                    .into(poster);
        } else {
            // Clearing first cancels any Glide request still pending for this recycled ImageView,
            // so a late image from an earlier item cannot replace the placeholder.
            GlideApp.with(holder.itemView.getContext()).clear(poster);
            poster.setImageResource(R.drawable.pic_holder_bg);
        }
        // Dark mode switches all three text colors to the white resources, and only this branch
        // writes the size text. The 1024L factor keeps the kilobyte-to-byte product in long
        // arithmetic; for example, 2048 becomes 2,097,152 bytes before formatting.
        if (darkBackground) {
            name.setTextColor(name.getResources().getColor(R.color.color_FFFFFF));
            introduction.setTextColor(introduction.getResources().getColor(R.color.a50_white));
            size.setTextColor(introduction.getResources().getColor(R.color.a50_white));
            // the file size is given in KB
            size.setText(Formatter.formatFileSize(size.getContext(), item.getFileSize() * 1024L));
        } else {
            // The light scheme sets only the colors and leaves the size view's text as it is.
            name.setTextColor(name.getResources().getColor(R.color.color_011227));
            introduction.setTextColor(introduction.getResources().getColor(R.color.color_82869C));
            size.setTextColor(introduction.getResources().getColor(R.color.color_82869C));
        }
        // Empty or null fields are written as "" rather than skipped, so a recycled row never
        // keeps the previous item's text.
        name.setText(NullSafeUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        updateInfo.setText(NullSafeUtils.isEmpty(item.getDrm()) ? "" : item.getDrm());
        // The mask becomes visible exactly when the DRM label has text, so the label and the mask
        // always appear together.
        mask.setVisibility(NullSafeUtils.isEmpty(item.getDrm()) ? View.GONE : View.VISIBLE);
        introduction.setText(NullSafeUtils.isEmpty(item.getSubTitle()) ? "" :
                item.getSubTitle());
        // An empty title or subtitle collapses with GONE instead of INVISIBLE, so it takes no
        // space in the row.
        name.setVisibility(NullSafeUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        introduction.setVisibility(NullSafeUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
        // The raw tag value goes to the tag view without an emptiness check, and that view decides
        // how to display it.
        tag.showTvTag(item.getTag());
    }

    @Override
    public void onClick(View view) {
        // The position is read again at click time because the row may have moved since it was
        // bound. A null item posts nothing.
        Log.d(logTag, "onClick: " + getAdapterPosition());
        VideoListResponse.ItemsBean item = adapter.getItem(getAdapterPosition());
        if (item == null) {
            return;
        }
        // The event carries both the film id and this holder's darkBackground flag.
        EventBusHelper.getInstance().post(new MovieDetailEvent(item.getFilmId(), darkBackground));
    }
}
