/*
 * Gathers string keys and display labels for analytics reporting, plus a few app-wide values, in
 * nested static classes grouped by screen area: tags, connect, remote control, toolbox, movies,
 * system tools and navigation channels. Most groups pair an English key with a _VALUE or _LABEL
 * field holding the Chinese text reported alongside it. The last two groups hold key strings for a
 * message screen and for jump parameters. There is no behaviour here; callers only read the
 * fields, and since keys are matched as exact strings, the spelling and case of every value
 * matter.
 */
package com.dalsaria.remotecontroller;

/**
 * Every member is static, so callers write Constants.NAME or Constants.GROUP.NAME without an
 * instance.
 */
public class Constants {


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信应用ID
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";//微信应用Secret Key


    /**
     * Both version values are digit strings, not ints, so a numeric comparison needs them parsed
     * first; compared as strings, values of different lengths would be ordered wrongly.
     */
    public static final String SUPPORT_LAUNCHER_VERSION = "21900";
    public static final String SUPPORTVERSION = "21800";

    /**
     * As a final int set from a literal it is a compile-time constant, copied into calling classes
     * when they compile, so a change here needs those callers rebuilt.
     */
    public static final int NEEDCLEARUSER = 0X104; //需要清理亲友

    /**
     * 大数据参数
     */
    public static class DATA_ANALYS {
        /**
         * Every field in this group except FROM is a final String set from a literal, so the same
         * compile-time copying applies to these tags and their labels.
         */
        public static final String REMOTE = "remote";//远程控制
        public static final String REMOTE_LABEL = "遥控器";
        public static final String TOOLBOX = "toolbox";//工具箱
        public static final String TOOLBOX_LABEL = "工具箱";
        public static final String MOVIES = "Movies";//影视
        public static final String MOVIES_LABEL = "影视";
        public static final String HISTORY = "history";//观看历史
        public static final String HISTORY_LABEL = "观看历史";
        public static final String CONNECT = "connect";//连接
        public static final String CONNECT_LABEL = "连接";
        /**
         * ALIAS and ALIAS_RESULT share the single ALIAS_LABEL below, so both are reported under
         * the same label text.
         */
        public static final String ALIAS = "Alias";//遥控器别名
        public static final String ALIAS_RESULT = "Alias_Result";//遥控器别名(结果)
        public static final String ALIAS_LABEL = "友盟别名";
        public static final String CHANNEL = "Channel";//首页-导航栏
        public static final String CHANNEL_LABEL = "导航栏";
        public static final String SYSTEM = "systemSetting";//首页-系统工具
        public static final String SYSTEM_LABEL = "系统工具";
        /**
         * FROM is not final, so it is read from the field at runtime, and any assignment to it
         * changes what every later reader sees.
         */
        public static String FROM = "from_page";//从那里跳转的
    }

    /**
     * 标题栏-连接
     */
    public static class CONNECT {
        //-连接
        public static String KEY_CONNECT = "key_connect";
        /**
         * No field in this group or in the REMOTE, TOOLBOX, MOVIES, SYSTEM and CHANNEL groups is
         * final, so none is copied into callers: each read gets the current field value, and a
         * reassignment anywhere is visible to all readers.
         */
        public static String KEY_CONNECT_VALUE = "进入连接列表";

        //自动连接的三个过程:自动搜索，自动搜索成功-->自动连接成功
        public static String AUTO_SEARCH_START = "Auto_Search_Start";//自动搜索
        public static String AUTO_SEARCH_START_VALUE = "自动搜索";

        public static String AUTO_SEARCH_SUCCESS = "Auto_Search_Suc";//自动搜索成功
        public static String AUTO_SEARCH_SUCCESS_VALUE = "自动搜索成功";

        public static String AUTO_SEARCH_CONNECT_SUCCESS = "Auto_Connect_Suc";//自动连接成功
        public static String AUTO_SEARCH_CONNECT_SUCCESS_VALUE = "自动连接成功";

        //搜索tab 里的 刷新 重连 ，连接tab 里的  断开连接
        public static String REFRESH = "Refresh";
        /**
         * REFRESH_VALUE repeats the text of AUTO_SEARCH_START_VALUE, so the two events are told
         * apart only by their keys; REFRESH_MANUL_VALUE gives the manual refresh its own label.
         */
        public static String REFRESH_VALUE = "自动搜索";
        public static String REFRESH_MANUL_VALUE = "手动搜索";

