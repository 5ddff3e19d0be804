package com.dalsaria.andes.device.bean;

import java.io.Serializable;

/**
 * One app installed on the box, as the box lists it in a reply's "upload" array.
 */
public class AppInfo implements Serializable {

    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
