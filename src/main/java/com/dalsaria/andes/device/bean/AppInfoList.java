/*
 * Serializable holder for a list of AppInfo objects.
 */
package com.dalsaria.andes.device.bean;

import java.io.Serializable;
import java.util.List;

public class AppInfoList implements Serializable {
    private List<AppInfo> list;
}
