package com.dalsaria.remotecontroller.provider.bll.inject.application;

import com.dalsaria.remotecontroller.provider.bll.inject.file.ProviderApplcationFileModule;
import com.dalsaria.remotecontroller.provider.bll.inject.prefs.ProviderApplicationPrefsModule;
import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_Application;
import com.dalsaria.remotecontroller.provider.dal.file.FileAccessor;
import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsHelper;

import dagger.Component;

import javax.inject.Named;

/**
 * 应用实例化的信息提供器件，主要用于应用程序的依赖获取
 */
@Provider_Scope_Application
@Component(modules = {ProviderApplicationPrefsModule.class, ProviderApplcationFileModule.class})
public interface ProviderApplicationComponent {
    /**
     * @return 返回一个全局的化Prefs对象, 对应的 PREFS_GLOBAL 账户的 Prefs 文件
     */
    @Named("PREFS_GLOBAL")
    PrefsHelper providerGlobalPrefsHelper();

    /**
     * @return 获取默认的 spf 实例
     */
    @Named("default_sp")
    PrefsHelper providerDefaultPrefsHelper();


    /**
     * @return 返回一个全局的File帮助类, 对应的 PREFS_GLOBAL 账户的 Prefs 文件
     */
    @Named("PREFS_GLOBAL")
    FileAccessor providerFileAccessor();

}
