/*
 * A response extending BaseHttpResponse. @SerializedName maps the JSON "data" member onto
 * messageUploadedModel, so renaming the Java field leaves the key it is read from unchanged.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class MessageUploadResponse extends BaseHttpResponse {

    @SerializedName("data")
    private MessageUploadedModel messageUploadedModel;

    public MessageUploadedModel getMessageUploadedModel() {
        return messageUploadedModel;
    }
}
