/*
 * Resolves the logged-in user by reading a stored user ID from global preferences and loading that
 * user through the user DAO. getCurrentUser drops any held value first, so every call repeats the
 * lookup. The field only carries the result out of the synchronized block. isLogin builds on this
 * by comparing the result against the not-logged-in sentinel.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.cache;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.xlog.XLog;

/**
 * 用户登录缓存
 */
public class CurrentLoginCache {
    private static final String TAG = CurrentLoginCache.class.getSimpleName();

    private User user;

    public synchronized User getCurrentUser() {
        if (user != null) {
            clear();// 每次都清除缓存，重新从sp中取用户信息
        }
        if (user == null) {
            synchronized (this) {
                if (user == null) {
                    try {
                        ProviderApplication providerApplication = ProviderApplication.getInstance();
                        //获取当前登录用户ID
                        long userID = providerApplication.providerApplicationComponent
                                .providerGlobalPrefsHelper()
                                .getLong("PREFS_GLOBAL_USER_ID", -1L);
                        // -1 is the default returned when no ID is stored, meaning nobody is
                        // logged in, so the DAO query is skipped.
                        if (-1L != userID) {
                            user = providerApplication
                                    .providerUserInteractorComponent
                                    .providerUserDao()
                                    .queryUser(userID);
                        }
                    } catch (Exception e) {
                        XLog.logThrowable(TAG, e);
                    }
                    // A missing ID, a null query result or any exception all end here, so the
                    // method never returns null.
                    if (user == null) {
                        user = User.USER_NOT_LOGIN;
                    }
                }
            }
        }
        return user;
    }

    public boolean isLogin() {
        // Reference comparison works because the fallback always assigns the single USER_NOT_LOGIN
        // object.
        return User.USER_NOT_LOGIN != getCurrentUser();
    }

    public synchronized void clear() {
        user = null;
    }
}
