/*
 * Dagger module that supplies five DAO contracts for the user scope, each bound to a concrete
 * implementation built with a no-argument constructor. Callers depend only on the contract
 * interfaces, so changing which implementation backs a DAO means editing just the matching
 * provides method here. Every binding carries Provider_Scope_User, so a component with that scope
 * can hold one instance of each DAO instead of calling these methods again.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.db;

import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_User;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.ChildInfoDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UploadApkDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.remotecontroller.provider.dal.db.dao.impl.ChildInfoDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.impl.MessageInfoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.impl.UploadApkImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.impl.UserDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.impl.UserPreferenceDaoImpl;

import dagger.Module;
import dagger.Provides;

/**
 * 类描述 : 数据库Dao模块
 */
@Module
public class ProviderUserDatabaseModule {
    /**
     * Each provides method creates a fresh object; without the scope annotation every injection
     * point would receive its own DAO instance.
     */
    @Provides
    @Provider_Scope_User
    public UserDao providerUserDao() {
        return new UserDaoImpl();
    }

    @Provides
    @Provider_Scope_User
    public UserPreferenceDao providerUserPreferenceDao() {
        return new UserPreferenceDaoImpl();
    }

    @Provides
    @Provider_Scope_User
    public ChildInfoDao providerChildInfoDao() {
        return new ChildInfoDaoImpl();
    }

    @Provides
    @Provider_Scope_User
    public MessageInfoDao providerMessageInfoDao() {
        // The contract MessageInfoDao is bound to MessageInfoImpl.
        return new MessageInfoImpl();
    }

    @Provides
    @Provider_Scope_User
    public UploadApkDao providerUploadApkDao() {
        // The contract UploadApkDao is bound to UploadApkImpl.
        return new UploadApkImpl();
    }
}
