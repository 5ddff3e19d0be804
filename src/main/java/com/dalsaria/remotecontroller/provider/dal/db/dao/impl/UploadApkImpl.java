/*
 * DAO for uploaded APK records, built on the upload-APK base DAO. The list query throws on
 * failure, but the existence check and write methods catch exceptions and report the outcome as a
 * boolean.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.impl;

import com.dalsaria.remotecontroller.provider.dal.db.dao.XUploadApkBaseDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

import java.util.List;

public class UploadApkImpl extends XUploadApkBaseDaoImpl<UploadApkModel> implements UploadApkDao {

    public UploadApkImpl() {
        super(UploadApkModel.class);
    }

    @Override
    public List<UploadApkModel> queryUploadApkList() throws Exception {
       // Oldest first, in ascending time order.
       return rawQuery("select * from UploadApkModel order by time",null);
    }

    @Override
    public boolean queryUploadApkExist(UploadApkModel uploadApkModel) {
        // Any exception from isExist is printed and treated as "not present".
        try {
            return isExist(uploadApkModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean insertUploadApkModel(UploadApkModel uploadApkModel) {
        try {
            // Failures return false without logging; updateUploadApkModel runs this same
            // insertOrUpdate.
            insertOrUpdate(uploadApkModel);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean updateUploadApkModel(UploadApkModel uploadApkModel) throws Exception {
        try {
            insertOrUpdate(uploadApkModel);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean deleteUploadApkModel(UploadApkModel uploadApkModel) throws Exception {
        try {
            delete(uploadApkModel);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
