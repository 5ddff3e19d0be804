package com.dalsaria.remotecontroller.provider.dal.http.entity.discovery;

import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import java.util.List;

/**
 * Comments of a short video (/ykqapi/index/freeStyleCmt).
 */
public class ShortVideoCommentResponse extends BaseHttpResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
