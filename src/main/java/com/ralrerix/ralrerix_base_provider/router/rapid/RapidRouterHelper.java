/*
 * Sends a JumpConfig to one of four kinds of destination, chosen by its integer type: an in-app
 * route resolved by RapidRouter, another installed app, an H5 page, or a command. The goJump
 * overloads all pass into the five-argument version, which checks its input and then dispatches on
 * the type. The H5 jump, the command jump and the case of a third-party app that is not installed
 * are handed to the user-data module, which ModuleBridgeManager looks up on each call; when that
 * module is absent they do nothing. goJumpTransition is a separate entry point that starts an
 * in-app route with a shared-element scene transition.
 */
package com.ralrerix.ralrerix_base_provider.router.rapid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.leradbase.base_data.entity.JumpType;
import com.dalsaria.leradbase.base_data.entity.RouterInfo;
import com.dalsaria.leradbase.base_data.entity.target.CommandJumpParam;
import com.dalsaria.leradbase.user_data.protocol.IProtocolUserData;
import com.ralrerix.ralrerix_base_provider.application.ModuleBridgeManager;
import com.ralrerix.ralrerix_base_provider.router.RouterUtils;
import com.wangjie.rapidrouter.core.RapidRouter;

/**
 * 描述：路由跳转
 */
public class RapidRouterHelper {
    private static final String TAG = RapidRouterHelper.class.getSimpleName();

    /**
     * Intent extra key that goJumpTransition uses to pass the transition image URL to the activity
     * it starts.
     */
    public static final String TRANSITION_IMAGE_URL = "transitionImageUrl";

    /**
     * 路由跳转
     */
    public static boolean goJump(Context context, JumpConfig jumpConfig) {
        return goJump(context, jumpConfig, null);
    }



    /**
     * 路由跳转
     *
     * @param targetView 转场的View
     */
    public static boolean goJump(Context context, JumpConfig jumpConfig, View targetView) {
        return goJump(context, jumpConfig, targetView, null, null);
    }

