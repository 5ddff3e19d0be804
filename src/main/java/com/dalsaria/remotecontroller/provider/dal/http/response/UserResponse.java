/*
 * A response extending BaseHttpResponse; @SerializedName reads the JSON "data" member into user, a
 * UserData exposed by its getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class UserResponse extends BaseHttpResponse {
    @SerializedName("data")
    private UserData user;


    public UserData getUser() {
        return user;
    }
}
