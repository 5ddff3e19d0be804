/*
 * Shows an ad image from an AdModel and, when tapped, posts an OpenOutSideEvent carrying the
 * model's getUrl() on the shared event bus. Each constructor registers the view as its own click
 * listener. setAdModel stores the model before any check, so clicks still work when the image load
 * is skipped.
 */
package com.dalsaria.remotecontroller.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.OpenOutSideEvent;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.ralrerix.ralrerix_base_util.glide.GlideOptions;

/**
 * @desc: 广告位
 */
public class AdImageView extends AppCompatImageView implements View.OnClickListener {
    public AdImageView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * Null until setAdModel runs; onClick reads it on each tap.
     */
    private AdModel adModel;

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;

        Context context = getContext();

        // Returns without touching visibility or the image when the context is null or is an
        // Activity that DeviceUtils reports as destroyed.
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            if (DeviceUtils.isActivityDestroyed((Activity) context)) {
                return;
            }
        }
        setVisibility(VISIBLE);
        // Center-crops first and then rounds the corners by 3 dp, so the rounding applies to the
        // cropped bitmap; the same drawable serves as both placeholder and error image.
        GlideApp.with(context)
                .load(adModel.getImageUrl())
                .placeholder(R.drawable.drawable_a8_white_3)
                .apply(new GlideOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(3))}))
                .error(R.drawable.drawable_a8_white_3)
                .into(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a model with a non-empty getUrl() is set; only then is the event
        // posted.
        if (adModel == null || TextUtils.isEmpty(adModel.getUrl())) {
            return;
        }

        OpenOutSideEvent openOutSideEvent = new OpenOutSideEvent();
        openOutSideEvent.setUrl(adModel.getUrl());
        // Opening the URL is left to whichever subscriber handles OpenOutSideEvent; this view does
        // not open it itself.
        EventBusHelper.getInstance().post(openOutSideEvent);
    }
}