    /**
     * 路由跳转
     *
     * @param targetView        转场的View
     * @param targetTranName    转场动画名称
     * @param transitionImageUrl 转场的图片
     */
    public static boolean goJump(Context context, JumpConfig jumpConfig, View targetView,
                                 String targetTranName, String transitionImageUrl) {
        // A Toast needs a context, so the message appears only when jumpConfig alone is null; a
        // null context returns false without any message.
        if (context == null || jumpConfig == null) {
            if (context != null) {
                Toast.makeText(context, "context is null or jumpConfig  is null.", Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        Integer type = jumpConfig.getType();
        if (type == null) {
            Toast.makeText(context, "jumpConfig type is null.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The boxed Integer is unboxed and compared with enum ordinals, so stored types must
        // follow JumpType's declaration order; for example, a type equal to H5's ordinal takes the
        // H5 branch, and any unmatched number returns false.
        if (type == JumpType.LAUNCHER_INNER.ordinal()) {
            return launcherInnerJump(context, jumpConfig, targetView, targetTranName, transitionImageUrl);
        } else if (type == JumpType.THIRD_OUTER.ordinal()) {
            // The third-party and H5 helpers return void, so these branches report true whether or
            // not anything was opened.
            thirdOutJump(context, jumpConfig, targetView, targetTranName, transitionImageUrl);
            return true;
        } else if (type == JumpType.H5.ordinal()) {
            h5Jump(context, jumpConfig);
            return true;
        } else if (type == JumpType.ETNA_COMMAND.ordinal()) {
            return commandJump(context, jumpConfig);
        }
        return false;
    }

    private static boolean commandJump(Context context, JumpConfig jumpConfig) {
        // instanceof is also false for a null param, so a missing or wrongly typed param returns
        // false before the module is consulted.
        if (!(jumpConfig.getParam() instanceof CommandJumpParam)) {
            return false;
        }

        IProtocolUserData moduleProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(IProtocolUserData.class);
        // The module's own result is returned, but when no module is registered the command is
        // skipped and true is still returned.
        if (moduleProtocol != null) {
            return moduleProtocol.requestSendCommendToEtna(context, jumpConfig);
        }
        return true;
    }

    /**
     * 打开h5
     */
    private static void h5Jump(Context context, JumpConfig jumpConfig) {
        IProtocolUserData moduleProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(IProtocolUserData.class);
        if (moduleProtocol != null) {
            moduleProtocol.requestToHtmlActivity(context, jumpConfig);
        }
    }

    /**
     * 内部跳转
     */
    private static boolean launcherInnerJump(Context context, JumpConfig jumpConfig, View targetView,
                                             String targetTranName, String transitionImageUrl) {
        String link = jumpConfig.getLink();
        // isEmpty treats both null and an empty string as a missing link.
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(context, "jumpConfig link is null.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // goAround replaces the router's own launch with this callback, which starts the Intent
        // the router built for the link.
        RapidRouter.with(context).uri(link).goAround(stuff -> {
            Intent intent = stuff.intent();
            // An Application or Service context needs FLAG_ACTIVITY_NEW_TASK, because without it
            // startActivity throws when called outside an Activity.
            if (!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }).go();

        return true;
    }

    /**
     * 第三方应用跳转
     */
    private static void thirdOutJump(Context context, JumpConfig jumpConfig, View targetView,
                                     String targetTranName, String transitionImageUrl) {
        if (!(jumpConfig.getParam() instanceof RouterInfo)) {
            return;
        }

        // isInstalled also returns false for a null or empty package name, so such configs go to
        // the module's app-operation request and are not routed.
        if (!isInstalled(context, ((RouterInfo) jumpConfig.getParam()).getPackageName())) {
            IProtocolUserData moduleProtocol = ModuleBridgeManager.getInstance().getModuleProtocol(IProtocolUserData.class);
            if (moduleProtocol != null) {
                moduleProtocol.requestOperateApp(context, jumpConfig);
            }
        } else {
            RouterUtils.routerToApp(context, (RouterInfo) jumpConfig.getParam(), new RouterUtils.OnRouterToAppCallback() {
                @Override
                public void onRouterToAppUnInstalled() {
                    // When RouterUtils reports the target as uninstalled, this falls back to an
                    // in-app route using the same config's link.
                    launcherInnerJump(context, jumpConfig, targetView, targetTranName, transitionImageUrl);
                }

                @Override
                public void onRouterToAppException(Exception e) {
                }

                @Override
                public void onRouterToAppUnfindCompment() {
                    // The Toast text tells the user the parameter configuration is wrong when the
                    // target component cannot be found.
                    Toast.makeText(context, "参数配置错误.", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * 内部跳转
     */
    public static void goJump(Context context, String url) {
        // Wraps a raw URL as an in-app jump; the boolean result of goJump is discarded.
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setLink(url);
        jumpConfig.setType(JumpType.LAUNCHER_INNER.ordinal());
        goJump(context, jumpConfig);
    }


    public static void goJumpTransition(Context context, JumpConfig jumpConfig, View targetView,
                                        String targetTranName, String transitionImageUrl) {
        String link = jumpConfig.getLink();
        if (TextUtils.isEmpty(link)) {
            Toast.makeText(context, "jumpConfig link is null.", Toast.LENGTH_SHORT).show();
        }
        // targetView must belong to an Activity, because the scene transition is built from the
        // context the cast returns.
        Activity activity = (Activity) targetView.getContext();
        // setTransitionName exists only from API 21, the first level above KITKAT_WATCH.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            targetView.setTransitionName(targetTranName);
        }
        // The same name is set on the view and used in the options, so the started activity can
        // match the shared element by that name.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, targetView,
                targetTranName).toBundle();

        RapidRouter.with(context).uri(link).goAround(stuff -> {
            Intent intent = stuff.intent();
            // The extra is always added, so a null transitionImageUrl is stored as a null value.
            intent.putExtra(TRANSITION_IMAGE_URL, transitionImageUrl);
            if (bundle != null) {
                context.startActivity(intent, bundle);
            } else {
                context.startActivity(intent);
            }
        }).go();
    }


    /**
     * 判定包名应用是否安装
     *
     * @return TRUE已安装，FALSE未安装
     */
    private static boolean isInstalled(Context context, String packageName) {
        // Only whether the lookup yields a PackageInfo matters, so the GET_ACTIVITIES flag does
        // not affect the result.
        return getAppPackageInfo(context, packageName, PackageManager.GET_ACTIVITIES) != null;
    }

    /**
     * 从包名中获取包数据
     */
    private static PackageInfo getAppPackageInfo(Context context, String packageName, int flag) {
        if (context == null || TextUtils.isEmpty(packageName)) return null;
        PackageInfo tPackageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            tPackageInfo = pm.getPackageInfo(packageName, flag);
        } catch (Exception e) {
            return null;
        }
        return tPackageInfo;
    }

}
