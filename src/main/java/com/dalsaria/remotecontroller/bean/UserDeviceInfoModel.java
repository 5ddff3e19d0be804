/*
 * Serializable holder that bundles one device's info model, the WAN message response for the
 * connected device, its list of installed apps and two mode strings. It has only plain getters and
 * setters with no checks, so a null field stays null, and every field type must itself be
 * serializable for the whole object to serialize.
 */
package com.dalsaria.remotecontroller.bean;

import com.dalsaria.andes.device.bean.AppInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceInfoModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.WanMessageResponse;

import java.io.Serializable;
import java.util.List;

/**
 * @des 用户设备信息
 */

public class UserDeviceInfoModel implements Serializable {

    private DeviceInfoModel deviceInfoModel;

    private WanMessageResponse connectDeviceInfo;

    /**
     * Stored by reference: the setter keeps the caller's list, so later changes to that list show
     * through getInstallApp.
     */
    private List<AppInfo> installApp;

    /**
     * Free-form string; no set of allowed values is enforced here, and the same holds for
     * projectMode.
     */
    private String launcherMode;

    private String projectMode;

    public WanMessageResponse getConnectDeviceInfo() {
        return connectDeviceInfo;
    }

    public DeviceInfoModel getDeviceInfoModel() {
        return deviceInfoModel;
    }

    public List<AppInfo> getInstallApp() {
        return installApp;
    }

    public String getLauncherMode() {
        return launcherMode;
    }

    public String getProjectMode() {
        return projectMode;
    }

    public void setConnectDeviceInfo(WanMessageResponse connectDeviceInfo) {
        this.connectDeviceInfo = connectDeviceInfo;
    }

    public void setDeviceInfoModel(DeviceInfoModel deviceInfoModel) {
        this.deviceInfoModel = deviceInfoModel;
    }

    public void setInstallApp(List<AppInfo> installApp) {
        this.installApp = installApp;
    }

    public void setLauncherMode(String launcherMode) {
        this.launcherMode = launcherMode;
    }

    public void setProjectMode(String projectMode) {
        this.projectMode = projectMode;
    }
}
