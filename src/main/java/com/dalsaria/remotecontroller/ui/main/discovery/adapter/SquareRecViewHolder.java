/*
 * Renders one video list entry as a square card with a rounded poster, title, subtitle, tag and
 * file size, and posts a detail event when the card is tapped. The constructor inflates the square
 * item layout, lets ButterKnife fill the view fields and registers the holder as the item view's
 * click listener. Binding and clicking both fetch the entry from the adapter at the holder's
 * current adapter position and return early when that gives null. A theme flag fixed at
 * construction chooses the text colours and whether the size line is filled.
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

public class SquareRecViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = SquareRecViewHolder.class.getSimpleName();
    @BindView(R.id.iv_poster)
    ImageView poster;
    @BindView(R.id.tv_tag)
    TagTextView tag;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_introduction)
    TextView introduction;
    @BindView(R.id.tv_size)
    TextView size;

    private SquareRecAdapter adapter;
    /**
     * Fixed at construction; it selects the colours below and travels in the detail event on
     * click.
     */
    private boolean lightTheme;

    public SquareRecViewHolder(ViewGroup viewGroup, SquareRecAdapter adapter, boolean lightTheme) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_square_item, viewGroup, false));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.adapter = adapter;
        this.lightTheme = lightTheme;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // A null item returns before any view changes, so a recycled card keeps the previous
        // entry's content.
        VideoListResponse.ItemsBean itemsBean = adapter.getItem(getAdapterPosition());
        if (itemsBean == null) {
            return;
        }
        String imgUrl = itemsBean.getImgUrl();
        // An empty URL skips loading and shows the placeholder.
        if (!NullSafeUtils.isEmpty(imgUrl)) {
            // The radius is 10 dp in pixels for the current density, margin 0, applied to every
            // corner.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(),10.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            // Cropping runs before rounding, so the poster is filled first and the visible corners
            // are rounded; the placeholder shows while loading.
            GlideApp.with(holder.itemView.getContext()).load(imgUrl).apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), roundedCornersTransformation}).placeholder(R.drawable.pic_holder_bg)).into(poster);
        } else {
            // Clearing the request stops an older load on this recycled view from replacing the
            // placeholder later.
            GlideApp.with(holder.itemView.getContext()).clear(poster);
            poster.setImageResource(R.drawable.pic_holder_bg);
        }
        if (lightTheme) {
            name.setTextColor(name.getResources().getColor(R.color.color_FFFFFF));
            introduction.setTextColor(introduction.getResources().getColor(R.color.a50_white));
            size.setTextColor(introduction.getResources().getColor(R.color.a50_white));
            // The stored size is multiplied by 1024 before formatting as bytes, so 512 becomes
            // 524,288 bytes; the long literal keeps the multiplication in long arithmetic. The
            // dark branch leaves the size text unchanged.
            size.setText(Formatter.formatFileSize(size.getContext(), itemsBean.getFileSize() * 1024L));
        } else {
            name.setTextColor(name.getResources().getColor(R.color.color_011227));
            introduction.setTextColor(introduction.getResources().getColor(R.color.color_82869C));
            size.setTextColor(introduction.getResources().getColor(R.color.color_82869C));
        }
        name.setText(NullSafeUtils.isEmpty(itemsBean.getTitle()) ? "" : itemsBean.getTitle());
        introduction.setText(NullSafeUtils.isEmpty(itemsBean.getSubTitle()) ? "" : itemsBean.getSubTitle());
        // GONE takes empty lines out of the layout, and VISIBLE restores lines hidden by an
        // earlier entry on this reused view.
        name.setVisibility(NullSafeUtils.isEmpty(itemsBean.getTitle()) ? View.GONE : View.VISIBLE);
        introduction.setVisibility(NullSafeUtils.isEmpty(itemsBean.getSubTitle()) ? View.GONE : View.VISIBLE);
        // The tag is handed to TagTextView without the emptiness check applied to the text fields.
        tag.showTvTag(itemsBean.getTag());

    }

    /**
     * The entry is looked up when tapped, so the event carries the film id bound at that moment
     * plus this holder's theme flag.
     */
    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick: " + getAdapterPosition());
        VideoListResponse.ItemsBean itemsBean = adapter.getItem(getAdapterPosition());
        if (itemsBean == null) {
            return;
        }
        EventBusHelper.getInstance().post(new MovieDetailEvent(itemsBean.getFilmId(), lightTheme));
    }
}
