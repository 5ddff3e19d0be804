/*
 * Wraps a list of video items in its own class so that it can be matched by type as a banner
 * entry. The list is stored as given.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public class BannerItems {
    List<VideoListResponse.ItemsBean> items;

    public BannerItems(List<VideoListResponse.ItemsBean> items) {
        this.items = items;
    }
}
