/*
 * Holds device detail fields as strings plus one boolean, and moves them across Android Parcels.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must stay aligned. The only
 * constructor takes a Parcel, so outside subclasses and this package an instance can only come
 * from CREATOR.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des: 设备详情结果封装
 */
public class DeviceDetailModel implements Parcelable {

    private String devname;
    private String did;
    private String familyid;
    private String familyname;
    private boolean isPreDefineCategory;
    private String moduleid;
    private String moduletype;
    private String pid;
    private String sdid;
    private String spid;
    private String userid;
    private String version;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to only one of
     * the two shifts every later value, for example moduleid would receive moduletype's string.
     */
    protected DeviceDetailModel(Parcel in) {
        devname = in.readString();
        did = in.readString();
        familyid = in.readString();
        familyname = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isPreDefineCategory = in.readByte() != 0;
        moduleid = in.readString();
        moduletype = in.readString();
        pid = in.readString();
        sdid = in.readString();
        spid = in.readString();
        userid = in.readString();
        version = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and typed arrays from a Parcel; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<DeviceDetailModel> CREATOR = new Creator<DeviceDetailModel>() {
        @Override
        public DeviceDetailModel createFromParcel(Parcel in) {
            return new DeviceDetailModel(in);
        }

        @Override
        public DeviceDetailModel[] newArray(int size) {
            return new DeviceDetailModel[size];
        }
    };

    public String getDevname() {
        return devname;
    }

    public String getDid() {
        return did;
    }

    public String getFamilyid() {
        return familyid;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getModuleid() {
        return moduleid;
    }

    public String getModuletype() {
        return moduletype;
    }

    public String getPid() {
        return pid;
    }

    public String getSdid() {
        return sdid;
    }

    public String getSpid() {
        return spid;
    }

    public String getUserid() {
        return userid;
    }

    public String getVersion() {
        return version;
    }

    public boolean isPreDefineCategory() {
        return isPreDefineCategory;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setFamilyid(String familyid) {
        this.familyid = familyid;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public void setModuletype(String moduletype) {
        this.moduletype = moduletype;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The field keeps the is prefix, so the bean accessors are isPreDefineCategory and
     * setPreDefineCategory.
     */
    public void setPreDefineCategory(boolean preDefineCategory) {
        isPreDefineCategory = preDefineCategory;
    }

    public void setSdid(String sdid) {
        this.sdid = sdid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public int describeContents() {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devname);
        dest.writeString(did);
        dest.writeString(familyid);
        dest.writeString(familyname);
        // The boolean is written as a byte, 1 for true and 0 for false, so that it pairs with
        // readByte in the constructor.
        dest.writeByte((byte) (isPreDefineCategory ? 1 : 0));
        dest.writeString(moduleid);
        dest.writeString(moduletype);
        dest.writeString(pid);
        dest.writeString(sdid);
        dest.writeString(spid);
        dest.writeString(userid);
        dest.writeString(version);
    }
}
