/*
 * Declares listing, existence checks, inserts and deletes for UploadApkModel records. Only
 * saveSafely declares no checked exception; the boolean results let callers test each outcome.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.contract;

import com.dalsaria.remotecontroller.provider.dal.dao.EntityDao;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

import java.util.List;

public interface UploadApkDao extends EntityDao<UploadApkModel> {

    List<UploadApkModel> queryAll() throws Exception;

    boolean saveSafely(UploadApkModel uploadApkModel);

    boolean insert(UploadApkModel uploadApkModel) throws Exception;

    boolean add(UploadApkModel uploadApkModel) throws Exception;

    boolean delete(UploadApkModel uploadApkModel) throws Exception;
}
