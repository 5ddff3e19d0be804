/*
 * Wraps one video list item in its own type, which TwoVerticalRectangleVMViewBinder binds to a
 * row.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class TwoVerticalRectangleVM {

    VideoListResponse.ItemsBean item;

    public TwoVerticalRectangleVM(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
