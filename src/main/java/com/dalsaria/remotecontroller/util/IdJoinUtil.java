package com.dalsaria.remotecontroller.util;

import java.util.Collection;

/**
 * Joins ids for a request parameter: "3,5,8".
 */
public class IdJoinUtil {

    public static String join(Collection<?> ids) {
        StringBuilder sb = new StringBuilder();
        for (Object id : ids) {
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
    }
}
