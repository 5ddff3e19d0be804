/*
 * Holds the list of ItemsBean entries that ListRectangleVMViewBinder hands to its nested rectangle
 * adapter.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public class ListRectangleVM {
    List<VideoListResponse.ItemsBean> items;

    public ListRectangleVM(List<VideoListResponse.ItemsBean> items) {
        this.items = items;
    }
}
