/*
 * A response extending BaseHttpResponse whose data field holds one UserCenterModel, exposed by a
 * getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

public class UserCenterResponse extends BaseHttpResponse {

    private UserCenterModel data;

    public UserCenterModel getData() {
        return data;
    }
}
