/*
 * A response extending BaseHttpResponse. @SerializedName binds the JSON "data" member to data, a
 * UserCollectionModel returned by its getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class UserCollectionResponse extends BaseHttpResponse {
    @SerializedName("data")
    private UserCollectionModel data;

    public UserCollectionModel getData() {
        return data;
    }
}