        public static String DISCONNECT = "Disconnect";
        public static String DISCONNECT_VALUE = "断开连接";

        public static String RECONNECTED = "Reconnected";//重连
        public static String RECONNECTED_VALUE = "重新连接";

        //连接方式
        public static String ACCOUNT = "Account(同账号)";
        /**
         * NETWORK, like ACCOUNT above, carries its Chinese label inside the key string itself, so
         * neither has a separate _VALUE field.
         */
        public static String NETWORK = "NetWork(同网络)";
        public static String METHOD = "Method";
        public static String METHOD_VALUE = "查看连接方法";

        //连接结果--->连接的方式result
        public static String CONNECT_RESULT = "ConnectResult";
        public static String FAILED = "Failed";

    }


    /**
     * 标题栏-远程控制
     */
    public static class REMOTE {
        public static String KEY_CLOSE = "key_close";//关机键
        public static String KEY_CLOSE_VALUE = "关机键";

        public static String KEY_FIND_REMOTE = "key_find_remote";//找回遥控器
        public static String KEY_FIND_REMOTE_VALUE = "找遥控器";

        /**
         * REMOTE_MODE has no _VALUE partner; the two mode strings below extend its text with a
         * suffix and also carry only a key.
         */
        public static String REMOTE_MODE = "remote_mode";

        public static String REMOTE_MODE_SLIDE = "remote_mode_slide";//触屏模式
        public static String REMOTE_MODE_CLICK = "remote_mode_click";//点选模式

        public static String KEY_MENU = "key_menu";//菜单键
        public static String KEY_MENU_VALUE = "菜单键";

        public static String KEY_HOME = "key_home";//home 主页
        public static String KEY_HOME_VALUE = "主页键";

        public static String KEY_BACK = "key_back";//返回键
        public static String KEY_BACK_VALUE = "返回键";

        public static String KEY_VOLUME = "key_volume";//音量键
        public static String KEY_VOLUME_VALUE = "音量键";

        public static String KEY_OK = "key_ok";//确认键
        /**
         * Unlike its neighbours, which name a key, this label describes a click on the OK key.
         */
        public static String KEY_OK_VALUE = "确认键点击";

        public static String KEY_ARROW = "key_arrow";//方向键
        public static String KEY_ARROW_VALUE = "方向键";

        public static String KEY_SIDE = "key_side";//侧边键
        public static String KEY_SIDE_VALUE = "侧边键";

    }

    /**
     * 标题栏-工具箱
     */
    public static class TOOLBOX {

        //应用中心
        public static String APPLICATION = "application";
        public static String APPLICATION_VALUE = "应用中心";

        public static String SCREENSHOT = "screenshot";//在线截屏
        public static String SCREENSHOT_VALUE = "在线截屏";

        public static String MESSAGE = "message";//留言板
        public static String MESSAGE_VALUE = "留言板";

        public static String MESSAGE_TEXT = "message_text";//文字消息发送
        public static String MESSAGE_TEXT_VALUE = "文字消息发送";

        public static String MESSAGE_PHOTO = "message_photo";//图片消息发送
        public static String MESSAGE_PHOTO_VALUE = "图片消息发送";

        public static String MESSAGE_VOICE = "message_voice";//语音消息发送
        public static String MESSAGE_VOICE_VALUE = "语音消息发送";

        public static String CAST = "Cast";
        public static String CAST_VALUE = "手机投屏";
        public static String SCREENSHOT_OPEN = "screenshot_open";
        public static String SCREENSHOT_OPEN_VALUE = "远程看家";
        public static String SCREENSHOT_SAVE = "screenshot_save";
        public static String SCREENSHOT_SAVE_VALUE = "保存截图按钮点击";

