// Plain stand-in for the DCA SDK's (not served) token push request, written from this program's
// callers (SmartHomeManager.updateSmartHomeTokenInfo, which the app does not call).
package com.quavador.dca.smartHome.bean;

public class SmartHomeTokenRequest {
    private String skillId;
    private String skillVersion;
    private String productId;
    private String smartHomeAccessToken;
    private String smartHomeRefreshToken;
    private int accessTokenExpiresIn;

    public String getSkillId() {
        return skillId;
    }

    public String getSkillVersion() {
        return skillVersion;
    }

    public String getProductId() {
        return productId;
    }

    public String getSmartHomeAccessToken() {
        return smartHomeAccessToken;
    }

    public String getSmartHomeRefreshToken() {
        return smartHomeRefreshToken;
    }

    public int getAccessTokenExpiresIn() {
        return accessTokenExpiresIn;
    }
}
