/*
 * Builds an Intent from a RouterInfo description and sends it to another installed app as an
 * activity start, a broadcast or a service start. routerToApp gets the Intent from
 * parseRouterInfo, checks with getPackageInfo that the target package is installed, checks with
 * resolveComponent that a matching component exists, then dispatches by start type. Each failed
 * check, and a caught start error, is reported through the optional OnRouterToAppCallback.
 * parseRouterInfo chooses the Intent's target by intent type, then adds categories, flags and
 * typed extras, with getBundle building nested Bundle extras.
 */
package com.ralrerix.ralrerix_base_provider.router;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaria.leradbase.base_data.entity.RouterInfo;

import java.util.List;

public class RouterUtils {

    /**
     * 外来跳转 <p>
     * 该方法专门用于其它app跳转自己的方法<p>
     */
    public static void routerToApp(Context context,
                                   RouterInfo routerInfo,
                                   OnRouterToAppCallback comm) {
        // parseRouterInfo returns null for a null routerInfo, an empty package name, or intent
        // type 2 or 3 without action info.
        Intent intent = parseRouterInfo(context, routerInfo);

        if (intent == null) {
            if (comm != null) {
                comm.onRouterToAppException(new NullPointerException("intent is null"));
            }
            return;
        }
        // routerInfo is non-null here, because parseRouterInfo returns null when it is null.
        PackageInfo packageInfo = RouterUtils.getPackageInfo(context, routerInfo.getPackageName());
        if (packageInfo == null) {
            if (comm != null) {
                comm.onRouterToAppUnInstalled();
            }
            return;
        }

        boolean existComponent = resolveComponent(context, intent, routerInfo.getStartType());

        if (!existComponent) {
            if (comm != null) {
                comm.onRouterToAppUnfindCompment();
            }
            return;
        }

        // Type 0 adds FLAG_ACTIVITY_NEW_TASK, which starting an activity from a non-Activity
        // context needs; type 2 starts without it; 1 broadcasts; 3 starts a service. Any other
        // value sends nothing and calls no callback.
        try {
            int startType = routerInfo.getStartType();
            switch (startType) {
                case 0:
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 1:
                    context.sendBroadcast(intent);
                    break;
                case 2:
                    context.startActivity(intent);
                    break;
                case 3:
                    context.startService(intent);
                    break;
            }

        } catch (ActivityNotFoundException e) {
            // Can still happen for type 2, which resolveComponent passes without checking, and is
            // reported as a missing component.
            if (comm != null) {
                comm.onRouterToAppUnfindCompment();
            }
        } catch (SecurityException e) {
            // A SecurityException, for example from a target that is not exported or needs a
            // permission, is passed to onRouterToAppException.
            if (comm != null) {
                comm.onRouterToAppException(e);
            }
        }
    }

    /**
     * 判断软件里面组件是否存在
     *
     * @return true：组件存在，false：组件不存在
     */
    private static boolean resolveComponent(Context context, Intent intent, int startType) {
        if (context == null || intent == null) {
            return false;
        }
        // Only types 0 and 3 are looked up: type 0 must match an activity with the default
        // category and type 3 a service. Types 1 and 2 and any other value return true.
        switch (startType) {
            case 0:
                ResolveInfo activityInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                return activityInfo != null;
            case 3:
                ResolveInfo serviceInfo = context.getPackageManager().resolveService(intent, PackageManager.GET_INTENT_FILTERS);
                return serviceInfo != null;
        }
        // 首先判断是否安装这个包名的软件{见上一个逻辑}，广播接收者不需要判断
        return true;
    }

    /**
     * 识别信息
     */
    private static Intent parseRouterInfo(Context context, RouterInfo routerInfo) {
        if (routerInfo == null) {
            return null;
        }
        String packName = routerInfo.getPackageName();
        String[] categorys = routerInfo.getCategory();
        Integer flag = routerInfo.getFlags();

        if (TextUtils.isEmpty(packName)) {
            return null;
        }

        RouterInfo.ActionInfo actionInfo = routerInfo.getActionObject();

        String action = null;
        if (actionInfo != null) {
            action = actionInfo.getActionString();
        }

        Intent intent = new Intent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }

