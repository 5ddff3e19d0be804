/*
 * Gathers device, network, account, app-install and ROM details into one flat record of String
 * fields, each with a getter and a setter. DBDataReportTotalBean wraps it as its message, and that
 * class's toString embeds this one's output. Values such as the install list and the package list
 * are held as raw text, so any JSON in them is neither parsed nor validated here.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form's ID is computed from the fields and
 * changes whenever one is added, removed or renamed.
 */
public class DBDataReportMessageBean implements Serializable{
    private String device_type;    //设备情况
    /**
     * Kept as one String: this class does not split or count entries, so an empty string and null
     * both reach callers unchanged.
     */
    private String list;    //应用安装列表
    /**
     * mac, wifimac and bluetoothmac are three separate fields, and none is filled from another.
     */
    private String mac;    //MAC地址
    private String wifimac;    //wifimac地址
    private String ip;    //IP地址
    private String channel;    //渠道来源
    /**
     * deviceid and dev_uuid are distinct fields, and nothing here derives one from the other.
     */
    private String deviceid;    //系统的android_id
    /**
     * dev_uuid and uuid have separate accessors, so setting one leaves the other untouched.
     */
    private String dev_uuid;
    private String userid;    //登录用户id
    private String uuid;
    /**
     * 应用安装
     */
    private String packagename;    //应用包名
    private String appname;    //应用名称
    /**
     * Unlike list, this field appears in toString, so a long JSON value here makes every logged
     * line for the bean that much longer.
     */
    private String packagelist;    //	json字符串
    private String vname;    //应用版本名
    private String vcode;    //应用版本号

    private String romvername;    //ROM版本名称
    private String romvercode;    //ROM版本号
    private String boxfactory;
    private String brand;    //盒子品牌
    private String rommodel;    //盒子型号
    private String cpuserial;    //CPU序列号
    private String sn;    //序列号
    private String bluetoothmac;    //蓝牙设备mac地址
    /**
     * osversion and oscode are set independently, so nothing keeps the version name and its number
     * consistent.
     */
    private String osversion;    //Android版本号
    private String oscode;    //Android版本号编号
    /**
     * Stored as text rather than as a boolean, so callers decide which strings mean yes; nothing
     * here normalises the value.
     */
    private String is_write;    //该安装包是否为写入包

    /**
     * The accessors are not in declaration order, so find a field's getter and setter by name
     * rather than by position when editing.
     */
    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getIs_write() {
        return is_write;
    }

    public void setIs_write(String is_write) {
        this.is_write = is_write;
    }

    public String getDev_uuid() {
        return dev_uuid;
    }

    public void setDev_uuid(String dev_uuid) {
        this.dev_uuid = dev_uuid;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getOscode() {
        return oscode;
    }

    public void setOscode(String oscode) {
        this.oscode = oscode;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getBluetoothmac() {
        return bluetoothmac;
    }

    public void setBluetoothmac(String bluetoothmac) {
        this.bluetoothmac = bluetoothmac;
    }

    public String getRomvername() {
        return romvername;
    }

    public void setRomvername(String romvername) {
        this.romvername = romvername;
    }

    public String getRomvercode() {
        return romvercode;
    }

    public void setRomvercode(String romvercode) {
        this.romvercode = romvercode;
    }

    public String getBoxfactory() {
        return boxfactory;
    }

    public void setBoxfactory(String boxfactory) {
        this.boxfactory = boxfactory;
    }

    /**
     * getSn sits apart from setSn further down, and both read and write the same sn field.
     */
    public String getSn() {
        return sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPackagelist() {
        return packagelist;
    }

    public void setPackagelist(String packagelist) {
        this.packagelist = packagelist;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getWifimac() {
        return wifimac;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRommodel() {
        return rommodel;
    }

    public void setRommodel(String rommodel) {
        this.rommodel = rommodel;
    }

    public String getCpuserial() {
        return cpuserial;
    }

    public void setCpuserial(String cpuserial) {
        this.cpuserial = cpuserial;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Prints every field except list, in an order that differs from the declarations: userid
        // comes after romvercode, and brand before boxfactory. Unset fields print as 'null'. To
        // see the install list in logs, read getList directly.
        return "DBDataReportMessageBean{" +
                "device_type='" + device_type + '\'' +
                ", mac='" + mac + '\'' +
                ", wifimac='" + wifimac + '\'' +
                ", ip='" + ip + '\'' +
                ", channel='" + channel + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", dev_uuid='" + dev_uuid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", packagename='" + packagename + '\'' +
                ", appname='" + appname + '\'' +
                ", packagelist='" + packagelist + '\'' +
                ", vname='" + vname + '\'' +
                ", vcode='" + vcode + '\'' +
                ", romvername='" + romvername + '\'' +
                ", romvercode='" + romvercode + '\'' +
                ", userid='" + userid + '\'' +
                ", brand='" + brand + '\'' +
                ", boxfactory='" + boxfactory + '\'' +
                ", rommodel='" + rommodel + '\'' +
                ", cpuserial='" + cpuserial + '\'' +
                ", sn='" + sn + '\'' +
                ", bluetoothmac='" + bluetoothmac + '\'' +
                ", osversion='" + osversion + '\'' +
                ", oscode='" + oscode + '\'' +
                ", is_write='" + is_write + '\'' +
                '}';
    }
}
