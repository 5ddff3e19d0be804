/*
 * Static null-tolerant helpers for equality and emptiness checks.
 */
package com.dalsaria.remotecontroller.provider.dal.util;

/**
 * 空安全的工具
 *
 *
 */
public class NullSafeUtils {

    /**
     * 比较两个对象是否相等
     */
    public static boolean equalsSafe(Object o1, Object o2) {
        // null equals null; otherwise o1.equals decides, so equalsSafe(null, "a") is false without
        // any call.
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * 当前字符串是否为空
     */
    public static boolean isEmpty(CharSequence cs) {
        // Only length counts: "" is empty, while " " is not.
        return cs == null || cs.length() == 0;
    }
}
