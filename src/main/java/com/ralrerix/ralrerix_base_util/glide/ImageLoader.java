package com.ralrerix.ralrerix_base_util.glide;

import android.widget.ImageView;

public final class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(String url, ImageView view) {
        GlideApp.with(view).load(url).into(view);
    }
}