        public static String UPLOAD = "Upload";
        public static String UPLOAD_VALUE = "本地上传";
        public static String VIDEOCALL = "videoCall";
        public static String VIDEOCALL_VALUE = "视频通话";
        public static String VIDEOMEETING = "videoMeeting";
        public static String VIDEOMEETING_VALUE = "视频会议";
        /**
         * OPENAPP is the only key in this group without a _VALUE partner.
         */
        public static String OPENAPP = "openApp";
        public static String SMARTSCREEN = "SmartScreen";
        public static String SMARTSCREEN_VALUE = "魔法同屏";
        public static String ATMOSPHERE = "atmosphere";
        public static String ATMOSPHERE_VALUE = "氛围灯";
        public static String ADDSHORTCUT = "addShortcut";
        public static String ADDSHORTCUT_VALUE = "添加快捷应用";
        /**
         * The field name breaks the upper-case pattern, but its value differs from SMARTSCREEN
         * only by the New prefix, which keeps the two entries separate in reports.
         */
        public static String NewSmartScreen = "NewSmartScreen";
        public static String NEWSMARTSCREEN_VALUE = "新魔法同屏";
    }

    /**
     * 标题栏-影视
     */
    public static class MOVIES {
        public static String MOVIE = "Movie";
        public static String MOVIE_VALUE = "影视";

        public static String RANDOM_VIDEO = "Random_video";//随心看
        public static String RANDOM_VIDEO_VALUE = "随心看";

        public static String REMOTE_PLAY = "Remote_play";//远程播放
        public static String REMOTE_PLAY_VALUE = "远程播放";

        /**
         * The key text is UltraHD while the label names the 4K section, so code matching this
         * entry must use UltraHD.
         */
        public static String FOUR_K = "UltraHD";
        public static String FOUR_K_VALUE = "4k专区";

        public static String SEARCH_BAR = "search_bar";
        public static String SEARCH_BAR_VALUE = "搜索框点击";

        public static String SEARCH_BTN = "search_btn";
        public static String SEARCH_BTN_VALUE = "搜索按钮点击";

    }

    /**
     * 标题栏-系统工具
     */
    public static class SYSTEM {
        public static String SETTING = "setting";//打开设置
        public static String SETTING_VALUE = "打开设置";
        public static String CORRECTION = "correction";//梯形矫正
        public static String CORRECTION_VALUE = "梯形矫正";
        public static String FOCUS = "focus";//自动对焦
        public static String FOCUS_VALUE = "自动对焦";
        /**
         * This is a second find-remote key: find here and key_find_remote under REMOTE have
         * different keys and labels, so the two entry points report separately.
         */
        public static String FIND = "find";//找回遥控
        public static String FIND_VALUE = "找回遥控";
        public static String SHUTDOWN = "shutdown";//关闭设备
        public static String SHUTDOWN_VALUE = "关闭设备";
        /**
         * The mode keys mix capitalised forms (Children, Standard, Elder) with camel case
         * (loudSpeaker); String.equals is case-sensitive, so each must be used exactly as written.
         */
        public static String CHILDREN = "Children";
        public static String CHILDREN_VALUE = "少儿模式";
        public static String STANDARD = "Standard";
        public static String STANDARD_VALUE = "标准模式";
        public static String CLEAN = "clean";
        public static String CLEAN_VALUE = "一键清理";
        public static String ELDER = "Elder";
        public static String ELDER_VALUE = "长辈模式";
        public static String LOUDSPEAKER = "loudSpeaker";
        public static String LOUDSPEAKER_VALUE = "音箱模式";
    }


    /**
     * 标题栏-导航栏
     */
    public static class CHANNEL {
        public static String HOME = "Home";//首页
        public static String HOME_VALUE = "首页";
        public static String MINE = "Mine";//我的
        public static String MINE_VALUE = "我的";
        public static String FOUND = "Found";
        public static String FOUND_VALUE = "发现";
    }

    /**
     * Key strings for passing a title, a message and thumbnail data; like the JumpParam keys below
     * they are final and so are copied into callers at compile time.
     */
    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }

    //跳转参数

    public static class JumpParam {
        /**
         * JumpConfig's value is all lower case while JumpData and JumpInfo use camel case, so a
         * key typed from the field names would not match.
         */
        public static  final  String JumpData = "jumpData";//大数据跳转
        public static  final  String JumpConfig = "jumpconfig";//配置信息跳转
        public static  final  String JumpInfo = "jumpInfo";//跳转信息


    }
}
