/*
 * Holds one video item in a package-visible field, the same shape as RectangleItem and SquareItem.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class ThumbItem {
    VideoListResponse.ItemsBean item;

    public ThumbItem(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
