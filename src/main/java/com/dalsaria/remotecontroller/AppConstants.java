/*
 * Collects the string constants that name tracked events and their display text, grouped into
 * nested static classes by screen area: tabs, remote keys, modes, search, functions, source page
 * and connection. Most entries come as a pair sharing a name stem, a key ending in Key and a
 * Chinese label ending in Label, but several keys stand alone and several labels have no key.
 * Every field is public static and not final, so any code can reassign a value at run time and all
 * later readers see the change.
 */
package com.dalsaria.remotecontroller;

/**
 * 事件键与显示名称统一管理类
 */
public class AppConstants {

    //底部标签页
    public static class TabNames {
        /**
         * Key and label are matched only by their shared stem, such as homeTab; nothing in the
         * code links them, so renaming one side means renaming the other by hand.
         */
        public static String homeTabKey = "Home";
        public static String homeTabLabel = "首页";

        public static String foundTabKey = "Found";
        public static String foundTabLabel = "发现";

        public static String mineTabKey = "Mine";
        public static String mineTabLabel = "我的";
    }

    //遥控按键
    public static class RemoteKeyNames {
        /**
         * The three remote mode keys have no label fields; the remote keys after them come in key
         * and label pairs whose values all start with key_.
         */
        public static String remoteModeKey = "remote_mode";
        public static String remoteModeSlideKey = "remote_mode_slide";
        public static String remoteModeClickKey = "remote_mode_click";

        public static String volumeKey = "key_volume";
        public static String volumeLabel = "音量键";

        public static String arrowKey = "key_arrow";
        public static String arrowLabel = "方向键";

        public static String findRemoteKey = "key_find_remote";
        public static String findRemoteLabel = "找遥控器";

        public static String backKey = "key_back";
        public static String backLabel = "返回键";

        public static String closeKey = "key_close";
        public static String closeLabel = "关机键";

        public static String okKey = "key_ok";
        public static String okLabel = "确认键点击";

        public static String menuKey = "key_menu";
        public static String menuLabel = "菜单键";

        public static String homeKey = "key_home";
        public static String homeLabel = "主页键";

        public static String sideKey = "key_side";
        public static String sideLabel = "侧边键";
    }

    //模式切换 关闭设备
    public static class ModeNames {
        /**
         * The three viewing-mode keys are capitalised words, while the device action keys after
         * them, from focus to find, start in lower case.
         */
        public static String childModeKey = "Children";
        public static String childModeLabel = "少儿模式";

        public static String elderModeKey = "Elder";
        public static String elderModeLabel = "长辈模式";

        public static String standardModeKey = "Standard";
        public static String standardModeLabel = "标准模式";

        public static String focusKey = "focus";
        public static String focusLabel = "自动对焦";

        public static String correctionKey = "correction";
        public static String correctionLabel = "梯形矫正";

        public static String cleanKey = "clean";
        public static String cleanLabel = "一键清理";

        public static String loudSpeakerKey = "loudSpeaker";
        public static String loudSpeakerLabel = "音箱模式";

        public static String shutdownKey = "shutdown";
        public static String shutdownLabel = "关闭设备";

        public static String settingKey = "setting";
        public static String settingLabel = "打开设置";

        public static String findKey = "find";
        public static String findLabel = "找回遥控";
    }

    //搜索
    public static class SearchNames {
        /**
         * searchBar and searchButton use lower-case snake_case values, unlike the four entry-point
         * keys below, which use capitalised words such as Remote_play.
         */
        public static String searchBarKey = "search_bar";
        public static String searchBarLabel = "搜索框点击";

        public static String searchButtonKey = "search_btn";
        public static String searchButtonLabel = "搜索按钮点击";

        // 点击哪个按钮进入的搜索
        public static  String remotePlayKey = "Remote_play";
        public static  String remotePlayLabel = "远程播放";

        public static  String randomVideoKey = "Random_video";
        public static  String randomVideoLabel = "随心看";

        public static  String movieKey = "Movie";
        public static  String movieLabel = "影视";

        public static  String ultraHdKey = "UltraHD";
        public static  String ultraHdLabel = "4k专区";
    }

