/*
 * Collects device, app and runtime facts for the remote-controller app: process and foreground
 * checks against ActivityManager, activity-stack queries, package version and label lookups, ROM
 * fields parsed from a stored JSON preference, the current IP address, a MAC-based device id and
 * the serial number. The package lookups go through the RemoteControllerApplication singleton, so
 * that instance must exist before they are called. The wired, wlan and Wi-Fi MAC getters fill
 * static string caches that are shared by every caller, and getDeviceId tries the MAC sources in a
 * fixed order. Most methods absorb failures and return an empty string, -1, false or a placeholder
 * address instead of throwing.
 */
package com.dalsaria.remotecontroller.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ProcessUtils;
import com.dalsaria.edeviceid.DeviceIdLog;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.ralrerix.ralrerix_base_util.ActivityStack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public final class DeviceUtils {

    /**
     * Log tag passed to DeviceIdLog when a MAC probe fails.
     */
    public static final String TAG = DeviceUtils.class.getSimpleName();


    /**
     * 工具类，不允许实例化
     */
    private DeviceUtils() {
    }

    /**
     * 判断当前进程是否为主进程
     *
     * @param context 上下文
     * @return true为主进程，false为子进程
     */
    public static boolean isMainProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            String process = "";
            // Finds the running process whose pid equals this one; if none matches, process stays
            // "" and the result is false.
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    process = appProcess.processName;
                    break;
                }
            }
            // An app's default process is named after its package, so only that process matches; a
            // process declared with a suffix such as ":remote" gives false.
            return process.equals(context.getPackageName());
        } catch (Throwable e) {
            // Any failure, such as a null process list, counts as not being the main process.
            return false;
        }
    }


    //获取版本名称
    public static String getVersionName(Context context) {
        // Stays "" when the package lookup throws NameNotFoundException.
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    //获取系统版本号
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    //获取设备型号
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Returns true when any running service's short class name contains className as a substring,
     * so a partial name such as "Player" also matches "PlayerService"; asking for
     * Integer.MAX_VALUE entries keeps the limit from cutting any service off.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getShortClassName().toString().contains(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Logs the simple class name of each activity held by ActivityStack and stops at the first one
     * exactly equal to activityName.
     */
    public static boolean isActivityOpen(String activityName) {
        if (ActivityStack.getActivityList().isEmpty()) {
            return false;
        }
        for (Activity atv : ActivityStack.getActivityList()) {
            DebugLog.log(atv.getClass().getSimpleName());
            if (NullSafeUtils.equalsSafe(activityName, atv.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats the last element of ActivityStack's list as the topmost activity and checks whether
     * its simple class name starts with "Same".
     */
    public static boolean isTopActivitySame() {
        // Without this check an empty list would make get(size - 1) ask for index -1 and throw.
        if (ActivityStack.getActivityList().isEmpty()) {
            return false;
        }
        int size = ActivityStack.getActivityList().size();
        return ActivityStack.getActivityList().get(size - 1).getClass().getSimpleName().startsWith("Same");
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isAppInForeground(Context context) {
        String topPkgName = ProcessUtils.getForegroundProcessName();
        // With no package name from ProcessUtils.getForegroundProcessName() the app counts as background.
        if (topPkgName == null) {
            return false;
        }
        // 获取Activity管理器，[拿到ActivityManager管理器]
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取正在运行的进程列表,所有应用的进程
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null or empty process list skips the scan and gives false.
        if (appProcesses != null && appProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Both conditions must hold: ActivityManager must rank the process at foreground
                // importance, and its name must equal the one ProcessUtils reported.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && topPkgName.equals(appProcess.processName)) {
                    /**
                     * false为后台
                     * true为前台
                     */
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Activity是否已经被销毁了
     *
     * @param activity Activity
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static boolean isActivityDestroyed(final Activity activity) {
        // The null test comes first so the later calls never run on null; the SDK check keeps
        // isDestroyed, which exists only from API 17 (JELLY_BEAN_MR1), from being called on older
        // systems, where only isFinishing decides.
        return activity == null
                || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }



    /**
     * 获取App名称
     *
     * @return App名称
     */
    public static String getAppName() {
        // Looks up the label of this app's own package through getAppNameByPackage.
        return getAppNameByPackage(getPackageName());
    }

    /**
     * 根据包名获取App名称
     *
     * @param pkgName 包名
     * @return App名称
     */
    public static String getAppNameByPackage(final String pkgName) {
        // A null or whitespace-only name returns "" without asking PackageManager; a package that
        // is not installed also ends in "".
        if (isBlank(pkgName)) return "";
        try {
            PackageManager pm = RemoteControllerApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            return pi == null ? null : pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断字符串是否为null或只含空白字符
     */
    public static boolean isBlank(String s) {
        // Examples: null gives true, "  \t" gives true, and " a " gives false as soon as the loop
        // reaches 'a'.
        if (s == null) {
            return true;
        }
        for (int index = 0; index < s.length(); index++) {
            if (!Character.isWhitespace(s.charAt(index))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取包名
     *
     * @return App包名
     */
    public static String getPackageName() {
        // Shared by the no-argument app name, version code and version name getters.
        return RemoteControllerApplication.getInstance().getPackageName();
    }


    /**
     * Reads the JSON string saved under the "&user_device" key through SpUtils, parses it with the
     * adapted Gson into LongMessageData and returns its device info's ROM code as text; a missing
     * preference or missing device info gives "".
     */
    public static String getRomCode() {
        String deviceInfo = "";
        if (!NullSafeUtils.isEmpty(SpUtils.getDefaultString("&user_device", ""))) {
            deviceInfo = SpUtils.getDefaultString("&user_device", "");
            // The check above only decides whether parsing runs; the value is read again here, and
            // a parse exception from Gson is not caught in this method.
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(deviceInfo, LongMessageData.class);
            if (longMessageData.getDeviceInfo() != null)
                return String.valueOf(longMessageData.getDeviceInfo().getRomCode());
        }
        return "";
    }

    /**
     * Same lookup as getRomCode, returning the ROM version instead.
     */
    public static String getRomVersion() {
        String deviceInfo = "";
        if (!NullSafeUtils.isEmpty(SpUtils.getDefaultString("&user_device", ""))) {
            deviceInfo = SpUtils.getDefaultString("&user_device", "");
            LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(deviceInfo, LongMessageData.class);
            if (longMessageData.getDeviceInfo() != null)
                return String.valueOf(longMessageData.getDeviceInfo().getRomVersion());
        }
        return "";
    }


    /**
     * 获取App版本码
     *
     * @return App版本码
     */
    public static int getVersionCode() {
        return getVersionCodeByPackage(getPackageName());
    }

    /**
     * 根据包名获取App版本码
     *
     * @param pkgName 包名
     * @return App版本码
     */
    public static int getVersionCodeByPackage(final String pkgName) {
        // -1 stands for a blank name, a package that is not installed, or a null PackageInfo, so
        // callers must treat -1 as unknown.
        if (isBlank(pkgName)) return -1;
        try {
            PackageManager pm = RemoteControllerApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取App版本名
     *
     * @return App版本名
     */
    public static String getAppVersionName() {
        return getVersionNameByPackage(getPackageName());
    }

    /**
     * 根据包名获取App版本名
     *
     * @param pkgName 包名
     * @return App版本名
     */
    public static String getVersionNameByPackage(final String pkgName) {
        // A blank name or a package that is not installed gives "".
        if (isBlank(pkgName)) return "";
        try {
            PackageManager pm = RemoteControllerApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getIpAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                try {

                    Enumeration<NetworkInterface> enumerationNi = NetworkInterface
                            .getNetworkInterfaces();
                    while (enumerationNi.hasMoreElements()) {
                        NetworkInterface networkInterface = enumerationNi
                                .nextElement();
                        String interfaceName = networkInterface.getDisplayName();

                        if ("eth0".equals(interfaceName)) {
                            {
                                Enumeration<InetAddress> enumIpAddr = networkInterface
                                        .getInetAddresses();
                                while (enumIpAddr.hasMoreElements()) {
                                    InetAddress inetAddress = enumIpAddr
                                            .nextElement();
                                    // Loopback and IPv6 addresses are skipped, so an interface
                                    // holding only those is passed over.
                                    if (!inetAddress.isLoopbackAddress()
                                            && inetAddress instanceof Inet4Address) {
                                        return inetAddress
                                                .getHostAddress();
                                    }
                                }
                            }
                        }
                    }
                } catch (SocketException ex) {
                }
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Unlike the Ethernet branch, any interface qualifies, so the result depends on
                // the order in which NetworkInterface lists them.
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface intf = en.nextElement();
                        Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses();

                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr
                                    .nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException ex) {
                    ex.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo packs the four octets into one int with the first octet in the lowest
                // byte, and intToIp unpacks them in that order.
                return intToIp(wifiInfo.getIpAddress());
            }
        }

        return "0.0.0.0";
    }

    private static String intToIp(int ipDate) {
        return (ipDate & 0xFF) + "." + ((ipDate >> 8) & 0xFF) + "." + (ipDate >> 16 & 0xFF)
                + "." + (ipDate >> 24 & 0xFF);
    }


    /**
     * 有线MAC
     */
    private static String ethMac = "";

    /**
     * 无线MAC
     */
    private static String wlanMac = "";

    /**
     * WIFI MAC
     */
    private static String wifiMac = "";
    private static String efuseMac = "";


    /**
     * 获取唯一ID
     *
     * @param context 上下文
     * @return 唯一ID
     */
    public static String getDeviceId(Context context) {

        // 获取有线MAC
        String mac = getEthMac();
        // Sources are tried in order of preference (eth0, wlan0, WifiManager, then the efuse
        // file); the first non-empty value wins, and "" means none produced one.
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        // 获取无线MAC
        mac = getWlanMac();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        // 获取WIFI MAC
        mac = getWifiMac(context);
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        // 获取EFUSE MAC
        mac = getEfuseMac();
        if (!TextUtils.isEmpty(mac)) {
            return mac;
        }
        return "";
    }

    /**
     * 获取有线MAC
     *
     * @return Ethernet MAC
     */
    public static String getEthMac() {
        // A non-empty cached value is reused for the life of the process without probing again;
        // while the cache is "", every call probes the interface again.
        if (!TextUtils.isEmpty(ethMac)) {
            return ethMac;
        }

        try {
            // getByName returns null when no interface has that name, which leaves the cache "".
            NetworkInterface eth = NetworkInterface.getByName("eth0");

            if (eth != null) {
                byte[] macBytes = eth.getHardwareAddress();
                ethMac = bytesToMac(macBytes);
            }
        } catch (Throwable throwable) {
            // Any failure is logged under TAG, and the current cache value is returned.
            DeviceIdLog.logErrorTagged(TAG, throwable.getMessage());
        }
        return ethMac;
    }

    /**
     * 获取无线MAC
     *
     * @return Wifi MAC
     */
    public static String getWlanMac() {
        if (!TextUtils.isEmpty(wlanMac)) {
            return wlanMac;
        }

        try {
            // Same caching and failure handling as getEthMac, applied to the interface named
            // "wlan0".
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");

            if (wlan != null) {
                byte[] macBytes = wlan.getHardwareAddress();
                wlanMac = bytesToMac(macBytes);
            }
        } catch (Throwable throwable) {
            DeviceIdLog.logErrorTagged(TAG, throwable.getMessage());
        }
        return wlanMac;
    }

    /**
     * 获取WIFI MAC
     *
     * @param context 上下文
     * @return WIFI MAC
     */
    public static String getWifiMac(Context context) {
        if (!TextUtils.isEmpty(wifiMac)) {
            return wifiMac;
        }

        Object wifiManager = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = ((WifiManager) wifiManager).getConnectionInfo();
            // Only a non-empty address replaces the cache.
            String mMac = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(mMac)) {
                wifiMac = mMac;
            }
        }

        // This fixed value is reported as "", so getDeviceId moves on to the efuse source; the
        // cache still holds it, so later calls also return "" without asking WifiManager again.
        if (wifiMac.equals("02:00:00:00:00:00")) {
            return "";
        }
        return wifiMac;
    }

    /**
     * Returns efuseMac when it is non-empty, and otherwise the first line of the sysfs file
     * /sys/class/efuse/mac.
     */
    public static String getEfuseMac() {
        if (!TextUtils.isEmpty(efuseMac)) {
            return efuseMac;
        }
        return readFirstLine("/sys/class/efuse/mac");
    }

    /**
     * Returns the first line of the file at path without its line terminator, or "" when the file
     * does not exist, is empty, or any error occurs while opening or reading it; the finally block
     * closes the reader on every path.
     */
    public static String readFirstLine(String path) {
        BufferedReader bufferedReader = null;
        try {
            File file = new File(path);
            // A missing file is treated as no value instead of letting FileReader throw.
            if (!file.exists()) {
                return "";
            }

            bufferedReader = new BufferedReader(new FileReader(path));
            String deviceId;
            if ((deviceId = bufferedReader.readLine()) != null) {

                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return deviceId;
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return "";
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 将MAC地址转为String类型，中间用：连接
     *
     * @param macBytes MAC地址byte数组
     * @return MAC地址
     */
    private static String bytesToMac(byte[] macBytes) {
        try {
            if ((macBytes != null) && (macBytes.length > 0)) {
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    // %02x prints each byte as two lowercase hex digits, with a negative byte read
                    // as unsigned, so {0x00, 0x1A, (byte) 0xAB} builds "00:1a:ab:" and the
                    // trailing colon removed below gives "00:1a:ab". Null or zero-length input
                    // returns "".
                    sb.append(String.format("%02x:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            DeviceIdLog.logErrorTagged(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * Tries three sources in turn: Build.SERIAL unless it is "" or "unknown", then the hidden
     * SystemProperties.get("ro.serialno") through reflection, then, only when that property is
     * also "" or "unknown", Build.getSerial() on API 26 and later. Every exception is swallowed;
     * for example, a SecurityException from getSerial leaves serial at "".
     */
    @SuppressWarnings("ConstantConditions")
    public static String getSerialNumber() {
        String serial = "";
        try {
            if ((!Build.SERIAL.equals("")) && (!Build.SERIAL.equals("unknown"))) {
                serial = Build.SERIAL;
                return serial;
            }
        } catch (Exception ignored) {
        }
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The Class object is passed as the receiver; for a static method, invoke ignores the
            // receiver.
            String property = (String) get.invoke(c, "ro.serialno");
            if ((!property.equals("")) && (!property.equals("unknown"))) {
                return property;
            }
            // Here property is "" or "unknown", so below API 26 that value is what gets returned.
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : property;

        } catch (Exception ignored) {
        }
        return serial;
    }


}
