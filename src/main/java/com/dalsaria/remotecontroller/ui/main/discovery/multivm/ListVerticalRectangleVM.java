/*
 * Holds the list of ItemsBean entries that ListVerticalRectangleVMViewBinder hands to its nested
 * vertical-rectangle adapter.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public class ListVerticalRectangleVM {

    List<VideoListResponse.ItemsBean> items;

    public ListVerticalRectangleVM(List<VideoListResponse.ItemsBean> items) {
        this.items = items;
    }
}
