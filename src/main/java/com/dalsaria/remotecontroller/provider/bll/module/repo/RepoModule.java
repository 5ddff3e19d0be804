/*
 * Builds concrete DAO implementations behind their contract interfaces, with one factory method
 * per DAO type. Each method constructs a new object on every call, so any sharing comes from the
 * caller: AppComponent wraps the DAO providers built from this module in DoubleCheck, giving one
 * instance of each DAO per component.
 */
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
 * Makes the DAOs that ChildInfoDaoProvider, MessageInfoDaoProvider, UploadApkDaoProvider,
 * UserDaoProvider and UserPreferenceDaoProvider supply.
 */
public class RepoModule {
    /**
     * Returns UserDaoImpl typed as UserDao, so callers such as getUserDao see only the contract.
     */
    public UserDao createUserDao() {
        return new UserDaoImpl();
    }

    public UserPreferenceDao createUserPreferenceDao() {
        return new UserPreferenceDaoImpl();
    }

    public ChildInfoDao createChildInfoDao() {
        return new ChildInfoDaoImpl();
    }

    public MessageInfoDao createMessageInfoDao() {
        return new MessageInfoDaoImpl();
    }


    public UploadApkDao createUploadApkDao() {
        return new UploadApkDaoImpl();
    }

}
