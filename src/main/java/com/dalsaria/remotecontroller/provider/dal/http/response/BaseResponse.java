package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

/**
 * A back-end answer whose data is read later into the type the caller needs.
 */
public class BaseResponse extends BaseHttpResponse {
    private Object data;

    public Object getData() {
        return data;
    }
}
