/*
 * A response whose JSON "data" object holds a page of apps: AppInfoParent carries the AppInfoModel
 * list and a total count.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.google.gson.annotations.SerializedName;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class AppInfoResponse extends BaseHttpResponse {

    @SerializedName("data")
    private AppInfoParent data;

    public AppInfoParent getData() {
        return data;
    }

    /**
     * AppInfoParent is a non-static inner class, so each instance is bound to an enclosing
     * AppInfoResponse. Its total has no getter here.
     */
    public class AppInfoParent implements Serializable {
        private List<AppInfoModel> list;
        private int total;

        public List<AppInfoModel> getList() {
            return list;
        }
    }
}
