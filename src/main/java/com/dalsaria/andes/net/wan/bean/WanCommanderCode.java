/*
 * Holds the command codes used in remote-control messages, grouped into nested holder classes: app
 * management, key operations, device tools and message requests. The values are plain strings and
 * are compared by string equality. So "9" and "09" differ, and the same text could be reused in
 * two groups. WanClient matches one of them, SPC_CONTROL_VOICE, to pull voice data out of incoming
 * commands. The outer class and the groups only hold constants and create no instances.
 */
package com.dalsaria.andes.net.wan.bean;

import java.io.Serializable;

public final class WanCommanderCode implements Serializable {

    /**
     * A private constructor keeps the holder from being instantiated.
     */
    private WanCommanderCode() {
    }

    /**
     * App codes use the 1000 series, so they do not overlap the key or tool codes.
     */
    public final static class App implements Serializable {

        /**
         * 下载安装或打开app
         */
        public final static String DOWNLOAD_INSTALL_OR_OPEN_APP = "1000";

        /**
         * 卸载App
         */
        public final static String UNINSTALL_APP = "1001";

        /**
         *已安装应用列表
         */
        public final static String GET_INSTALLED_APP = "1002";
    }

    /**
     * 遥控器操作
     */
    public final static class WanCommanderOperation implements Serializable {

        /**
         * 向上移动
         */
        public final static String UP = "1";

        /**
         * 向下移动
         */
        public final static String DOWN = "2";

        /**
         * 向左键移动
         */
        public final static String LEFT = "3";

        /**
         * 向右键移动
         */
        public final static String RIGHT = "4";

        /**
         * 确认/Ok键
         */
        public final static String OK = "5";

        /**
         * 返回/回退
         */
        public final static String BACK = "6";

        /**
         * home键
         */
        public final static String HOME = "7";

        /**
         * menu键
         */
        public final static String MENU = "8";

        /**
         * 音量加
         */
        public final static String VOLUMN_ADD = "9";

        /**
         * 音量减
         */
        public final static String VOLUMN_MINUS = "10";

        /**
         * 电源键
         */
        public final static String POWER = "11";

        /**
         * 实体侧边按钮
         */
        public final static String SIDE = "12";

        /**
         * WanClient gives "13" no special handling; only "14" below is decoded as voice data.
         */
        public final static String VOICE = "13";

        /**
         * 控制语音
         */
        public final static String SPC_CONTROL_VOICE = "14";
    }

    /**
     * Tool codes use the 100 series and are not contiguous; each must match the value the
     * receiving side expects.
     */
    public final static class WanCommanderTOOL implements Serializable {

        /**
         * 寻找控制端
         */
        public final static String FIND_CONTROL = "101";

        /**
         * 打开梯形矫正界面
         */
        public final static String OPEN_SETTING = "102";

        /**
         * 自动对焦
         */
        public final static String AUTO_FOCUS = "103";

        /**
         * 手动矫正
         */
        public final static String MANUAL_CORRECTION = "104";

        /**
         * 启动投影模式
         */
        public final static String EXCHANGE_PROJECTOR_MODE = "105";

        /**
         * 启动儿童模式
         */
        public final static String EXCHANGE_CHILD_MODE = "107";

        /**
         * 关闭设备电源
         */
        public final static String POWER_OFF = "108";

        /**
         * 一键清理
         */
        public final static String ONE_KEY_CLEAN = "109";

        /**
         * 获取设备信息
         */
        public final static String GET_DEVICE_INFO = "110";

        /**
         * 截取屏幕并上传到图床
         */
        public final static String SCREENSHOT_AND_UPLOAD = "111";

        /**
         * 获取当前投影模式
         */
        public final static String GET_CURRENT_PROJECT_MODE = "112";

        /**
         * 获取当前launcher版本
         */
        public final static String GET_CURRENT_LAUNCHER_MODE = "113";

    }

    /**
     * Declares no codes.
     */
    public static final class JumpConfig implements Serializable {

    }

    /**
     * 消息相关指令
     */
    public final static class Message implements Serializable {

        /**
         * A word rather than a number, unlike the other groups, so it is matched as exact text.
         */
        public final static String UDPATE_MESSAGE = "getlist";
    }
}
