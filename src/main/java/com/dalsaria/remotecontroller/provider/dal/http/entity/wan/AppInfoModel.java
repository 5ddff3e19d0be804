/*
 * Describes one downloadable app entry with its display, package, version, download and checksum
 * details, plus two extra boolean flags, all exposed through plain accessors. Identity rests only
 * on appid: equals and hashCode ignore every other field, so hash-based collections treat two
 * entries with the same appid as one.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import java.io.Serializable;
import java.util.Objects;

public class AppInfoModel implements Serializable {


    /**
     * 应用id
     */
    private int appid;

    public int getAppid() {
        return appid;
    }

    /**
     * isAdded and toConfirm have only an accessor pair each and play no part in equals or
     * hashCode.
     */
    private boolean isAdded;

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    private boolean toConfirm;

    public boolean isToConfirm() {
        return toConfirm;
    }

    public void setToConfirm(boolean toConfirm) {
        this.toConfirm = toConfirm;
    }

    /**
     * 应用名字
     */
    private String apptitle;

    /**
     * 应用图标
     */
    private String appico;

    /**
     * 应用大小
     */
    private String appsize;

    /**
     * 应用包名
     */
    private String packname;

    /**
     * 版本号
     */
    private int appcode;

    /**
     * 下载数量
     */
    private String downnum;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 评分
     */
    private int score;

    /**
     * 标签
     */
    private String tag;

    /**
     * 标签介绍
     */
    private String tag_desc;

    /**
     * 标签颜色
     */
    private String tag_color;

    /**
     * 下载地址
     */
    private String downurl;

    /**
     * md5
     */
    private String md5v;

    private int content_length;

    private String reurl;

    private String reurl2;

    private String dburl;

    private String jumpConfig;

    /**
     * Starts true, so a freshly constructed instance shows the badge until setShowBadge(false) is
     * called; the other booleans start false.
     */
    private boolean isShowBadge = true;

    /**
     * Changing appid changes equality and hash code. An instance already held in a HashSet, or
     * used as a HashMap key, can no longer be found after this call.
     */
    public void setAppid(int appid){
        this.appid=appid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public int getAppcode() {
        return appcode;
    }

    public void setAppcode(int appcode) {
        this.appcode = appcode;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    public String getTag_color() {
        return tag_color;
    }

    public void setTag_color(String tag_color) {
        this.tag_color = tag_color;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public int getContent_length() {
        return content_length;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public String getDburl() {
        return dburl;
    }

    public void setDburl(String dburl) {
        this.dburl = dburl;
    }

    public String getJumpConfig() {
        return jumpConfig;
    }

    public void setJumpConfig(String jumpConfig) {
        this.jumpConfig = jumpConfig;
    }

    public boolean isShowBadge() {
        return isShowBadge;
    }

    public void setShowBadge(boolean showBadge) {
        isShowBadge = showBadge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppInfoModel that = (AppInfoModel) o;
        return getAppid() == that.getAppid();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAppid());
    }
}
