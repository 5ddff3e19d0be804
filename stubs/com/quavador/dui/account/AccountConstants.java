// Plain stand-in for the DUI account SDK's (not served) addresses, written from this program's callers:
// placeholders of the account service (DcaSdk's client points them at remotecontroller.host).
package com.quavador.dui.account;

final class AccountConstants {
    static final String ACCOUNT_LINK_API = "https://dui.service.example/account/v1/link";
    static final String REFRESH_TOKEN_API = "https://dui.service.example/account/v1/refresh";

    private AccountConstants() {
    }
}
