// Plain stand-in for the DCA SDK's (not served) alias sync request, written from this program's
// callers (SmartHomeManager.applianceAliasSync, which the app does not call).
package com.quavador.dca.smartHome.bean;

public class ApplianceAliasSyncRequest {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
