/*
 * Dagger module that binds a FileAccessor under PREFS_USER for the user scope, named from the
 * stored user id. It reads global preferences through the application component, so that component
 * must exist before this binding is resolved.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.file;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_User;
import com.dalsaria.remotecontroller.provider.dal.file.FileAccessor;
import com.dalsaria.remotecontroller.provider.dal.file.FileAccessorImpl;
import com.dalsaria.remotecontroller.util.MD5Util;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ProviderUserFileModule {
    /**
     * 提供File读写操作
     */
    @Named("PREFS_USER")
    @Provides
    @Provider_Scope_User
    FileAccessor userFileAccessor() {
        // If PREFS_GLOBAL_USER_ID has not been saved, -1 is passed to getCurrentUserCode
        // unchanged.
        long userId = ProviderApplication.getInstance().providerApplicationComponent.providerGlobalPrefsHelper().getLong("PREFS_GLOBAL_USER_ID", -1);
        // The user code is passed through MD5Util.md5, and that result becomes the accessor name.
        return new FileAccessorImpl(MD5Util.md5(ProviderApplication.getInstance().getCurrentUserCode(userId)));
    }
}
