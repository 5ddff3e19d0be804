/*
 * Wraps one ItemsBean as the item type TwoSquareBinder casts to; the binder reads the
 * package-private item field directly.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class TwoSquareModel {
    VideoListResponse.ItemsBean item;

    public TwoSquareModel(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
