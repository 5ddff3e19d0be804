/*
 * Holds the ItemsBean list whose entries become banner pages and titles in Real4KBannerViewBinder.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

import java.util.List;

public class Real4KBannerVM {
    List<VideoListResponse.ItemsBean> items;

    public Real4KBannerVM(List<VideoListResponse.ItemsBean> items) {
        this.items = items;
    }
}
