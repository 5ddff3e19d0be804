/*
 * Holds the API host string, chosen once when the class loads from the application's product-mode
 * flag.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;

public class ConstUrl {
    public static final String HOST= ProviderApplication.getInstance().getApplicationConfiguration().isProductMode()?"http://api.example":"http://testapi.example";

}
