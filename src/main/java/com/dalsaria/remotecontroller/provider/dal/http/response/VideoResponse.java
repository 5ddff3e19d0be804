package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.video.VideoDataModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

/**
 * A page of the older video list.
 */
public class VideoResponse extends BaseHttpResponse {
    private VideoDataModel data;

    public VideoDataModel getData() {
        return data;
    }
}
