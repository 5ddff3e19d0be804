/*
 * Wraps a single ItemsBean in a package-private field that binders in this package read directly.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class MovieWrapper {
    VideoListResponse.ItemsBean item;

    public MovieWrapper(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
