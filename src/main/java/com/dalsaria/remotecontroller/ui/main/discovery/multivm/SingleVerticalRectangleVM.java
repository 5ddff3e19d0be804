/*
 * Holds one video item in a package-visible field, which SingleVerticalRectangleVMViewBinder reads
 * directly to fill its row.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import com.dalsaria.remotecontroller.provider.dal.http.entity.discovery.VideoListResponse;

public class SingleVerticalRectangleVM {
    VideoListResponse.ItemsBean video;
    public SingleVerticalRectangleVM(VideoListResponse.ItemsBean video){
        this.video=video;
    }
}
