/*
 * Carries app-wide settings in one Serializable object: the Application, its version name and
 * code, and the product and pre flags. Nothing here validates values, so each getter returns
 * whatever its setter last stored.
 */
package com.dalsaria.remotecontroller.provider.bll.config;

import android.app.Application;

import java.io.Serializable;

/**
 * Holds app-wide settings. Every setter returns this, so calls can be chained. Both mode flags
 * start as false until set.
 */
public class ApplicationConfiguration implements Serializable {

    /**
     * Stays null until setApplication is called.
     */
    private Application application;
    private String versionName;
    /**
     * Defaults to 0 when never set, so a 0 read back cannot be told apart from an unset code.
     */
    private int versionCode;
    private boolean isProductMode = false;
    private boolean isPre = false;

    public Application getApplication() {
        return application;
    }

    public ApplicationConfiguration setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public ApplicationConfiguration setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ApplicationConfiguration setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public ApplicationConfiguration setProductMode(boolean productMode) {
        isProductMode = productMode;
        return this;
    }

    public boolean isProductMode() {
        return isProductMode;
    }

    public boolean isPre() {
        return isPre;
    }

    public ApplicationConfiguration setPre(boolean pre) {
        isPre = pre;
        return this;
    }
}
