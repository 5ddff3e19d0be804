/*
 * A response extending BaseHttpResponse. @SerializedName reads the JSON "data" member into the
 * field user, a UserInfoBean, since the field name differs from the key.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserInfoBean;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class UserInfoResponse extends BaseHttpResponse {


    @SerializedName("data")
    private UserInfoBean user;

    public UserInfoBean getUser() {
        return user;
    }
}
