/*
 * A response extending BaseHttpResponse whose data field is a list of UserMyVipModel; the getter
 * returns that list as stored, or null.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import java.util.List;

public class UserMyVipResponse extends BaseHttpResponse {

    private List<UserMyVipModel> data;

    public List<UserMyVipModel> getData() {
        return data;
    }
}
