/*
 * Holds one video item in a package-visible field for a list row; it has no other logic.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class TwoRectangleVM {
    VideoListResponse.ItemsBean video;
    public TwoRectangleVM(VideoListResponse.ItemsBean video){
        this.video=video;
    }
}
