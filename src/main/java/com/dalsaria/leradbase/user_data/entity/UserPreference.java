package com.dalsaria.leradbase.user_data.entity;

import java.io.Serializable;

/**
 * One stored key/value preference of the user, table `UserPreference` (see UserPreference_RORM).
 */
public class UserPreference implements Serializable {
    String key;
    String value;

    public UserPreference() {
    }

    public UserPreference(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
