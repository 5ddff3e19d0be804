/*
 * Stores UploadApkModel rows through the remote controller processor. The write methods turn any
 * exception into a false result rather than passing it on. insert and add run the same code.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.impl;

import com.dalsaria.remotecontroller.provider.dal.dao.RemoteDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

import java.util.List;

public class UploadApkDaoImpl extends RemoteDao<UploadApkModel> implements UploadApkDao {

    public UploadApkDaoImpl() {
        super(UploadApkModel.class);
    }

    @Override
    public List<UploadApkModel> queryAll() throws Exception {
        // Sorts ascending by time, so the oldest rows come first.
        return rawQuery("select * from UploadApkModel order by time", null);
    }

    @Override
    public boolean saveSafely(UploadApkModel uploadApkModel) {
        try {
            // Only reports what isExist says about the model and writes nothing; an exception is
            // printed and yields false.
            return isExist(uploadApkModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean insert(UploadApkModel uploadApkModel) {

        try {
            insertOrUpdate(uploadApkModel);
        } catch (Exception e) {
            // Any failure from insertOrUpdate is dropped and shows up only as false.
            return false;
        }

        return true;
    }

    @Override
    public boolean add(UploadApkModel uploadApkModel) throws Exception {
        try {
            insertOrUpdate(uploadApkModel);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean delete(UploadApkModel uploadApkModel) throws Exception {
        try {
            deleteRow(uploadApkModel);
        } catch (Exception e) {
            // A failed deleteRow is reported as false, and the exception itself is not kept.
            return false;
        }
        return true;
    }
}
