/*
 * DES in CBC mode with PKCS5 padding over Base64 text. encode encrypts a string and returns
 * NO_WRAP Base64, and the decode overloads reverse that, one returning a string and one returning
 * raw bytes. Each call builds a fresh Cipher, so no cipher state is shared between calls or
 * threads.
 */
package com.dalsaria.andes.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtil {

    /**
     * 使用DES算法加密
     * @param key 密钥
     * @param iv 初始向量
     * @param data 原始字符串
     * @return 密文
     * @throws Exception
     */
    public static String encode(String key, byte[] iv, String data)
            throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        // key.getBytes() and data.getBytes() use the platform default charset, so encoding and
        // decoding sides must agree on it for a round trip to match.
        SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), "DES");
        //"算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, securekey, zeroIv);
        // PKCS5 padding always adds 1 to 8 bytes. A 5-byte message becomes one 8-byte block; an
        // 8-byte message becomes two blocks (16 bytes), which is 24 Base64 characters.
        byte[] encryptedData = cipher.doFinal(data.getBytes());
        String encry = Base64.encodeToString(encryptedData,Base64.NO_WRAP);
        return encry;
    }

    /**
     * 使用DES算法解密
     * @param key 密钥
     * @param iv 初始向量
     * @param data 加密内容
     * @return 明文
     * @throws Exception
     */
    public static String decode(String key, byte[] iv, String data)
            throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), "DES");
        //"算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, securekey, zeroIv);
        // The input must be Base64 of ciphertext made with the same key and IV; a wrong key, IV or
        // padding makes doFinal throw.
        byte[] encryptedData = cipher.doFinal(Base64.decode(data,Base64.NO_WRAP));
        return new String(encryptedData);
    }

    public static byte[] decode(String key, byte[] iv, byte[] data)
            throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), "DES");
        //"算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, securekey, zeroIv);
        // Here data is Base64 text given as bytes, and the decrypted bytes are returned without
        // any charset conversion.
        byte[] encryptedData = cipher.doFinal(Base64.decode(data,Base64.NO_WRAP));
        return encryptedData;
    }
}
