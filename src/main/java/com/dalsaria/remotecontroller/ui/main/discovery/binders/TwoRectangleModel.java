/*
 * Wraps one ItemsBean as the item type TwoRectangleBinder casts to; the binder reads the
 * package-private item field directly.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class TwoRectangleModel {
    VideoListResponse.ItemsBean item;

    public TwoRectangleModel(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
