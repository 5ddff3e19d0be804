/*
 * Wraps one video item; SingleRectangleItemBinder casts list entries to this type and reads its
 * field.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class RectangleItem {
    public RectangleItem(VideoListResponse.ItemsBean item) {
        this.item = item;
    }

    VideoListResponse.ItemsBean item;
}
