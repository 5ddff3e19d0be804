/*
 * Serializable bag of string settings for linking a smart device account. It holds a link URL, an
 * API key, secrets, the manufacturer, client and product ids, and a redirect URI. Each value is
 * stored and returned as given, with no checks, and is null until set.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;

public class SmartDeviceInfoModel implements  Serializable{

    /**
     * This is the only camelCase field. The others use snake_case names, which any name-based
     * mapping treats as the literal keys.
     */
    private String accountLinkUrl;
    private String api_key;
    /**
     * The secret strings are ordinary fields, so serializing the object writes them out along with
     * everything else.
     */
    private String access_secret;
    private String manufacture_secret;
    private String manufacture;
    private String client_id;
    private String client_id_name;
    private String product_id;
    private String redirect_uri;

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getAccess_secret() {
        return access_secret;
    }

    public void setAccess_secret(String access_secret) {
        this.access_secret = access_secret;
    }

    public String getManufacture_secret() {
        return manufacture_secret;
    }

    public void setManufacture_secret(String manufacture_secret) {
        this.manufacture_secret = manufacture_secret;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_id_name() {
        return client_id_name;
    }

    public void setClient_id_name(String client_id_name) {
        this.client_id_name = client_id_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public String getAccountLinkUrl() {
        return accountLinkUrl;
    }

    public void setAccountLinkUrl(String accountLinkUrl) {
        this.accountLinkUrl = accountLinkUrl;
    }
}
