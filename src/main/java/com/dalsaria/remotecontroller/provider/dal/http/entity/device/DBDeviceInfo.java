/*
 * Groups device feature settings into four nested parts, device, magicSyncScreen, remoteControl
 * and toolBox, each reached through a getter and setter on the outer object. The nested types are
 * inner classes, not static ones, so creating one needs an enclosing DBDeviceInfo instance, as in
 * info.new Device(), and each one holds a hidden reference to that instance. Because that
 * reference is a field, serializing a nested part also serializes its enclosing DBDeviceInfo. All
 * four part fields stay null until set, so callers must check them before reading through them.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;

public class DBDeviceInfo implements Serializable {

    private Device device;
    /**
     * The field is named magicSyncScreen while its type is MagicScreen; the accessors follow the
     * field name.
     */
    private MagicScreen magicSyncScreen;
    private RemoteControl remoteControl;
    private ToolBox toolBox;

    public Device getDevice() {
        return device;
    }

    public MagicScreen getMagicSyncScreen() {
        return magicSyncScreen;
    }

    public RemoteControl getRemoteControl() {
        return remoteControl;
    }

    public ToolBox getToolBox() {
        return toolBox;
    }

    /**
     * Stores the reference as given; the part need not have been created from this same
     * DBDeviceInfo, so its hidden enclosing reference may point to another instance.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    public void setMagicSyncScreen(MagicScreen magicSyncScreen) {
        this.magicSyncScreen = magicSyncScreen;
    }

    public void setRemoteControl(RemoteControl remoteControl) {
        this.remoteControl = remoteControl;
    }

    public void setToolBox(ToolBox toolBox) {
        this.toolBox = toolBox;
    }

    public class Device implements Serializable {

        private String deviceIcon;

        public String getDeviceIcon() {
            return deviceIcon;
        }

        public void setDeviceIcon(String deviceIcon) {
            this.deviceIcon = deviceIcon;
        }
    }

    /**
     * MagicScreen uses a boxed Boolean, so allow_speed can be null as a third state besides true
     * and false, unlike the primitive flags in RemoteControl and ToolBox.
     */
    public class MagicScreen implements Serializable {

        private Boolean allow_speed;

        /**
         * Returns null if the value was never set; unboxing it straight into a boolean would then
         * throw NullPointerException.
         */
        public Boolean getAllow_speed() {
            return allow_speed;
        }

        /**
         * Accepts null, which puts the setting back into its unset state.
         */
        public void setAllow_speed(Boolean allow_speed) {
            this.allow_speed = allow_speed;
        }
    }

    /**
     * Each boolean flag defaults to false when unset, so a missing flag and an explicit false look
     * the same; remoteControlMsg is the only text field and stays null until set.
     */
    public class RemoteControl implements Serializable {
        private boolean goback;
        private boolean home;
        private boolean menu;
        private boolean power;
        private String remoteControlMsg;
        /**
         * searchRemoteControl appears in both RemoteControl and ToolBox as separate fields;
         * setting one does not change the other.
         */
        private boolean searchRemoteControl;
        private boolean sideMenu;
        private boolean speech;
        private boolean volumeDown;
        private boolean volumeUp;
        private boolean wheel;

        public String getRemoteControlMsg() {
            return remoteControlMsg;
        }

        /**
         * Boolean getters use the is prefix, which bean-style tools read as a property named
         * goback.
         */
        public boolean isGoback() {
            return goback;
        }

        public boolean isHome() {
            return home;
        }

        public boolean isMenu() {
            return menu;
        }

        public boolean isPower() {
            return power;
        }

        public boolean isSearchRemoteControl() {
            return searchRemoteControl;
        }

        public boolean isSideMenu() {
            return sideMenu;
        }

        public boolean isSpeech() {
            return speech;
        }

        public boolean isVolumeDown() {
            return volumeDown;
        }

        public boolean isVolumeUp() {
            return volumeUp;
        }

        public boolean isWheel() {
            return wheel;
        }

        public void setGoback(boolean goback) {
            this.goback = goback;
        }

        public void setHome(boolean home) {
            this.home = home;
        }

        public void setMenu(boolean menu) {
            this.menu = menu;
        }

        public void setPower(boolean power) {
            this.power = power;
        }

        public void setRemoteControlMsg(String remoteControlMsg) {
            this.remoteControlMsg = remoteControlMsg;
        }

        public void setSearchRemoteControl(boolean searchRemoteControl) {
            this.searchRemoteControl = searchRemoteControl;
        }

        public void setSideMenu(boolean sideMenu) {
            this.sideMenu = sideMenu;
        }

        public void setSpeech(boolean speech) {
            this.speech = speech;
        }

        public void setVolumeDown(boolean volumeDown) {
            this.volumeDown = volumeDown;
        }

        public void setVolumeUp(boolean volumeUp) {
            this.volumeUp = volumeUp;
        }

        public void setWheel(boolean wheel) {
            this.wheel = wheel;
        }
    }

    /**
     * Like RemoteControl, ToolBox keeps primitive booleans that default to false, plus three
     * String messages that default to null.
     */
    public class ToolBox implements Serializable {
        private boolean applications;
        private boolean childrenRoutine;
        private boolean clean;
        private boolean close;
        private boolean correct;
        private boolean focus;
        private boolean rySmartScreen;
        /**
         * rySmartScreenMsg1 and rySmartScreenMsg2 are two independent strings stored beside the
         * rySmartScreen flag; nothing links their values to it.
         */
        private String rySmartScreenMsg1;
        private String rySmartScreenMsg2;
        private boolean searchRemoteControl;
        private boolean setting;
        private boolean soundProjection;
        /**
         * toolBoxMsg is a free string; no relation to the flags is enforced.
         */
        private String toolBoxMsg;

        public String getRySmartScreenMsg1() {
            return rySmartScreenMsg1;
        }

        public String getRySmartScreenMsg2() {
            return rySmartScreenMsg2;
        }

        public String getToolBoxMsg() {
            return toolBoxMsg;
        }

        public boolean isApplications() {
            return applications;
        }

        public boolean isChildrenRoutine() {
            return childrenRoutine;
        }

        public boolean isClean() {
            return clean;
        }

        public boolean isClose() {
            return close;
        }

        public boolean isCorrect() {
            return correct;
        }

        public boolean isFocus() {
            return focus;
        }

        public boolean isRySmartScreen() {
            return rySmartScreen;
        }

        public boolean isSearchRemoteControl() {
            return searchRemoteControl;
        }

        public boolean isSetting() {
            return setting;
        }

        public boolean isSoundProjection() {
            return soundProjection;
        }

        public void setApplications(boolean applications) {
            this.applications = applications;
        }

        public void setChildrenRoutine(boolean childrenRoutine) {
            this.childrenRoutine = childrenRoutine;
        }

        public void setClean(boolean clean) {
            this.clean = clean;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        public void setRySmartScreen(boolean rySmartScreen) {
            this.rySmartScreen = rySmartScreen;
        }

        public void setRySmartScreenMsg1(String rySmartScreenMsg1) {
            this.rySmartScreenMsg1 = rySmartScreenMsg1;
        }

        public void setRySmartScreenMsg2(String rySmartScreenMsg2) {
            this.rySmartScreenMsg2 = rySmartScreenMsg2;
        }

        public void setSearchRemoteControl(boolean searchRemoteControl) {
            this.searchRemoteControl = searchRemoteControl;
        }

        public void setSetting(boolean setting) {
            this.setting = setting;
        }

        public void setSoundProjection(boolean soundProjection) {
            this.soundProjection = soundProjection;
        }

        public void setToolBoxMsg(String toolBoxMsg) {
            this.toolBoxMsg = toolBoxMsg;
        }
    }
}
