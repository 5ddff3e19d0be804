/*
 * Produces device-wide identifiers, keeping each value both in private SharedPreferences and in a
 * file under a hidden directory on external storage. Each getter caches its value in a static
 * field, fills it from whichever store has it or else creates one, then writes it back to both
 * stores. The device id is an MD5 of a hardware MAC (or a random UUID) plus brand and model, the
 * second id is a plain random UUID, and a third value accumulates package names.
 */
package com.dalsaria.remotecontroller.provider.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceIdentity {

    /**
     * An empty or blank cached value counts as unset and triggers the full lookup again.
     */
    private static String deviceId;
    private static String appList;
    private static String deviceUuid;

    /**
     * idLock guards both deviceId and appList, so getDeviceId and getInstalledApps block each
     * other; deviceUuid has its own lock.
     */
    private static final Object idLock = new Object();
    private static final Object deviceUuidLock = new Object();

    public static String getDeviceId(Context context) {
        synchronized (idLock) {
            if (deviceId == null || deviceId.trim().length() == 0) {

                final String sp_key = "com.dalsaria.device.id";
                final String path = Environment.getExternalStorageDirectory().getPath() + "/.db/secret";

                SharedPreferences sp = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);

                // Preferences are checked before the file; readFile returns "" rather than null,
                // so the trim below always has a string.
                deviceId = sp.getString(sp_key, "");

                if (deviceId == null || deviceId.trim().length() == 0)
                    deviceId = readFile(path);

                if (deviceId.trim().length() == 0) {
                    String eth_mac;
                    // The Ethernet MAC is preferred; the Wi-Fi MAC is tried only when eth0 gives
                    // nothing.
                    if ((eth_mac = getEthernetMac(context)) == null || eth_mac.length() == 0) {
                        eth_mac = getWifiMac(context);
                    }

                    // These are substring checks against the two placeholder MACs; on a match or
                    // an empty MAC a random UUID takes the MAC's place, so the id is not tied to
                    // hardware.
                    if (eth_mac == null || eth_mac.length() == 0 || "02:00:00:00:00:00".contains(eth_mac) ||
                            "00:00:00:00:00:00".contains(eth_mac)) {
                        eth_mac = UUID.randomUUID().toString();
                    }

                    // Brand and model are appended before hashing, e.g. MAC "AA:BB:CC:DD:EE:FF"
                    // with brand X and model Y hashes "AA:BB:CC:DD:EE:FFXY".
                    deviceId = eth_mac + Build.BRAND + Build.MODEL;

                    deviceId = md5(deviceId);
                }

                // Writing to both stores on every cache miss copies a value found in only one of
                // them into the other.
                sp.edit().putString(sp_key, deviceId).apply();
                writeFile(deviceId, path);
            }
            return deviceId;
        }
    }

    public static String getDeviceUuid(Context context) {
        synchronized (deviceUuidLock) {
            if (deviceUuid == null || deviceUuid.trim().length() == 0) {
                final String sp_key = "com.dalsaria.device.id2";
                final String path = Environment.getExternalStorageDirectory().getPath() + "/.db/secret2";
                SharedPreferences sp = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);

                // Same lookup order as getDeviceId, but a new value is just a random UUID with no
                // hardware input.
                deviceUuid = sp.getString(sp_key, "");
                if (deviceUuid == null || deviceUuid.trim().length() == 0) {
                    deviceUuid = readFile(path);
                }

                if (deviceUuid.trim().length() == 0) {
                    deviceUuid = UUID.randomUUID().toString();
                }

                sp.edit().putString(sp_key, deviceUuid).apply();
                writeFile(deviceUuid, path);
            }
            return deviceUuid;
        }
    }

    public static String getInstalledApps(Context context) {
        synchronized (idLock) {
            if (appList == null || appList.trim().length() == 0) {

                final String sp_key = "com.dalsaria.device.applist";
                final String path = Environment.getExternalStorageDirectory().getPath() + "/.db/app";

                SharedPreferences sp = context.getSharedPreferences("com.dalsaria.common.device.app", Context.MODE_PRIVATE);
                // Unlike the id getters, the file is read first with preferences as the fallback,
                // and a separate preferences name is used.
                appList = readFile(path);

                if (appList == null || appList.trim().length() == 0)
                    appList = sp.getString(sp_key, "");

                String current_package = context.getPackageName();

                // The list is semicolon-separated; the current package is appended only when the
                // string does not already contain it, e.g. "a.b" becomes "a.b;c.d" for package
                // c.d.
                if (appList.trim().length() == 0) {
                    appList = current_package;
                } else if (!appList.contains(current_package)) {
                    appList = appList + ';' + current_package;
                }

                sp.edit().putString(sp_key, appList).apply();
                writeFile(appList, path);
            }
            return appList;
        }
    }

    /**
     * Chooses the Wi-Fi MAC source by API level: WifiManager below M, the wlan0 sysfs file on M,
     * the wlan0 network interface from N on. Any exception is printed and the value set so far,
     * starting from "", is returned.
     */
    public static String getWifiMac(Context context) {
        String wifi_mac = "";

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final WifiManager wifiMan = (WifiManager)
                        context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();

                wifi_mac = wifiInfo.getMacAddress();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                BufferedReader br = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
                wifi_mac = br.readLine();
            } else {
                // A null enumeration means no interfaces, so "" is returned before
                // Collections.list is reached.
                if (NetworkInterface.getNetworkInterfaces() == null) {
                    return "";
                }

                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {

                    if (!intf.getName().equalsIgnoreCase("wlan0")) continue;

                    byte[] mac = intf.getHardwareAddress();

                    if (mac == null) return "";

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // Each byte becomes two uppercase hex digits plus a colon, e.g. {0x0A,
                        // 0xFF} gives "0A:FF:", and the trailing colon is then removed.
                        buf.append(String.format("%02X:", aMac));
                    }

                    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);

                    wifi_mac = buf.toString();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return wifi_mac;
    }

    /**
     * Same formatting as the wlan0 branch of getWifiMac but for eth0; a null enumeration or any
     * other failure is caught and leaves "".
     */
    public static String getEthernetMac(Context context) {
        String eth_mac = "";

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("eth0")) continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                eth_mac = buf.toString();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return eth_mac;
    }

    /**
     * Returns only the first line of the file, or "" when storage is not mounted, the file is
     * missing or reading fails.
     */
    private static String readFile(String file_path) {
        String str = "";

        if (isStorageMounted()) {
            try {
                InputStreamReader inputStream = new InputStreamReader(new FileInputStream(new File(file_path)));
                BufferedReader bf = new BufferedReader(inputStream);
                str = bf.readLine();
                // an empty file yields no line
                if (str == null) {
                    str = "";
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Overwrites the file (append is false) with the content in the default charset, creating
     * directories and the file first; nothing happens when storage is unmounted, and failures are
     * only printed.
     */
    private static void writeFile(String content, String path) {
        if (isStorageMounted()) {
            try {
                File file = new File(path);
                File dir = new File(file.getParent());

                if (dir.exists() && dir.isFile()) {
                    if (!file.exists() || !file.isFile()) {
                        file.createNewFile();
                    }
                } else {
                    dir.mkdirs();
                    file.createNewFile();
                }

                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path, false));
                bufferedOutputStream.write(content.getBytes());
                bufferedOutputStream.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps negative bytes to 0-255, and a one-digit result gets a
                // leading zero, so 0x0A becomes "0a" and the digest is 32 lowercase hex
                // characters.
                String s = Integer.toHexString(b & 0xff);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState());
    }

    /**
     * Reports external storage as "0" when mounted and "1" for any other state.
     */
    public static String getStorageState() {
        String storage_state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equalsIgnoreCase(storage_state) ? "0" : "1";
    }
}