    //功能页
    public static class FunctionNames {
        /**
         * openAppKey has no label, and the two smart-screen entries are declared as two keys
         * followed by two labels rather than as adjacent pairs, so match them by name stem, not by
         * position.
         */
        public static String uploadKey = "Upload";
        public static String uploadLabel = "本地上传";

        public static String addShortcutKey = "addShortcut";
        public static String addShortcutLabel = "添加快捷应用";

        public static String openAppKey = "openApp";

        public static String atmosphereKey = "atmosphere";
        public static String atmosphereLabel = "氛围灯";

        public static String smartScreenKey = "SmartScreen";
        public static String newSmartScreenKey = "NewSmartScreen";
        public static String newSmartScreenLabel = "魔法同屏";
        public static String smartScreenLabel = "新魔法同屏";

        public static String castKey = "Cast";
        public static String castLabel = "手机投屏";

        public static String videoCallKey = "videoCall";
        public static String videoCallLabel = "视频通话";

        public static String videoMeetingKey = "videoMeeting";
        public static String videoMeetingLabel = "视频会议";

        /**
         * screenshot_open, screenshot and screenshot_save share one stem but are separate keys,
         * each with its own label.
         */
        public static String screenshotOpenKey = "screenshot_open";
        public static String screenshotOpenLabel = "远程看家";

        public static String screenshotKey = "screenshot";
        public static String screenshotLabel = "在线截屏";

        public static String screenshotSaveKey = "screenshot_save";
        public static String screenshotSaveLabel = "保存截图按钮点击";

        public static String messageKey = "message";
        public static String messageLabel = "留言板";

        public static String messageTextKey = "message_text";
        public static String messageTextLabel = "文字消息发送";

        public static String messageVoiceKey = "message_voice";
        public static String messageVoiceLabel = "语音消息发送";

        public static String messagePhotoKey = "message_photo";
        public static String messagePhotoLabel = "图片消息发送";

        public static String applicationKey = "application";
        public static String applicationLabel = "应用中心";
    }

    //跳转来源页面
    public static class FromPageNames {
        /**
         * The only member of its class: a key with no matching label.
         */
        public static String fromPageKey = "from_page";
    }

    //连接页面
    public static class ConnectNames {
        //进入到连接列表
        public static String connectKey = "key_connect";
        public static String connectLabel = "进入连接列表";

        //连接结果
        public static String connectResultKey = "ConnectResult";
        //连接场景页面类型 1.局域网连接 2.同账号连接
        public static String networkModeLabel = "NetWork(同网络)";
        /**
         * networkModeLabel and accountModeLabel have no key of their own; the numbering in the
         * note above exists only there, and the code stores just the text, with the English word
         * before the Chinese in parentheses.
         */
        public static String accountModeLabel = "Account(同账号)";

        //连接错误
        public static String failedKey = "Failed";
        //重新连接
        public static String reconnectedKey = "Reconnected";
        /**
         * failedKey above and refreshKey below have no label, while reconnectedKey is paired with
         * reconnectLabel even though the stems differ.
         */
        public static String reconnectLabel = "重新连接";

        //断开连接
        public static String disconnectKey = "Disconnect";
        public static String disconnectLabel = "断开连接";

        //查看连接方法
        public static String methodKey = "Method";
        public static String methodLabel = "查看连接方法";

        //刷新设备
        public static String refreshKey = "Refresh";

        //自动搜索
        public static String autoSearchLabel = "自动搜索";
        //手动搜索
        public static String manualSearchLabel = "手动搜索";

        //自动搜索开始
        public static String autoSearchStartKey = "Auto_Search_Start";
        /**
         * autoSearchStartLabel holds the same text as autoSearchLabel above, so the two cannot be
         * told apart by label alone; the key distinguishes them.
         */
        public static String autoSearchStartLabel = "自动搜索";

        //自动搜索成功key
        public static String autoSearchSucKey = "Auto_Search_Suc";
        public static String autoSearchSucLabel = "自动搜索成功";

        //自动连接成功key
        public static String autoConnectSucKey = "Auto_Connect_Suc";
        public static String autoConnectSucLabel = "自动连接成功";
    }
}
