/*
 * Produces device identifiers backed by DeviceIdStore. getDeviceId returns a stored id longer than
 * five characters. Otherwise it hashes brand, model, serial, CPU serial and the first available
 * hardware MAC into an MD5 hex string and stores it. getUuid does the same for a random value
 * mixed with the Android id and the current time. The MAC lookups try eth0, wlan0, the Wi-Fi
 * service and an efuse file in that order, with the first three cached in static fields once
 * non-empty.
 */
package com.dalsaria.edeviceid;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.UUID;

/**
 * 获取唯一id
 */
public class DeviceIdUtil {

    public static final String TAG = DeviceIdUtil.class.getSimpleName();

    /**
     * Empty means not yet found, so a lookup repeats until it reads a non-empty value.
     */
    private static String ethMac = "";
    private static String wlanMac = "";
    private static String wifiMac = "";
    private static String efuseMac = "";

    /**
     * 获取唯一设备id(唯一 不换)
     *
     * @param context context
     * @return 获取唯一设备id(唯一 不换)
     */
    public static String getDeviceId(Context context) {
        //从存储拿
        String deviceId = DeviceIdStore.getInstance(context).get("KEY_DEVICE_ID");
        //判断本地存储的deviceid是否合法
        if (!TextUtils.isEmpty(deviceId) && deviceId.length() > 5) {
            return deviceId;
        }
        try {
            //存储的deviceid为空,重新生成deviceid
            String cpuSerial = readCpuSerial();
            String hardwareId = getHardwareId(context);
            String model = getModel();
            String brand = getBrand();
            String serial = getSerial();
            // Concatenated in a fixed order, so identical inputs give the same id.
            deviceId = DeviceIdHasher.getInstance().md5(brand + model + serial + cpuSerial + hardwareId);
        } catch (Exception e) {
            DeviceIdLog.logError(e.getMessage());
            // On failure the id becomes empty, which put refuses, so an empty id is returned and
            // nothing is stored.
            deviceId = "";
        }
        //重新存储deviceid
        DeviceIdStore.getInstance(context).put("KEY_DEVICE_ID", deviceId);
        return deviceId;
    }


    /**
     * 先获取eth mac 再获取wlanmac 再获取wificmac(wifi可用的情况下) 最后从节点获取efusemac
     *
     * @param context context
     * @return mac 可能是空""
     */
    public static String getHardwareId(Context context) {
        // Example: no eth0 interface but wlan0 reports bytes, so its formatted address is returned
        // and the Wi-Fi and efuse checks are skipped.
        String eth0Mac = getEthMac();
        if (!TextUtils.isEmpty(eth0Mac)) {
            return eth0Mac;
        } else {
            String wlan0Mac = getWlanMac();
            if (!TextUtils.isEmpty(wlan0Mac)) {
                return wlan0Mac;
            } else {
                String wifiMac = getWifiMac(context);
                if (!TextUtils.isEmpty(wifiMac)) {
                    return wifiMac;
                } else {
                    String efuseMac = getEfuseMac();
                    if (!TextUtils.isEmpty(efuseMac)) {
                        return efuseMac;
                    }
                }
            }

        }
        return "";
    }

    /**
     * @return 获取cpu序号
     */
    public static String readCpuSerial() {
        String cpuAddress = "0000000000000000";
        try {
            // Reads /proc/cpuinfo through a shell cat and scans at most 99 lines for the first one
            // containing Serial.
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String str = "";
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    if (str.contains("Serial")) {
                        // Takes the text after the first colon, trimmed, so a line like Serial :
                        // abc123 yields abc123; with no colon the whole trimmed line is returned.
                        return str.substring(str.indexOf(":") + 1, str.length()).trim();
                    }
                } else {
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Returned when no Serial line is found or reading fails.
        return cpuAddress;
    }

    /**
     * 获取eth mac地址
     *
     * @return eth mac 可能是空""
     */
    public static String getEthMac() {
        if (!TextUtils.isEmpty(ethMac)) {
            return ethMac;
        }
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth0");
            if (networkInterface != null) {
                // Stored even when empty, but the emptiness check above makes an empty value count
                // as not cached.
                ethMac = formatMac(networkInterface.getHardwareAddress());
            }
        } catch (Throwable th) {
            DeviceIdLog.logErrorTagged(TAG, th.getMessage());
        }
        return ethMac;
    }

