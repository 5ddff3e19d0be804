package com.dalsaria.remotecontroller.provider.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;

/**
 * One SharedPreferences file of the older layer. Writes collect in an editor until commit().
 */
public class PrefsHelper {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PrefsHelper(String name, int mode) {
        Context context = ProviderApplication.getInstance().getApplication();
        prefs = context.getSharedPreferences(name, mode);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public PrefsHelper putLong(String key, long value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putLong(key, value);
        return this;
    }

    public boolean commit() {
        return editor == null || editor.commit();
    }
}
