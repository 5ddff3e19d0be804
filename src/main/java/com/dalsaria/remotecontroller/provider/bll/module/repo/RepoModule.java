package com.dalsaria.remotecontroller.provider.bll.module.repo;

import com.dalsaria.remotecontroller.provider.dal.dao.contract.ChildInfoDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserPreferenceDao;
import com.dalsaria.remotecontroller.provider.dal.dao.impl.ChildInfoDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.dao.impl.MessageInfoDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.dao.impl.UploadApkDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.dao.impl.UserDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.dao.impl.UserPreferenceDaoImpl;

/**
 * The letters in these method names do not follow the providers' letters. RepoAProvider uses
 * createDaoC, RepoBProvider uses D, RepoCProvider uses E, RepoDProvider uses A and RepoEProvider
 * uses B.
 */
public class RepoModule {
    /**
     * Every method here returns a new instance on each call.
     */
    public UserDao createDaoA() {
        return new UserDaoImpl();
    }

    public UserPreferenceDao createDaoB() {
        return new UserPreferenceDaoImpl();
    }

    public ChildInfoDao createDaoC() {
        return new ChildInfoDaoImpl();
    }

    public MessageInfoDao createDaoD() {
        return new MessageInfoDaoImpl();
    }


    public UploadApkDao createDaoE() {
        return new UploadApkDaoImpl();
    }

}
