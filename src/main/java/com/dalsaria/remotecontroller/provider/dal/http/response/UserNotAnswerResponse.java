/*
 * A response extending BaseHttpResponse, from the same import as the other response classes here.
 * @SerializedName maps the JSON "data" member onto userNotAnswerModel, whose Java name differs
 * from the key, and a getter returns it.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.UserNotAnswerModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

/**
 * Extends the BaseHttpResponse from com.zenderex.log.upload, unlike the other responses here.
 */
public class UserNotAnswerResponse extends BaseHttpResponse {

    @SerializedName("data")
    private UserNotAnswerModel userNotAnswerModel;

    public UserNotAnswerModel getUserNotAnswerModel() {
        return userNotAnswerModel;
    }
}
