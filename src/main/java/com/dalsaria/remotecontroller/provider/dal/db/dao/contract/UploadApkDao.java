/*
 * Declares storage for uploaded-APK records: insert, delete and update, each returning a boolean,
 * plus a query for the full list and an existence check.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.contract;

import com.dalsaria.remotecontroller.provider.dal.db.dao.XBaseDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

import java.util.List;

public interface UploadApkDao extends XBaseDao<UploadApkModel> {
    boolean insertUploadApkModel(UploadApkModel model) throws Exception;

    boolean deleteUploadApkModel(UploadApkModel model) throws Exception;

    boolean updateUploadApkModel(UploadApkModel model) throws Exception;

    List<UploadApkModel> queryUploadApkList() throws Exception;

    /**
     * Unlike the other methods, declares no checked exception.
     */
    boolean queryUploadApkExist(UploadApkModel model);
}