    public static String getWlanMac() {
        if (!TextUtils.isEmpty(wlanMac)) {
            return wlanMac;
        }
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            if (networkInterface != null) {
                wlanMac = formatMac(networkInterface.getHardwareAddress());
            }
        } catch (Throwable th) {
            DeviceIdLog.logErrorTagged(TAG, th.getMessage());
        }
        return wlanMac;
    }

    public static String getWifiMac(Context ctx) {
        if (!TextUtils.isEmpty(wifiMac)) {
            return wifiMac;
        }
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
            wifiMac = wifiInfo.getMacAddress();
        }
        // That specific address is reported as empty, though it stays in the cache and is
        // rechecked on each call.
        return wifiMac.equals("02:00:00:00:00:00") ? "" : wifiMac;
    }

    public static String getEfuseMac() {
        if (!TextUtils.isEmpty(efuseMac)) {
            return efuseMac;
        }
        // Returns the first line of this sysfs node, or empty when the node is absent.
        return readFirstLine("/sys/class/efuse/mac");
    }

    public static String readFirstLine(String fileName) {
        BufferedReader bre = null;
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return "";
            }
            bre = new BufferedReader(new FileReader(fileName));
            String content = bre.readLine();
            // An empty file gives a null line, mapped to empty; any error also ends in empty, and
            // the finally block closes the reader.
            return content != null ? content : "";
        } catch (Throwable th2) {
            th2.printStackTrace();
        } finally {
            if (bre != null) {
                try {
                    bre.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * 格式化mac地址
     *
     * @param bytes 字节数组
     * @return mac地址格式化 deleteCharAt 去掉最后一个冒号 ""
     */
    private static String formatMac(byte[] bytes) {
        String mac = "";
        try {
            // Null or empty input gives an empty string.
            if (bytes != null && bytes.length > 0) {
                StringBuilder macBuffer = new StringBuilder();
                for (byte b : bytes) {
                    // Java formats a negative byte as its unsigned value, so {0x00, 0x1a, (byte)
                    // 0xff} becomes 00:1a:ff once the trailing colon is removed.
                    macBuffer.append(String.format("%02x:", b));
                }
                if (macBuffer.length() > 0) {
                    macBuffer.deleteCharAt(macBuffer.length() - 1);
                }
                mac = macBuffer.toString();
            }
        } catch (Exception e) {
            DeviceIdLog.logErrorTagged(TAG, e.getMessage());
        }
        return mac;
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号 MODEL
     */
    public static String getModel() {
        // All whitespace is stripped, so a value such as Model X 2 becomes ModelX2.
        return Build.MODEL.replaceAll("\\s+", "");
    }

    /**
     * 获取设备品牌
     *
     * @return 设备品牌 BRAND
     */
    public static String getBrand() {
        return Build.BRAND.replaceAll("\\s+", "");
    }

    /**
     * 获取设备序列号
     *
     * @return 设备序列号 SERIAL
     */
    public static String getSerial() {
        return Build.SERIAL.replaceAll("\\s+", "");
    }


    public static String getUuid(Context context) {
        //从存储拿
        String emmc = DeviceIdStore.getInstance(context).get("KEY_UUID");
        // Any non-empty stored value is accepted, with no length check, unlike the device id.
        if (!TextUtils.isEmpty(emmc)) {
            return emmc;
        }
        // A random UUID without dashes, plus the Android id and the current time in milliseconds,
        // is hashed to an MD5 hex string.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "") + getAndroidId(context) + System.currentTimeMillis();
        emmc = DeviceIdHasher.getInstance().md5(uuid);
        DeviceIdStore.getInstance(context).put("KEY_UUID", emmc);
        return emmc;
    }

    /**
     * 获取android id
     *
     * @param ctx ctx
     * @return androidid
     */
    public static String getAndroidId(Context ctx) {
        // Reads the secure setting named android_id through the content resolver.
        return android.provider.Settings.Secure.getString(ctx.getContentResolver(), "android_id");
    }

}
