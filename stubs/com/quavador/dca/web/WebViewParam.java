// Plain stand-in for the DCA SDK's (not served) web screen arguments, written from this program's
// callers (the SDK's web Fragments, which read them from their arguments).
package com.quavador.dca.web;

import java.io.Serializable;

public class WebViewParam implements Serializable {
    private WebType webType;
    private String productId;
    private String productVersion;
    private String deviceId;
    private String aliasKey;
    private String themeColor;
    private String titleTextColor;
    private String odmId;
    private boolean hideTitle;

    public WebType getWebType() {
        return webType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAliasKey() {
        return aliasKey;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getOdmId() {
        return odmId;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }
}
