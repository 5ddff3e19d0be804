/*
 * Describes one appliance for display and for passing between Android components. It holds
 * identity, naming, type, location and action strings, a nested detail model and a local icon
 * resource id. Instances are either built empty and filled through setters, or rebuilt from a
 * Parcel by the CREATOR, which reads fields in exactly the order writeToParcel writes them.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceModel implements Parcelable {
    /**
     * Int tags exposed for callers; no field or method in this class stores or checks them.
     */
    public static final int TYPE_STATMENT = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DEVICE = 2;

    private String skillId;
    private String manufacturerName;
    private String friendlyName;
    private String modelName;
    private String applianceId;
    private DeviceDetailModel additionalApplianceDetails;
    private String[] actions;
    private String applianceType;
    private String alias;
    private String location;

    /**
     * Stays 0 when never set, and travels through the parcel as an int alongside the string
     * fields.
     */
    private int iconRes;//本地 图标res

    public DeviceModel() {

    }

    /**
     * Reads fields in the same sequence writeToParcel writes them: actions, details, alias, id,
     * type, friendly name, manufacturer, model, skill, icon, location. That sequence differs from
     * declaration order. A Parcel carries no field names, so reordering one side without the other
     * shifts every later value into the wrong field.
     */
    protected DeviceModel(Parcel in) {
        actions = in.createStringArray();
        // The class loader is passed so the nested parcelable's class can be found by name when it
        // is read back.
        additionalApplianceDetails = in.readParcelable(DeviceDetailModel.class.getClassLoader());
        alias = in.readString();
        applianceId = in.readString();
        applianceType = in.readString();
        friendlyName = in.readString();
        manufacturerName = in.readString();
        modelName = in.readString();
        skillId = in.readString();
        iconRes = in.readInt();
        location = in.readString();
    }

    /**
     * Lets Android rebuild single instances, and typed arrays of them, when a DeviceModel travels
     * in an Intent or Bundle.
     */
    public static final Creator<DeviceModel> CREATOR = new Creator<DeviceModel>() {
        @Override
        public DeviceModel createFromParcel(Parcel in) {
            return new DeviceModel(in);
        }

        @Override
        public DeviceModel[] newArray(int size) {
            return new DeviceModel[size];
        }
    };

    public String[] getActions() {
        return actions;
    }

    public String getAlias() {
        return alias;
    }

    public String getApplianceId() {
        return applianceId;
    }

    public String getApplianceType() {
        return applianceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLocation() {
        return location;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setActions(String[] actions) {
        this.actions = actions;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setApplianceId(String applianceId) {
        this.applianceId = applianceId;
    }

    public void setApplianceType(String applianceType) {
        this.applianceType = applianceType;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public DeviceDetailModel getAdditionalApplianceDetails() {
        return additionalApplianceDetails;
    }

    public void setAdditionalApplianceDetails(DeviceDetailModel additionalApplianceDetails) {
        this.additionalApplianceDetails = additionalApplianceDetails;
    }

    @Override
    public String toString() {
        // Prints only the icon resource id and location and leaves out all other fields, so log
        // output does not tell apart two devices that share those two values.
        return "DeviceModel{" +
                "iconImgUrl='" + iconRes + '\'' +
                ", location='" + location + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringArray writes a length prefix, or -1 for null, before the strings, so
        // createStringArray on the read side gives back either null or an array of equal length.
        dest.writeStringArray(actions);
        dest.writeParcelable(additionalApplianceDetails, flags);
        dest.writeString(alias);
        dest.writeString(applianceId);
        dest.writeString(applianceType);
        dest.writeString(friendlyName);
        dest.writeString(manufacturerName);
        dest.writeString(modelName);
        dest.writeString(skillId);
        dest.writeInt(iconRes);
        dest.writeString(location);
    }
}
