/*
 * Wraps one string as a Keyed value; with no equals or hashCode of its own, two instances holding
 * the same string are still distinct keys.
 */
package com.dalsaria.remotecontroller.provider.dal.key;

/**
 * 字符串 key
 *
 *
 */
public class StringKey implements Keyed {
    private static final String TAG = StringKey.class.getSimpleName();
    private String key = null;

    /**
     * 构造函数
     */
    public StringKey(String key) {
        this.key = key;
    }

}
