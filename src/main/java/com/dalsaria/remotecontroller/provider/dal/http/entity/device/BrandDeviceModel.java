/*
 * Holds one device entry of the kind listed in BrandDeviceInnerResponseModel, with a getter and
 * setter per field and no validation.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

public class BrandDeviceModel {

    /**
     * createTime and updateTime are kept as unparsed strings, so no format is checked, and
     * comparing them compares text, not instants.
     */
    private String createTime;
    /**
     * deviceBrand, deviceModel, deviceName and deviceType are free strings; nothing here restricts
     * them to a known set.
     */
    private String deviceBrand;
    private String deviceImg;
    private String deviceModel;
    private String deviceName;
    private String deviceType;
    /**
     * id and skillAuditId are primitive ints, so an unset value reads as 0 rather than null and
     * cannot be told apart from a real 0.
     */
    private int id;
    /**
     * purchaseLink is stored as given; no URL check is made.
     */
    private String purchaseLink;
    private int skillAuditId;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getId() {
        return id;
    }

    public String getPurchaseLink() {
        return purchaseLink;
    }

    public int getSkillAuditId() {
        return skillAuditId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPurchaseLink(String purchaseLink) {
        this.purchaseLink = purchaseLink;
    }

    public void setSkillAuditId(int skillAuditId) {
        this.skillAuditId = skillAuditId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
