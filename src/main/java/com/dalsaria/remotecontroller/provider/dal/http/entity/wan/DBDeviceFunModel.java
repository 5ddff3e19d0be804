/*
 * Groups device feature settings into five nested holders, magicSyncScreen, device, toolBox,
 * remoteControl and hd_4k, each reached through a getter and setter on the outer object. The
 * holders are non-static inner classes, so each one is tied to a DBDeviceFunModel instance. Code
 * outside must create them as outer.new RemoteControl() and so on, and Java serialization of any
 * holder also writes its enclosing model. Most settings are primitive booleans that start false,
 * some paired with message strings. No class here validates or derives values.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import java.io.Serializable;

public class DBDeviceFunModel implements Serializable {

    /**
     * All five holder fields start null and nothing here creates them, so callers must check for
     * null before reading a holder's settings.
     */
    private MagicScreen magicSyncScreen;

    private Device device;

    private ToolBox toolBox;

    private RemoteControl remoteControl;

    private FourKModel hd_4k;

    /**
     * The getter returns the stored holder itself, so changes made through it show up in this
     * model.
     */
    public MagicScreen getMagicSyncScreen() {
        return magicSyncScreen;
    }

    public void setMagicSyncScreen(MagicScreen magicSyncScreen) {
        this.magicSyncScreen = magicSyncScreen;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public ToolBox getToolBox() {
        return toolBox;
    }

    public void setToolBox(ToolBox toolBox) {
        this.toolBox = toolBox;
    }

    public RemoteControl getRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(RemoteControl remoteControl) {
        this.remoteControl = remoteControl;
    }

    public FourKModel getHd_4k() {
        return hd_4k;
    }

    public void setHd_4k(FourKModel hd_4k) {
        this.hd_4k = hd_4k;
    }

    /**
     * Every boolean in this holder is false on a new instance. The getters use the is prefix, so
     * speech, for example, is read through isSpeech.
     */
    public class RemoteControl implements Serializable {

        /**
         * These seven flags have no message of their own; remoteControlMsg is the only text field
         * in this holder.
         */
        private boolean power;
        private boolean home;
        private boolean menu;
        private boolean sideMenu;
        private boolean volumeUp;
        private boolean volumeDown;
        private boolean goback;

        /**
         * This field is separate from ToolBox.searchRemoteControl. The two flags share a name but
         * live in different holders and are set separately.
         */
        private boolean searchRemoteControl;

        private boolean wheel;

        private String remoteControlMsg;

        private boolean speech;

        public boolean isPower() {
            return power;
        }

        public boolean isSpeech() {
            return speech;
        }

        public void setSpeech(boolean speech) {
            this.speech = speech;
        }

        public void setPower(boolean power) {
            this.power = power;
        }

        public boolean isHome() {
            return home;
        }

        public void setHome(boolean home) {
            this.home = home;
        }

        public boolean isMenu() {
            return menu;
        }

        public void setMenu(boolean menu) {
            this.menu = menu;
        }

        public boolean isSideMenu() {
            return sideMenu;
        }

        public void setSideMenu(boolean sideMenu) {
            this.sideMenu = sideMenu;
        }

        public boolean isVolumeUp() {
            return volumeUp;
        }

        public void setVolumeUp(boolean volumeUp) {
            this.volumeUp = volumeUp;
        }

        public boolean isVolumeDown() {
            return volumeDown;
        }

        public void setVolumeDown(boolean volumeDown) {
            this.volumeDown = volumeDown;
        }

        public boolean isGoback() {
            return goback;
        }

        public void setGoback(boolean goback) {
            this.goback = goback;
        }

        public boolean isSearchRemoteControl() {
            return searchRemoteControl;
        }

        public void setSearchRemoteControl(boolean searchRemoteControl) {
            this.searchRemoteControl = searchRemoteControl;
        }

        public boolean isWheel() {
            return wheel;
        }

        public void setWheel(boolean wheel) {
            this.wheel = wheel;
        }

        public String getRemoteControlMsg() {
            return remoteControlMsg;
        }

        public void setRemoteControlMsg(String remoteControlMsg) {
            this.remoteControlMsg = remoteControlMsg;
        }

    }

    /**
     * Several flags here come with message strings: rySmartScreen has two, rySmartScreenMsg1 and
     * rySmartScreenMsg2, and mobileScreen and remoteHome have one each. toolBoxMsg is a further
     * string that is not tied by name to any single flag.
     */
    public class ToolBox implements Serializable {

        /**
         * Booleans start false and strings start null, so a holder with nothing set reports every
         * feature off and carries no messages.
         */
        private boolean setting;

        private boolean searchRemoteControl;

        private boolean focus;
        private boolean correct;
        private boolean close;
        private boolean clean;
        private boolean soundProjection;
        private boolean childrenRoutine;
        private boolean applications;
        private String toolBoxMsg;

        private boolean rySmartScreen;

        private String rySmartScreenMsg1;
        private String rySmartScreenMsg2;

        private boolean mobileScreen;

        private String mobileScreenMsg;

        private boolean remoteHome;

        private String remoteHomeMsg;

        public String getRemoteHomeMsg() {
            return remoteHomeMsg;
        }

        public void setRemoteHomeMsg(String remoteHomeMsg) {
            this.remoteHomeMsg = remoteHomeMsg;
        }

        public boolean isRemoteHome() {
            return remoteHome;
        }

        public void setRemoteHome(boolean remoteHome) {
            this.remoteHome = remoteHome;
        }

        public String getMobileScreenMsg() {
            return mobileScreenMsg;
        }

        public void setMobileScreenMsg(String mobileScreenMsg) {
            this.mobileScreenMsg = mobileScreenMsg;
        }

        public boolean isMobileScreen() {
            return mobileScreen;
        }

        public void setMobileScreen(boolean mobileScreen) {
            this.mobileScreen = mobileScreen;
        }

        public String getRySmartScreenMsg1() {
            return rySmartScreenMsg1;
        }

        public void setRySmartScreenMsg1(String rySmartScreenMsg1) {
            this.rySmartScreenMsg1 = rySmartScreenMsg1;
        }

        public String getRySmartScreenMsg2() {
            return rySmartScreenMsg2;
        }

        public void setRySmartScreenMsg2(String rySmartScreenMsg2) {
            this.rySmartScreenMsg2 = rySmartScreenMsg2;
        }

        public boolean isRySmartScreen() {
            return rySmartScreen;
        }

        public void setRySmartScreen(boolean rySmartScreen) {
            this.rySmartScreen = rySmartScreen;
        }

        public boolean isSetting() {
            return setting;
        }

        public void setSetting(boolean setting) {
            this.setting = setting;
        }

        public boolean isSearchRemoteControl() {
            return searchRemoteControl;
        }

        public void setSearchRemoteControl(boolean searchRemoteControl) {
            this.searchRemoteControl = searchRemoteControl;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        public boolean isClose() {
            return close;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        public boolean isClean() {
            return clean;
        }

        public void setClean(boolean clean) {
            this.clean = clean;
        }

        public boolean isSoundProjection() {
            return soundProjection;
        }

        public void setSoundProjection(boolean soundProjection) {
            this.soundProjection = soundProjection;
        }

        public boolean isChildrenRoutine() {
            return childrenRoutine;
        }

        public void setChildrenRoutine(boolean childrenRoutine) {
            this.childrenRoutine = childrenRoutine;
        }

        public boolean isApplications() {
            return applications;
        }

        public void setApplications(boolean applications) {
            this.applications = applications;
        }

        public String getToolBoxMsg() {
            return toolBoxMsg;
        }

        public void setToolBoxMsg(String toolBoxMsg) {
            this.toolBoxMsg = toolBoxMsg;
        }

    }

    /**
     * Holds title, select, unselect and tab strings plus the is_switch flag. Because the field
     * name already begins with is, its accessors are isIs_switch and setIs_switch.
     */
    public class FourKModel implements Serializable {
        private String title;
        private String unselect;
        private String select;

        private boolean is_switch;

        private String tab;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnselect() {
            return unselect;
        }

        public void setUnselect(String unselect) {
            this.unselect = unselect;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public boolean isIs_switch() {
            return is_switch;
        }

        public void setIs_switch(boolean is_switch) {
            this.is_switch = is_switch;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }
    }

    /**
     * allow_speed is a boxed Boolean, so it can be null as well as true or false. Unboxing it into
     * a boolean while it is null throws NullPointerException, so check for null first.
     */
    public class MagicScreen implements Serializable {
        private Boolean allow_speed;

        public Boolean getAllow_speed() {
            return allow_speed;
        }

        public void setAllow_speed(Boolean allow_speed) {
            this.allow_speed = allow_speed;
        }
    }

    /**
     * Carries only the deviceIcon string, which stays null until it is set.
     */
    public class Device implements Serializable {

        private String deviceIcon;

        public String getDeviceIcon() {
            return deviceIcon;
        }

        public void setDeviceIcon(String deviceIcon) {
            this.deviceIcon = deviceIcon;
        }


    }


}