        // Any intentType other than 1, 2 or 3 leaves the Intent with only its action, if one was
        // set.
        int intentType = routerInfo.getIntentType();
        switch (intentType) {
            case 1:
                // With an action the action Intent is kept; without one the package's launch
                // intent is used, falling back to an empty Intent. Either way setPackage limits
                // matching to that app.
                if (TextUtils.isEmpty(action)) {
                    intent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(packName);
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // 设定包名，作为唯一标示
                intent.setPackage(packName);
                break;
            case 3:
                if (actionInfo == null) {
                    return null;
                }
                // The component string is used as the class name paired with packName, so it is
                // taken as given and not expanded.
                String component = actionInfo.getComponentString();
                intent.setComponent(new ComponentName(packName, component));
                break;
            case 2:
                if (actionInfo == null) {
                    return null;
                }
                String uri = actionInfo.getActionUri();
                // A null Uri leaves the Intent with only its action and no package.
                if (uri != null) {
                    Uri data = Uri.parse(uri);
                    intent.setData(data);
                    // 设定包名，作为唯一标示
                    if (!TextUtils.isEmpty(packName)) {
                        intent.setPackage(packName);
                    }
                }
                break;
        }

        if (categorys != null) {
            for (String categoryStr : categorys) {
                intent.addCategory(categoryStr);
            }
        }

        // setFlags replaces every flag, including any already on a launch intent; a null, zero or
        // negative value leaves the existing flags. For start type 0, routerToApp adds NEW_TASK
        // after this.
        if (flag != null && flag > 0) {
            intent.setFlags(flag);
        }

        // intent传递值
        List<RouterInfo.PactData> mDatas = routerInfo.getArgs();
        // Each argument is converted by its vtype and unknown types are skipped. Example: key
        // count, vtype int, value 42 becomes an int extra of 42; a value like abc makes parseInt
        // throw NumberFormatException out of parseRouterInfo and routerToApp.
        if (mDatas != null && mDatas.size() > 0) {
            String vtype;
            for (RouterInfo.PactData pactData : mDatas) {
                vtype = pactData.getVtype();
                if (isEquals(vtype, "string")) {
                    intent.putExtra(pactData.getKey(), pactData.getValue());
                } else if (isEquals(vtype, "int")) {
                    intent.putExtra(pactData.getKey(), Integer.parseInt(pactData.getValue()));
                } else if (isEquals(vtype, "boolean")) {
                    intent.putExtra(pactData.getKey(), Boolean.parseBoolean(pactData.getValue()));
                } else if (isEquals(vtype, "long")) {
                    intent.putExtra(pactData.getKey(), Long.valueOf(pactData.getValue()));
                } else if (isEquals(vtype, "bundle")) {
                    // Nested bundles take only string, int and boolean entries; getBundle drops
                    // long and bundle entries.
                    intent.putExtra(pactData.getKey(), getBundle(pactData.getBundleValue()));
                }
            }
        }

        return intent;
    }

    private static boolean isEquals(String src1, String src2) {
        // A null vtype never matches, so an argument without a type is skipped.
        return src1 != null && src1.equals(src2);
    }

    /**
     * 协议获得bundle
     */
    private static Bundle getBundle(List<RouterInfo.PactData> packDatas) {
        String key;
        String value;
        String vtype;
        Bundle bundle = new Bundle();
        for (RouterInfo.PactData pactData : packDatas) {
            key = pactData.getKey();
            vtype = pactData.getVtype();
            if (isEquals(vtype, "string")) {
                value = pactData.getValue();
                bundle.putString(key, value);
            } else if (isEquals(vtype, "int")) {
                value = pactData.getValue();
                bundle.putInt(key, Integer.parseInt(value));
            } else if (isEquals(vtype, "boolean")) {
                value = pactData.getValue();
                bundle.putBoolean(key, Boolean.parseBoolean(value));
            }
        }
        return bundle;
    }

    private static PackageInfo getPackageInfo(final Context context, String packageNmae) {
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra package details; only the presence of the package matters
            // to routerToApp.
            packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packageNmae, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return packageInfo;
    }


    /**
     * At most one of these is called per routerToApp call, and none when the Intent is dispatched
     * without error.
     */
    public interface OnRouterToAppCallback {
        void onRouterToAppException(Exception e);

        void onRouterToAppUnfindCompment();

        void onRouterToAppUnInstalled();
    }

}
