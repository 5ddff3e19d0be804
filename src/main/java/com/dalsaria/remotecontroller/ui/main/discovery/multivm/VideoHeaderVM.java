/*
 * Wraps one video list item in its own type, which VideoHeaderViewBinder binds to a header row.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class VideoHeaderVM {

    VideoListResponse.ItemsBean item;

    public VideoHeaderVM(VideoListResponse.ItemsBean item) {
        this.item = item;
    }
}
