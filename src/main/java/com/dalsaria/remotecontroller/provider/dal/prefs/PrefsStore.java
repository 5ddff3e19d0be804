/*
 * Thin wrapper over one named SharedPreferences file from the application context, with a single
 * editor created up front and reused for every write. Writes queue on that editor and reach
 * storage only when commit is called, so reads through prefs do not see them before then.
 */
package com.dalsaria.remotecontroller.provider.dal.prefs;

import android.content.SharedPreferences;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;

public class PrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(String name, int mode) {
        // Requires AppContext.getInstance().getContext() to be non-null at construction; the mode
        // goes straight to getSharedPreferences.
        prefs = AppContext.getInstance().getContext().getSharedPreferences(name, mode);
        editor = prefs.edit();
    }

    public boolean readBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String readString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public long readLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public PrefsStore writeLong(String key, long value) {
        // Returns this so writes chain, as in writeLong("a", 1).commit().
        editor.putLong(key, value);
        return this;
    }

    public boolean commit() {
        // Synchronously writes everything queued on the shared editor and returns false if storage
        // was not written.
        return editor.commit();
    }
}
