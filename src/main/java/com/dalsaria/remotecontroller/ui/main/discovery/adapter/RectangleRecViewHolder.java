/*
 * Renders one video list entry as a card with a rounded poster, title, subtitle, update text, tag
 * and file size, and turns a tap on the card into a detail request. The constructor inflates the
 * item layout, has ButterKnife fill the annotated view fields, and registers the holder as the
 * card's click listener. Binding and clicking both look the entry up from the adapter by the
 * holder's current adapter position, so both return early when the adapter gives null. Text
 * colours and the size line depend on the theme flag passed in at construction.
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

public class RectangleRecViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = RectangleRecViewHolder.class.getSimpleName();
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

    private RectangleRecAdapter adapter;
    /**
     * Fixed for the holder's lifetime; it picks the colour set in onBindViewHolder and is
     * forwarded in the detail event on click.
     */
    private boolean lightTheme = false;

    public RectangleRecViewHolder(ViewGroup viewGroup, RectangleRecAdapter adapter, boolean lightTheme) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_rectangle_item, viewGroup, false));
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.lightTheme = lightTheme;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The item is read from the adapter at the current adapter position, not from
        // seizePosition; a null result returns before any view is touched, so the card keeps what
        // the previous bind showed.
        VideoListResponse.ItemsBean itemsBean = adapter.getItem(getAdapterPosition());
        if (itemsBean == null) {
            return;
        }
        String imgUrl = itemsBean.getImgUrl();
        // An empty URL skips loading and shows the placeholder.
        if (!NullSafeUtils.isEmpty(imgUrl)) {
            // The corner radius is 10 dp converted to pixels for the screen density, with a margin
            // of 0, applied to all four corners.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(holder.itemView.getContext(),10.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            // CenterCrop runs before the corner transformation, so the image is first cropped to
            // fill the poster and the cropped result gets rounded corners; the placeholder shows
            // until the load finishes.
            GlideApp.with(holder.itemView.getContext()).load(imgUrl).apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), roundedCornersTransformation}).placeholder(R.drawable.pic_holder_bg)).into(poster);
        } else {
            // Clearing the Glide request first keeps an earlier load on this recycled view from
            // finishing later and replacing the placeholder.
            GlideApp.with(holder.itemView.getContext()).clear(poster);
            poster.setImageResource(R.drawable.pic_holder_bg);
        }
        if (lightTheme) {
            name.setTextColor(name.getResources().getColor(R.color.color_FFFFFF));
            introduction.setTextColor(introduction.getResources().getColor(R.color.a50_white));
            size.setTextColor(introduction.getResources().getColor(R.color.a50_white));
            // formatFileSize takes bytes, so the stored size is scaled by 1024 first: 2048 becomes
            // 2,097,152 bytes. The long literal keeps the product in long arithmetic. Only this
            // branch writes the size text.
            size.setText(Formatter.formatFileSize(size.getContext(), itemsBean.getFileSize() * 1024L));
        } else {
            name.setTextColor(name.getResources().getColor(R.color.color_011227));
            introduction.setTextColor(introduction.getResources().getColor(R.color.color_82869C));
            size.setTextColor(introduction.getResources().getColor(R.color.color_82869C));
        }
        name.setText(NullSafeUtils.isEmpty(itemsBean.getTitle()) ? "" : itemsBean.getTitle());
        updateInfo.setText(NullSafeUtils.isEmpty(itemsBean.getDrm()) ? "" : itemsBean.getDrm());
        // The mask uses the same emptiness test as the update text: visible only when getDrm() is
        // non-empty, and INVISIBLE rather than GONE so it keeps its layout space.
        mask.setVisibility(NullSafeUtils.isEmpty(itemsBean.getDrm()) ? View.INVISIBLE : View.VISIBLE);
        introduction.setText(NullSafeUtils.isEmpty(itemsBean.getSubTitle()) ? "" : itemsBean.getSubTitle());
        // GONE takes an empty title or subtitle out of the layout; the VISIBLE branch undoes a
        // GONE left on this recycled view by an earlier entry.
        name.setVisibility(NullSafeUtils.isEmpty(itemsBean.getTitle()) ? View.GONE : View.VISIBLE);
        introduction.setVisibility(NullSafeUtils.isEmpty(itemsBean.getSubTitle()) ? View.GONE : View.VISIBLE);
        // The tag value goes to TagTextView without an emptiness check, unlike the text fields
        // above.
        tag.showTvTag(itemsBean.getTag());
    }

    /**
     * The item is looked up at tap time, so the event carries the film id of whatever entry is
     * bound now, together with this holder's theme flag.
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
