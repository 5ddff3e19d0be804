/*
 * Lazily created singleton that fixes the key and IV to the SECRET constant and forwards encode
 * and decode calls to DesUtil, so callers never pass key material. Text from encode() can be
 * passed back to decode(String) to recover the original message.
 */
package com.dalsaria.andes.util;

public final class DesHelper {

    private static DesHelper desHelper;
    private String secretKey;//密钥
    private byte[] iv;
    public static final String SECRET = "CHANGEME";

    public static DesHelper getInstance() {
        if (desHelper == null) {
            // The same constant serves as the key text and, through its bytes, as the CBC IV. The
            // IV must be 8 bytes, the DES block size, or cipher init throws.
            desHelper = new DesHelper(SECRET,SECRET.getBytes());
        }
        return desHelper;
    }

    private DesHelper(String secretKey, byte[] iv) {
        this.secretKey = secretKey;
        this.iv = iv;
    }

    /**
     * 加密
     * @param message 自定义数据
     * @return 加密后数据
     * @throws Exception
     */
    public String encode(String message) throws Exception {
        return DesUtil.encode(secretKey,iv,message);
    }

    /**
     * 解密
     * @param message 加密后数据
     * @return 解密后数据
     * @throws Exception
     */
    public String decode(String message) throws Exception {
        return DesUtil.decode(secretKey,iv,message);
    }

    /**
     * 解密
     * @param message 加密后数据
     * @return 解密后数据
     * @throws Exception
     */
    public byte[] decode(byte[] message) throws Exception {
        return DesUtil.decode(secretKey,iv,message);
    }

}
