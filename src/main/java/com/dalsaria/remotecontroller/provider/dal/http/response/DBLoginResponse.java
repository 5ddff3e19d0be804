/*
 * A Serializable holder, outside the BaseHttpResponse family, for one DBLoginModel in dbInfo,
 * exposed by a getter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.user.DBLoginModel;

import java.io.Serializable;

public class DBLoginResponse implements Serializable {
    private DBLoginModel dbInfo;


    public DBLoginModel getDbInfo() {
        return dbInfo;
    }
}
