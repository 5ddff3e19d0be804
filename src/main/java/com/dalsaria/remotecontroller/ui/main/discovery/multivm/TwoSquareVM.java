/*
 * Wraps one video list item in its own type, which TwoSquareVMViewBinder binds.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class TwoSquareVM {

    VideoListResponse.ItemsBean item;

    public TwoSquareVM(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
