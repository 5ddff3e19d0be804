package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

/**
 * A brand filter entry.
 */
public class BrandFilterModel {
    private String id;

    public String getId() {
        return id;
    }
}
