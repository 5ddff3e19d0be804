/*
 * Flat serializable record of one device string and 32 int fields, each reached through a plain
 * getter and setter with no logic between them. Nothing in the class relates the fields to one
 * another or checks their values, so any int a caller or deserializer supplies is stored as given.
 * A field that is never set reads as 0, which callers cannot tell apart from an explicit 0.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

import java.io.Serializable;

public class FunctionModel implements Serializable {

    /**
     * Stored as an opaque string; the class neither parses nor validates it, and it stays null
     * until set.
     */
    private String device;
    /**
     * If a reflective mapper such as Gson, which FunModel uses, fills this record, each field name
     * is also the expected JSON key, so renaming a field changes which key it reads.
     */
    private int spth;
    /**
     * Spelled the same as the value of FunModel.TYPE_VIDEO_MEETING; nothing in this class links
     * the two.
     */
    private int sphy;
    private int yckj;
    private int pmjt;
    private int lyb;
    private int znjj;
    private int yyzx;
    private int gj;
    private int zy;
    private int cd;
    private int cb;
    private int yl;
    private int fxok;
    private int fh;
    private int yy;
    private int sz;
    private int zykq;
    private int zddj;
    private int txxz;
    private int xtgj;
    private int yjql;
    private int znyx;
    private int lyyx;
    private int bzty;
    private int se;
    private int zb;
    /**
     * Handled exactly like the other int fields here, with no special meaning given to it in this
     * class.
     */
    private int status;
    /**
     * Spelled the same as the value of FunModel.TYPE_UPLOAD_APK; again no code here ties them
     * together.
     */
    private int scyy;
    private int mftptwo;
    private int fwd;
    private int sjtp;
    private int mftp;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getSpth() {
        return spth;
    }

    public void setSpth(int spth) {
        this.spth = spth;
    }

    public int getSphy() {
        return sphy;
    }

    public void setSphy(int sphy) {
        this.sphy = sphy;
    }

    public int getYckj() {
        return yckj;
    }

    public void setYckj(int yckj) {
        this.yckj = yckj;
    }

    public int getPmjt() {
        return pmjt;
    }

    public void setPmjt(int pmjt) {
        this.pmjt = pmjt;
    }

    public int getLyb() {
        return lyb;
    }

    public void setLyb(int lyb) {
        this.lyb = lyb;
    }

    public int getZnjj() {
        return znjj;
    }

    public void setZnjj(int znjj) {
        this.znjj = znjj;
    }

    public int getYyzx() {
        return yyzx;
    }

    public void setYyzx(int yyzx) {
        this.yyzx = yyzx;
    }

    public int getGj() {
        return gj;
    }

    public void setGj(int gj) {
        this.gj = gj;
    }

    public int getZy() {
        return zy;
    }

    public void setZy(int zy) {
        this.zy = zy;
    }

    public int getCd() {
        return cd;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public int getCb() {
        return cb;
    }

    public void setCb(int cb) {
        this.cb = cb;
    }

    public int getYl() {
        return yl;
    }

    public void setYl(int yl) {
        this.yl = yl;
    }

    public int getFxok() {
        return fxok;
    }

    public void setFxok(int fxok) {
        this.fxok = fxok;
    }

    public int getFh() {
        return fh;
    }

    public void setFh(int fh) {
        this.fh = fh;
    }

    public int getYy() {
        return yy;
    }

    public void setYy(int yy) {
        this.yy = yy;
    }

    public int getSz() {
        return sz;
    }

    public void setSz(int sz) {
        this.sz = sz;
    }

    public int getZykq() {
        return zykq;
    }

    public void setZykq(int zykq) {
        this.zykq = zykq;
    }

    public int getZddj() {
        return zddj;
    }

    public void setZddj(int zddj) {
        this.zddj = zddj;
    }

    public int getTxxz() {
        return txxz;
    }

    public void setTxxz(int txxz) {
        this.txxz = txxz;
    }

    public int getXtgj() {
        return xtgj;
    }

    public void setXtgj(int xtgj) {
        this.xtgj = xtgj;
    }

    public int getYjql() {
        return yjql;
    }

    public void setYjql(int yjql) {
        this.yjql = yjql;
    }

    public int getZnyx() {
        return znyx;
    }

    public void setZnyx(int znyx) {
        this.znyx = znyx;
    }

    public int getLyyx() {
        return lyyx;
    }

    public void setLyyx(int lyyx) {
        this.lyyx = lyyx;
    }

    public int getBzty() {
        return bzty;
    }

    public void setBzty(int bzty) {
        this.bzty = bzty;
    }

    public int getSe() {
        return se;
    }

    public void setSe(int se) {
        this.se = se;
    }

    public int getZb() {
        return zb;
    }

    public void setZb(int zb) {
        this.zb = zb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getScyy() {
        return scyy;
    }

    public void setScyy(int scyy) {
        this.scyy = scyy;
    }

    public int getMftptwo() {
        return mftptwo;
    }

    public void setMftptwo(int mftptwo) {
        this.mftptwo = mftptwo;
    }

    public int getFwd() {
        return fwd;
    }

    public void setFwd(int fwd) {
        this.fwd = fwd;
    }

    public int getSjtp() {
        return sjtp;
    }

    public void setSjtp(int sjtp) {
        this.sjtp = sjtp;
    }

    public int getMftp() {
        return mftp;
    }

    public void setMftp(int mftp) {
        this.mftp = mftp;
    }
}
