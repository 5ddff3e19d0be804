/*
 * Dagger module that binds a FileAccessor under the PREFS_GLOBAL qualifier for the application
 * scope.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.file;

import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_Application;
import com.dalsaria.remotecontroller.provider.dal.file.FileAccessor;
import com.dalsaria.remotecontroller.provider.dal.file.FileAccessorImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ProviderApplcationFileModule {
    /**
     * 提供File读写操作
     */
    @Named("PREFS_GLOBAL")
    @Provides
    @Provider_Scope_Application
    FileAccessor globalFileAccessor() {
        // The accessor is built with the fixed name "controller", so it does not depend on which
        // user is signed in.
        return new FileAccessorImpl("controller");
    }
}
