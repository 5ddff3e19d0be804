/*
 * Groups the WAN message protocol constants into nested classes, one per command family, each
 * pairing a command name string with the codes used under it. REMOTE and the OPERATION player
 * codes are ints, while UNIVERSAL, APP, JUMPCONFIG, Tool and the OPERATION key codes are strings,
 * so compare each with the matching type. Names such as TYPE_APK_INSTALL, TYPE_MAGIC_SCREEN,
 * CONNECT_STATUS and CLEAN recur across classes with different values, so always qualify them with
 * their nested class.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan.protocol;

public class WanMessageProtocol {
    /**
     * The Remote codes are not contiguous: 6, 8 to 19, 24 to 29 and 33 to 39 are skipped, so check
     * a new code against the whole list rather than taking the next number.
     */
    public static final class REMOTE {
        public static final String Command = "Remote";

        public static final int Status = 1;
        public static final int HomeData = 2;
        public static final int MenuList = 3;
        public static final int MenuData = 4;
        public static final int MenuDataMore = 5;
        public static final int LauncherStatus = 7;
        /**
         * 权益电影推送
         */
        public static final int MenuDataMoreNotify = 20;
        /**
         * 权益电影隐藏
         */
        public static final int MenuDataRemove = 21;
        /**
         * 存入权益内容收藏
         */
        public static final int MenuDataTop = 22;
        /**
         * 首页更多权益电影
         */
        public static final int HomeMore = 23;
        public static final int DetailClarity = 30;// 设置详情页清晰度
        public static final int DetailPlayRate = 31;// 设置详情页播放倍速
        public static final int DetailPlayStatus = 32;// 设置详情页播放状态
        public static final int GradeTop = 40;//知识认证
        public static final int ActorCollect = 41; // 明星收藏
        public static final int EducationDetail = 42;//教育详情
        public static final int COLLECT_RESULT = 43;//教育详情收藏
        /**
         * 4K电影状态发送
         */
        public static final int TYPE_4K_STATE_DOWNLOAD_STATE = 44;
        /**
         * Same-named codes differ by table: TYPE_4K_STATE_DOWNLOAD_LIST here is 45, while
         * UNIVERSAL.COMMAND_CODE.TYPE_4K_DOWNLOAD_LIST is 0x62 (98), and REMOTE.TYPE_APK_INSTALL
         * is 49 against COMMAND_CODE's 0x67 (103).
         */
        public static final int TYPE_4K_STATE_DOWNLOAD_LIST = 45;
        public static final int TYPE_4K_FOUR_K = 46;
        public static final int TYPE_4K_FOUR_K_ERROR = 47;
        public static final int TYPE_4K_FOUR_K_DELETE = 48;
        /**
         * 向helper发送安装APK
         */
        public static final int TYPE_APK_INSTALL = 49;
        /**
         * 照妖镜
         */
        public static final int TYPE_MAGIC_SCREEN = 50;
        /**
         * 氛围灯
         */
        public static final int TYPE_ATMOSPHERE = 51;
    }


    /**
     * The Universal command uses string codes 3000 to 3002 plus nested int tables for origin, type
     * and command code.
     */
    public static final class UNIVERSAL {

        public static final String Command = "Universal";
        /**
         * 照妖镜
         */
        public static final String MAGIC_CONTROL = "3000";
        /**
         * 4k电影
         */
        public static final String FOUR_K = "3001";
        /**
         * 氛围灯
         */
        public static final String ATMOSPHERE_LAMP = "3002";


        public static class COMMAND_FROM {
            /**
             * 来自安卓
             */
            public static final int ANDROID = 900;
        }

        /**
         * In decimal these type values are 6, 13 and 45.
         */
        public static class COMMAND_TYPE {
            /**
             * 发送给 launcher
             */
            public static final int COMMAND_T_LAUNCHER = 0x6;
            /**
             * 氛围灯
             */
            public static final int TYPE_ETNA_ANDES = 0xd;
            /**
             * 4k
             */
            public static final int FOUR_K = 0x2D;
        }


        /**
         * COMMAND_BODY下对应不同的command字段
         */
        public static class COMMAND_CODE {
            /**
             * 0x3ec is 1004, well above the other codes in this table, which run from 0x5e (94) to
             * 0x69 (105), with 0x63 (99) not assigned.
             */
            public static final int COMMAND_T_ATMOSPHERE = 0x3ec;
            /**
             * 4K删除
             */
            public static final int TYPE_4K_OPERATE_DELETE = 0x60;
            /**
             * 4K单个下载
             */
            public static final int TYPE_4K_DOWNLOAD_SINGLE = 0x61;
            /**
             * 4K所有下载
             */
            public static final int TYPE_4K_DOWNLOAD_LIST = 0x62;
            /**
             * 4K操作下载
             */
            public static final int TYPE_4K_OPERATE_DOWNLOAD = 0x5e;

            /**
             * 4K操作暂停
             */
            public static final int TYPE_4K_OPERATE_PAUSE = 0x5f;
            /**
             * 在手机端控制播放4K电影
             */
            public static final int TYPE_4K_PLAY = 0x65;
            /**
             * 在手机点击4K切换tab
             */
            public static final int TYPE_4K_TAB = 0x64;

            /**
             * 在手机点击4K播放文件
             */
            public static final int TYPE_4K_PLAY_FILE = 0x66;
            /**
             * 通知helper 安装apk
             */
            public static final int TYPE_APK_INSTALL = 0x67;
            /**
             * 照妖镜开启、关闭
             */
            public static final int TYPE_MAGIC_SCREEN = 0x68;
            /**
             * 照妖镜获取页面状态
             */
            public static final int TYPE_MAGIC_SCREEN_GET_PAGE_STATE = 0x69;

        }

    }


    public static final class JUMPCONFIG {

        public static final String CLEAN_COMMAND = "JumpConfig";

        public static final String CLEAN = "1100";

        /**
         * A fixed JSON payload held as an escaped Java literal: type 1, and a param object naming
         * a target package with intentType 1 and one string argument, auto_clean set to "1"; edits
         * must keep every inner quote escaped so it stays valid JSON.
         */
        public static final String PARAMS = "{\"type\":1,\"link\":\"\",\"param\":{\"startType\":0,\"intentType\":1,\"actionObject\":{\"actionString\":\"\"},\"packageName\":\"com.dangbei.zhushou.os\",\"category\":[],\"flags\":0,\"args\":[{\"key\":\"auto_clean\",\"value\":\"1\",\"vtype\":\"string\"}]}}";

    }


    public static final class APP {

        /**
         * The App codes "1000" and "1002" are Strings, so compare them with equals rather than ==.
         */
        public static final String APP_COMMAND = "App";

        public static final String OPEN_APP = "1000";

        public static final String INSTALLED = "1002";

    }

    /**
     * Holds two sets: string key codes for the Operation command and int player action codes. They
     * overlap in number but not in type, for example RIGHT is "4" while FULLSCREEN is 4, so they
     * cannot be mixed.
     */
    public static final class OPERATION {
        public static final String OPERATION_COMMAND = "Operation";

        public static final String UP = "1";
        public static final String DOWN = "2";
        public static final String LEFT = "3";
        public static final String RIGHT = "4";
        public static final String OK = "5";
        public static final String BACK = "6";
        public static final String HOME = "7";
        public static final String MENU = "8";
        public static final String VOLUME_LARGE = "9";
        public static final String VOLUME_SMALL = "10";
        public static final String POWER = "11";
        public static final String SIDEKEY = "12";
        /**
         * The key codes skip "13", and this CONNECT_STATUS is "14" while Tool.CONNECT_STATUS is
         * "110".
         */
        public static final String CONNECT_STATUS = "14";
        /**
         * 获取详情页选集
         */
        public static final int EPSODE = 1;
        /**
         * The player codes are not ordered by value; they range from EPSODE at 1 up to REMOTE at
         * 69.
         */
        public static final int COLLECT = 21;
        public static final int UNCOLLECT = 22;
        public static final int FULLSCREEN = 4;
        public static final int UNFULLSCREEN = 5;
        public static final int FASTFORWARD = 25;
        public static final int FASTBACK = 26;
        /**
         * 暂停
         */
        public static final int PAUSE = 27;
        /**
         * 播放
         */
        public static final int PLAY = 28;
        /**
         * 倍速
         */
        public static final int SPEEDPLAY = 68;
        /**
         * 切换设备
         */
        public static final int REMOTE = 69;
        /**
         * 清晰度
         */
        public static final int DEFINITION = 58;

    }

    /**
     * Tool codes are strings from "101" to "113", with "106" not assigned here.
     */
    public static final class Tool {
        public static final String TOOL_COMMAND = "Tool";
        /**
         * 返回调试模式
         */
        public static final String FIND_CONTROLLER = "101";
        /**
         * 返回设置界面
         */
        public static final String SETTING = "102";

        public static final String FOCUS = "103";

        public static final String FIX = "104";
        /**
         * 声音外放
         */
        public static final String SOUND_BOX = "105";

        /**
         * The mode values STANDARD "1", ELDER "2" and CHILD "3" form their own numbering, apart
         * from the 1xx command codes.
         */
        public static final String CHANGE_MODE = "107";
        /**
         * 是否关机
         */
        public static final String SHUT_DOWN = "108";
        /**
         * 强制清理
         */
        public static final String CLEAN = "109";
        public static final String CONNECT_STATUS = "110";
        /**
         * 获取截屏
         */
        public static final String SCREENSHOT = "111";
        /**
         * 获取设备当前信息
         */
        public static final String DEVICEINFO = "112";
        /**
         * 长辈模式
         */
        public static final String ELDER = "2";
        /**
         * 标准模式
         */
        public static final String STANDARD = "1";
        /**
         * 儿童模式
         */
        public static final String CHILD = "3";
        /**
         * 获取设备当前模式
         */
        public static final String GET_CURRENT_LAUNCHER_MODE = "113";
    }
}
