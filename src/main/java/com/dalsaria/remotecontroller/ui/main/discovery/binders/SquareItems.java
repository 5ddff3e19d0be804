/*
 * Wraps a list of video items as its own class, which SquareSectionAdapter casts to when it binds
 * a section. The list is stored as given.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public class SquareItems {
    List<VideoListResponse.ItemsBean> items;

    public SquareItems(List<VideoListResponse.ItemsBean> items) {
        this.items = items;
    }
}
