/*
 * Holds the logged-in User, loading it from the user id in the default preferences and the user
 * DAO of AppContext.
 */
package com.dalsaria.remotecontroller.provider.bll.user;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.xlog.XLog;

@SuppressWarnings("ConstantConditions")
public class UserCache {

    private static final String TAG = UserCache.class.getSimpleName();
    private User user;

    public UserCache() {
    }

    public User getUser() {
        if (user != null) {
            clearUser();
        }

        if (user == null) {
            synchronized (this) {
                if (user == null) {
                    try {
                        final AppContext appContext = AppContext.getInstance();
                        // -1 is the default when no id is stored, and it is then treated as no
                        // logged-in user, skipping the DAO lookup.
                        final long id = appContext.prefsProvider.createDefaultPrefs().readLong("PREFS_GLOBAL_USER_ID", -1L);
                        if (-1 != id) {
                            user = appContext.userDataProvider.getUserDao().findById(id);
                        }
                    } catch (Exception e) {
                        // A failure in the lookup is logged and leaves user null, so the fallback
                        // below applies.
                        XLog.logThrowable(TAG, e);
                    }
                    if (null == user) {
                        // Callers get User.USER_NOT_LOGIN instead of null when no id is stored, no
                        // user is found or the lookup fails.
                        user = User.USER_NOT_LOGIN;
                    }
                }
            }
        }

        return user;
    }

    public void clearUser() {
        user = null;
    }

}
