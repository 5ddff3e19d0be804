/*
 * Wraps one ItemsBean in a package-private field that same-package code can read directly.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class VideoItemModel {
    VideoListResponse.ItemsBean item;

    public VideoItemModel(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
