// Plain stand-in for the DUI account SDK's (not served) token store, written from this program's
// callers: the preferences "quavador_account_config", whose access-token key AccountManager watches.
// Without a context (an SDK used before DcaSdk.initialize) nothing is stored and nothing is read.
package com.quavador.dui.account.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountStorage {
    private static final String PREFIX = "quavador_oauth_config_prop_";

    private AccountStorage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getSharedPreferences("quavador_account_config", Context.MODE_PRIVATE);
    }

    private static void write(Context context, String key, Object value) {
        SharedPreferences prefs = prefs(context);
        if (prefs == null) {
            return;
        }
        if (value instanceof Long) {
            prefs.edit().putLong(PREFIX + key, (Long) value).apply();
        } else {
            prefs.edit().putString(PREFIX + key, (String) value).apply();
        }
    }

    public static void writeAccessToken(Context context, String token) {
        write(context, "access_token", token);
    }

    public static void writeUserId(Context context, long userId) {
        write(context, "user_id", userId);
    }

    public static void writeRmemAuth(Context context, String rmemAuth) {
        write(context, "rmem_auth", rmemAuth);
    }

    public static void writeTokenTime(Context context, long time) {
        write(context, "token_time", time);
    }

    public static void writeExpireDuration(Context context, long duration) {
        write(context, "expire_duration", duration);
    }

    public static String readAccessToken(Context context) {
        return context == null ? null : prefs(context).getString(PREFIX + "access_token", null);
    }

    public static long readUserId(Context context) {
        return context == null ? 0 : prefs(context).getLong(PREFIX + "user_id", 0);
    }

    public static String readRmemAuth(Context context) {
        return context == null ? null : prefs(context).getString(PREFIX + "rmem_auth", null);
    }

    public static void clear(Context context) {
        if (context != null) {
            prefs(context).edit().clear().apply();
        }
    }
}
