/*
 * Wraps Android SharedPreferences with static get, put, remove and contains helpers. Each helper
 * has two forms: one that names a preference file and one that uses the default file "default_sp".
 * Every helper opens the file through the global application instance in private mode. Each put or
 * remove creates its own editor and commits that one key. The string constants are the stored key
 * names, so their values, not the constant names, decide where data lives.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

public class SpUtil {
    /**
     * Key strings do not always match constant names; for example, session JSON is stored under
     * "key_get_token_json". Changing a value leaves data already saved under the old key
     * unreachable.
     */
    public static final String KEY_SAVE_SESSION_JSON = "key_get_token_json";
    public static final String KEY_SAVE_BRAND_DETAIL = "key_get_brand_detail";
    /**
     * 用户实体类
     */
    public static final String KEY_USERINFO = "key_userInfo";
    public static final String KEY_USERINFO_NEW = "key_userInfo_new";
    /**
     * 选择的app
     */
    public static final String KEY_SELECT_APP = "key_select_app";

    /** 推送 */
    public static final String KEY_SWITCH_PUSH = "key_switch_push";

    /** 通话界面的wsid */
    public static final String KEY_CALL_WS_ID = "key_call_ws_id";
    /** 通话界面的connect */
    public static final String KEY_CALL_WS_CONNECT = "key_call_ws_connect";
    /** 通话界面的user */
    public static final String KEY_CALL_USER = "key_call_user";
    /**
     * token
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ADDRESS = "key_address";
    /**
     * longConnTokenUrl
     */
    public static final String KEY_LONG_CONNECT_URL = "key_long_connect_url";
    /**
     * 墙外控制器登录的OnlyCode
     */
    public static final String KEY_USER_DEVICE = "&user_device";
    /**
     * 墙外控制器登录的rand
     */
    public static final String KEY_USER_DEVICE_IOT_PARAM = "&user_device_iot_param";

    /**
     * 更新升级信息
     */
    public static final String KEY_UPDATE = "key_update";

    /**
     * groupholder_id
     */
    public static final String KEY_GROUP_HOLDER_ID = "key_group_holder_id";

    /** 控制器控制模式 横竖屏 切换*/
    public static final String KEY_CONTROLLER_MODE = "controller_mode";

    /** 控制器控制模式 上下 反转*/
    public static final String KEY_CONTROLLER_UP_DOWN_REVERSE = "key_controller_up_down_reverse";
    /** 控制器控制模式 左右 反转*/
    public static final String KEY_CONTROLLER_LEFT_RIGHT_REVERSE = "key_controller_left_right_reverse";

    /** app version */
    public static final String KEY_APP_VERSION = "key_app_version";
    public static final String KEY_FIRST_CONNECT_FAILED = "key_first_connect_failed";

    public static final String KEY_USERID="PREFS_GLOBAL_USER_ID";
    public static final String LAUNCH_FIRST = "launch_first";
    /**
     * 协议弹窗是否展示,isAgreenment:true已展示过，false未展示转改  同意协议邀请
     */
    public static final String KEY_AGREE = "key_agree_protocol";
    /**
     * 隐私协议选项
     */
    public static final String KEY_USER_PROTOCOL = "key_user_protocol";

    /**
     * isConsentAgreenment 为true已同意过《用户协议与隐私声明》false未同意
     */
    public static final String LOGIN_CONSENT_ISAGREEMENT = "isConsentAgreenment";
    /**
     * videoPlayTime 播放时长
     */
    public static final String KEY_VIDEOPLAYTIME = "last_select_time";
    /**
     * videoPlayCheck 是否选择不再提示
     */
    public static final String KEY_VIDEOPLAYCHECK = "video_check_not_tips";


    /**
     * 视频、音频、声音开关
     */
    public static final String KEY_VIDEO_VIDEO = "key_video_video";
    public static final String KEY_VIDEO_AUDIO = "key_video_audio";
    public static final String KEY_VIDEO_SOUND = "key_video_sound";

    public static final String KEY_FIRST_CACHE_4K = "key_first_cache_4k";
    /**
     * 文件服务地址
     */
    public static final String KEY_FILE_SERVER = "key_file_server";

    /**
     * This is the file used by the overloads without spName; any other file is chosen by passing
     * spName explicitly.
     */
    public static final String DEFAULT_SP_NAME = "default_sp";

    /**
     * The private constructor prevents instances, since every member is static.
     */
    private SpUtil() {
    }

    public static SharedPreferences getSp(String spName) {
        // MODE_PRIVATE limits the file to this app. The framework caches each named file after the
        // first load, so repeated calls here are cheap.
        return RemoteControllerApplication.instance.getSharedPreferences(spName,
                Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSpE(String spName) {
        // Each call returns a new editor, so changes made on it are lost unless it is committed or
        // applied.
        return getSp(spName).edit();
    }

    public static String getString(String key, String dft) {
        return getString(DEFAULT_SP_NAME, key, dft);
    }

    public static String getString(String spName, String key, String dft) {
        // Returns dft only when the key is absent; if the key was stored with another type, the
        // framework throws ClassCastException.
        return getSp(spName).getString(key, dft);
    }

    public static void putString(String key, String val) {
        putString(DEFAULT_SP_NAME, key, val);
    }

    public static void putString(String spName, String key, String val) {
        SharedPreferences.Editor editor = getSpE(spName);
        editor.putString(key, val);
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is ignored here.
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean dft) {
        return getBoolean(DEFAULT_SP_NAME, key, dft);
    }

    public static boolean getBoolean(String spName, String key, boolean dft) {
        // The same type rule as getString applies: a key written by putInt and read here throws
        // instead of returning dft.
        return getSp(spName).getBoolean(key, dft);
    }

    public static void putBoolean(String key, boolean val) {
        putBoolean(DEFAULT_SP_NAME, key, val);
    }

    public static void putBoolean(String spName, String key, boolean val) {
        SharedPreferences.Editor editor = getSpE(spName);
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static int getInt(String key, int dft) {
        return getInt(DEFAULT_SP_NAME, key, dft);
    }

    public static int getInt(String spName, String key, int dft) {
        return getSp(spName).getInt(key, dft);
    }

    public static void putInt(String key, int val) {
        putInt(DEFAULT_SP_NAME, key, val);
    }

    public static void putInt(String spName, String key, int val) {
        SharedPreferences.Editor editor = getSpE(spName);
        editor.putInt(key, val);
        editor.commit();
    }

    public static long getLong(String key, long dft) {
        return getLong(DEFAULT_SP_NAME, key, dft);
    }

    public static long getLong(String spName, String key, long dft) {
        // Long and int are separate stored types, so a value saved by putInt cannot be read back
        // with getLong.
        return getSp(spName).getLong(key, dft);
    }

    public static void putLong(String key, long val) {
        putLong(DEFAULT_SP_NAME, key, val);
    }

    public static void putLong(String spName, String key, long val) {
        SharedPreferences.Editor editor = getSpE(spName);
        editor.putLong(key, val);
        // Writing several keys through these helpers commits once per key; to write a batch in one
        // commit, use a single editor from getSpE.
        editor.commit();
    }

    public static void remove(String key) {
        remove(DEFAULT_SP_NAME, key);
    }

    public static void remove(String spName, String key) {
        SharedPreferences.Editor editor = getSpE(spName);
        editor.remove(key);
        // Removing an absent key still commits and leaves the file unchanged.
        editor.commit();
    }

    public static boolean contains(String key) {
        return contains(DEFAULT_SP_NAME, key);
    }

    public static boolean contains(String spName, String key) {
        // contains reports whether the key is present whatever its stored type, so it can return
        // true even when a typed getter would throw.
        return getSp(spName).contains(key);
    }
}
