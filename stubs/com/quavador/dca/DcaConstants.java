// Plain stand-in for the DCA SDK's (not served) constants, written from this program's callers: the
// smart-home cloud's address (a placeholder; DcaSdk's clients point it at remotecontroller.host), the
// environment (4 = production: its account-link addresses keep https) and the web pages of the SDK's
// skill screens (placeholders: under this host no web page is loaded).
package com.quavador.dca;

public final class DcaConstants {
    public static final String API_PREFIX = "https://dca.service.example";
    public static int sEnv = 4;
    public static final String SKILL_STORE_URL = "https://m.store.example/storecenter/cstore/?env=prod#/store?productId=%productId%&deviceId=%deviceId%";
    public static final String PRODUCT_SKILL_URL = "https://m.store.example/storecenter/cstore/?env=prod#/product?productId=%productId%&productVersion=%productVersion%";
    public static final String SKILL_TEST_UTL = "https://m.store.example/storecenter/dca/index.html?env=prod&ddsUserId=%userId%&productId=%productId%#/smartHome/test";

    private DcaConstants() {
    }
}
