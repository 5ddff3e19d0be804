/*
 * Keeps one shared encryptor that holds a key string and its UTF-8 bytes, and passes both, with
 * each plaintext, to DesUtil.encode.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.andes.util.DesUtil;

import java.nio.charset.StandardCharsets;

/**
 * ClassName: DesEncryptor
 */

public class DesEncryptor {

    private static DesEncryptor instance;

    /**
     * Built on the first call and reused afterwards, so every caller shares the same key.
     */
    public static DesEncryptor getInstance() {
        if (instance == null) {
            instance = new DesEncryptor("YOUR_KEY", "YOUR_KEY".getBytes(StandardCharsets.UTF_8));
        }
        return instance;
    }

    private String key;
    private byte[] keyBytes;

    private DesEncryptor(String key, byte[] keyBytes) {
        this.key = key;
        this.keyBytes = keyBytes;
    }

    /**
     * Any exception from DesUtil.encode reaches the caller unchanged.
     */
    public String encrypt(String oData) throws Exception {
        return DesUtil.encode(key, keyBytes, oData);
    }
}
