/*
 * A Serializable message payload: a LongMessageCommand plus optional fields that go with it. These
 * include device info, an uploaded app list, launcher and project modes, a screenshot, a launcher
 * code, device function info, a device model string and smart device info. It holds no logic:
 * every accessor reads or writes one field. Nothing here checks which fields a given command
 * fills, so unset object fields stay null, and fresh and launcherCode stay false and 0.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.SmartDeviceInfoModel;

import java.io.Serializable;
import java.util.List;

public class LongMessageData implements Serializable {
    /**
     * Nothing in this class ties the other fields to the command, so a reader must null-check any
     * object field before using it, whatever the command is.
     */
    private LongMessageCommand command;
    private boolean fresh;
    private String code;
    private HardDeviceModel deviceInfo;
    private List<AppInfo> upload;
    private String launcherMode;
    private String projectMode;
    private ScreenShotModel screenshot;
    /**
     * launcherCode is a primitive int, so a code that was never set reads as 0, not null. Callers
     * cannot tell a missing code from a real 0.
     */
    private int launcherCode;
    private DBDeviceFunModel dbDeviceFunInfo;
    /**
     * This plain model string is separate from the model inside deviceInfo. They are set through
     * different setters, and nothing keeps the two in step.
     */
    private String deviceModel;
    private SmartDeviceInfoModel smartDeviceInfoModel;

    public LongMessageCommand getCommand() {
        return command;
    }

    public void setCommand(LongMessageCommand command) {
        this.command = command;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public SmartDeviceInfoModel getSmartDeviceInfoModel() {
        return smartDeviceInfoModel;
    }

    public void setSmartDeviceInfoModel(SmartDeviceInfoModel smartDeviceInfoModel) {
        this.smartDeviceInfoModel = smartDeviceInfoModel;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public HardDeviceModel getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(HardDeviceModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Returns the stored list reference itself. Changes made through it are seen by this object,
     * and the result is null if no list was set.
     */
    public List<AppInfo> getUpload() {
        return upload;
    }

    public void setUpload(List<AppInfo> upload) {
        this.upload = upload;
    }

    public String getLauncherMode() {
        return launcherMode;
    }

    public void setLauncherMode(String launcherMode) {
        this.launcherMode = launcherMode;
    }

    public String getProjectMode() {
        return projectMode;
    }

    public void setProjectMode(String projectMode) {
        this.projectMode = projectMode;
    }

    public ScreenShotModel getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(ScreenShotModel screenshot) {
        this.screenshot = screenshot;
    }

    public int getLauncherCode() {
        return launcherCode;
    }

    public void setLauncherCode(int launcherCode) {
        this.launcherCode = launcherCode;
    }

    public DBDeviceFunModel getDbDeviceFunInfo() {
        return dbDeviceFunInfo;
    }

    public void setDbDeviceFunInfo(DBDeviceFunModel dbDeviceFunInfo) {
        this.dbDeviceFunInfo = dbDeviceFunInfo;
    }


}
