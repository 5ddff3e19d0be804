package com.dalsaria.remotecontroller.provider.dal.http.entity.user;

/**
 * The back-end account part of a login answer.
 */
public class DBLoginModel implements java.io.Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
