/*
 * Supports the MQTT login built in MqttManager.connect: a random lowercase-and-digit username, a
 * time in seconds read from a web server's Date header, and RSA encryption of the combined text
 * into Base64. Each method is static and keeps no state, so calls can run on any thread.
 */
package com.quavador.dca.mqtt;

import android.util.Log;

import com.quavador.dca.mqtt.base64.BASE64Decoder;
import com.quavador.dca.mqtt.base64.BASE64Encoder;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Random;

import javax.crypto.Cipher;

public class MqttUtils {

    /**
     * 36 characters; getRandomString draws each character from this set, each with equal chance.
     */
    public static final String SOURCES = "abcdefghijklmnopqrstuvwxyz1234567890";

    /**
     * Encrypts with RSA and PKCS#1 v1.5 padding under a public key built from the embedded Base64
     * text, then Base64-encodes the result. The cipher and key are built again on every call.
     */
    public static String encryptDataByPublicKey(byte[] dataStr) {
        byte[] encryptedData = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            String RSAPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5DK6Gz/KhcfcHUND5rxBqtbhkPaDgOGuACeWfDVM7nscTElVcB2acuHX2rBOjuWsjn1/ytILhV7amQ0KmkeH73994q89M/uXn83P3LN7gnYUwEJgI3FcxhHUIdvFrJVoo4QkTJV9lGzgWZUMpp4/l1Ur0WAJ+9lJhTRigRpM0nQIDAQAB";
            PublicKey publicKey = getPublicKey(RSAPublicKey);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryptedData = cipher.doFinal(dataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(encryptedData);
    }

    /**
     * 得到公钥
     * @param key 密钥字符串（经过base64编码）
     * @return
     */
    public static PublicKey getPublicKey(String key) {
        // Returns null when the Base64 text cannot be decoded or is not a valid X.509 RSA key.
        PublicKey publicKey = null;
        try {
            BASE64Decoder base64Decoder = new BASE64Decoder();
            byte[] buffer = base64Decoder.decodeBuffer(key);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * For example, length 6 gives six characters such as "k3x9qa"; length 0 gives an empty string.
     */
    public static String getRandomString(int length){
        Random random=new Random();
        char[] chars=new char[length];
        for(int i=0;i<length;i++){
            int number=random.nextInt(SOURCES.length());
            chars[i]=SOURCES.charAt(number);
        }
        return new String(chars);
    }

    /**
     * Only the response's Date header is read. getDate gives 0 when that header is missing, which
     * makes time 0 and falls back to the device clock in seconds. A bad URL or I/O error,
     * including the 2 s connect or 5 s read timeout, returns 0 instead.
     */
    public static long getWebsiteDatetime(String webUrl){
        try {
            Log.d("dca", "getWebsiteDatetime : " + webUrl);
            URL url = new URL(webUrl);// 取得资源对象
            URLConnection uc = url.openConnection();// 生成连接对象
            uc.setConnectTimeout(2000);
            uc.setReadTimeout(5000);
            Log.d("dca", "getWebsiteDatetime connect before : " + webUrl);
            uc.connect();// 发出连接
            Log.d("dca", "getWebsiteDatetime connect end : " + webUrl);
            long ld = uc.getDate();// 读取网站日期时间
            Date date = new Date(ld);// 转换为标准时间对象
            Log.d("dca", "getWebsiteDatetime getTime before : ");
            // Milliseconds are turned into whole seconds, so 1999 ms becomes 1.
            long time = date.getTime() / 1000;
            Log.d("dca", "getWebsiteDatetime getTime end : " + time);
            if (time == 0) {
                time = System.currentTimeMillis() / 1000;
            }
            Log.d("dca", "getWebsiteDatetime getTime return : " + date.getTime());
            return time;// 返回秒级时间戳
        }catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e("dca", e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("dca", e.getMessage());
        }
        Log.e("dca", "getWebsiteDatetime return 0");
        return 0;
    }

}
