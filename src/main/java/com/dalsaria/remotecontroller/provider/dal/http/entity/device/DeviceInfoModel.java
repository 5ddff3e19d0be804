/*
 * Carries one device's client, product, redirect, key, manufacturer and account-link strings as a
 * mutable bean. Each of the nine fields has a plain getter and setter with no checks, so any field
 * may be null until set, and values are stored exactly as passed.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;

/**
 * Java serialization is used with no declared serialVersionUID, so the stream identity is computed
 * from the class shape. Adding, removing or renaming a field makes previously serialized instances
 * fail to read back.
 */
public class DeviceInfoModel implements Serializable {

    private String client_id;
    private String product_id;
    private String redirect_uri;
    private String api_key;
    private String client_id_name;
    private String manufacture;
    private String manufacture_secret;
    private String access_secret;
    private String accountLinkUrl;

    public String getAccess_secret() {
        return access_secret;
    }

    public String getAccountLinkUrl() {
        return accountLinkUrl;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_id_name() {
        return client_id_name;
    }

    public String getManufacture() {
        return manufacture;
    }

    public String getManufacture_secret() {
        return manufacture_secret;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public void setAccess_secret(String access_secret) {
        this.access_secret = access_secret;
    }

    public void setAccountLinkUrl(String accountLinkUrl) {
        this.accountLinkUrl = accountLinkUrl;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_id_name(String client_id_name) {
        this.client_id_name = client_id_name;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setManufacture_secret(String manufacture_secret) {
        this.manufacture_secret = manufacture_secret;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }
}
