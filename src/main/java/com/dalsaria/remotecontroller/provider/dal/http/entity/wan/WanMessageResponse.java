/*
 * Models a message envelope made of a type, an sn, sender and receiver ids, and a data payload.
 * The payload is the nested WanMessageData class. It carries a command plus a code, project and
 * launcher modes, a hardware device, an uploaded app list and a screenshot. All members are plain
 * accessors, so any payload field may be null when the message did not set it, and reading code
 * has to check before use.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import com.dalsaria.andes.device.bean.AppInfo;

import java.io.Serializable;
import java.util.List;

public class WanMessageResponse implements Serializable {

    private String type;
    private String sn;
    /**
     * This WanMessageData resolves to the member class declared below, not the top-level
     * WanMessageData in the same package, because a member type shadows a package type inside its
     * enclosing class. The two are unrelated types, so one cannot be assigned to the other.
     */
    private WanMessageData data;
    private String fromId;
    private String toId;

    public WanMessageData getData() {
        return data;
    }

    public String getFromId() {
        return fromId;
    }

    public String getSn() {
        return sn;
    }

    public String getToId() {
        return toId;
    }

    public String getType() {
        return type;
    }

    public void setData(WanMessageData data) {
        this.data = data;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * WanMessageResponse, and Java serialization writes that outer object too.
     */
    public class WanMessageData implements Serializable {

        private WanMessageCommand command;
        private String code;//data参数
        private String projectMode;//data参数
        private String launcherMode;
        private HardDeviceModel device;//data参数
        /**
         * Java serialization of this response also writes the list and its AppInfo elements, so
         * with a non-empty list, writing fails if the element type is not serializable.
         */
        private List<AppInfo> upload;//data参数
        private ScreenShotModel screenshot;//data参数

        public String getCode() {
            return code;
        }

        public WanMessageCommand getCommand() {
            return command;
        }

        public HardDeviceModel getDevice() {
            return device;
        }

        public String getLauncherMode() {
            return launcherMode;
        }

        public String getProjectMode() {
            return projectMode;
        }

        public ScreenShotModel getScreenshot() {
            return screenshot;
        }

        public List<AppInfo> getUpload() {
            return upload;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCommand(WanMessageCommand command) {
            this.command = command;
        }

        public void setDevice(HardDeviceModel device) {
            this.device = device;
        }

        public void setLauncherMode(String launcherMode) {
            this.launcherMode = launcherMode;
        }

        public void setProjectMode(String projectMode) {
            this.projectMode = projectMode;
        }

        public void setScreenshot(ScreenShotModel screenshot) {
            this.screenshot = screenshot;
        }

        public void setUpload(List<AppInfo> upload) {
            this.upload = upload;
        }

    }
}
