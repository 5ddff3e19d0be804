/*
 * Routes content clicks to screens. A JumpConfig or HomeFeed link is matched by lowercase
 * substring to an activity, and the same config is then sent as JSON through SendMessageUtil under
 * tag "JumpConfig" and code "1100". Every entry point first checks ClickThrottleUtils.isFastClick,
 * then null input, and wraps the launch in a try so failures are swallowed. jumpLarge instead
 * opens the large pager with a shared-element transition and sends a universal command built from
 * EtnaData. All methods are static and keep no state.
 */
package com.dalsaria.remotecontroller.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.control.SameControllerLandActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivity;
import com.dalsaria.xlog.XLog;

import java.util.HashMap;
import java.util.Map;

/**
 * handle activity jump
 *
 */
public class JumpUtil {

    /**
     * Returns true when the jump was handled or ignored as a fast repeat click. Returns false on a
     * null context, an empty config or any exception. A config with only a param opens the landing
     * screen with no extras.
     */
    public static boolean dealWithJumpConfig(Context context, JumpConfig jumpConfig) {
        if (ClickThrottleUtils.isFastClick()) {
            return true;
        }
        if (null == context) {
            return false;
        }
        try {
            if (null == jumpConfig || (null == jumpConfig.getLink() && null == jumpConfig.getParam())) {
                return false;
            }
            if (null == jumpConfig.getLink() && null != jumpConfig.getParam()) {
                SameControllerLandActivity.start(context);
                SendMessageUtil.sendMessage("JumpConfig", "1100", GsonHelper.getGson().toJson(jumpConfig));
                return true;
            }
            String link = jumpConfig.getLink();
            Intent intent;
            if (link.toLowerCase().contains("db://videorank")) {
                intent = new Intent(context, SameRankActivity.class);
            } else if (link.toLowerCase().contains("mediadetail") && !link.toLowerCase().contains("translationurl")) {
                intent = new Intent(context, SameControllerMovieDetailActivity.class);
            } else if (link.toLowerCase().contains("db://educationvideoplay")) {
                intent = new Intent(context, SameEducationDetailActivity.class);
            } else if (link.toLowerCase().contains("db://medialist") ||
                    link.toLowerCase().contains("db://educationlist")) {
                intent = new Intent(context, SameControllerSecondActivity.class);
            } else if (link.toLowerCase().contains("db://sportlist")) {
                intent = new Intent(context, SameGymActivity.class);
            } else if (link.toLowerCase().contains("db://startopic")) {
                intent = new Intent(context, SameActorActivity.class);
            } else if (link.toLowerCase().contains("db://filmtopic")) {
                intent = new Intent(context, SameAlbumActivity.class);
            } else if (link.toLowerCase().contains("db://usercenter")) {
                intent = new Intent(context, SameUserCenterActivity.class);
            } else if (link.toLowerCase().contains("db://userlogin")) {
                intent = new Intent(context, SameUserInfoActivity.class);
            } else {
                // Any link left unmatched goes to the landing screen. Only vipusercenter links
                // take the VIP branch, which starts its own screen and returns before the shared
                // Bundle code.
                if (!link.toLowerCase().contains("db://vipusercenter")) {
                    intent = new Intent(context, SameControllerLandActivity.class);
                } else {
                    //跳转VIP
                    int channelId = 0;
                    int cidId = 0;
                    int showHeader = 0;


                    try {
                        Uri parse = Uri.parse(link);

                        String vodid = parse.getQueryParameter("vodid");
                        String ShowHeader = parse.getQueryParameter("showHeader");
                        String cid = parse.getQueryParameter("cid");
                        channelId = parseInt(vodid, 0);
                        cidId = parseInt(cid, 0);
                        showHeader = parseInt(ShowHeader, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        XLog.debug("JumpUtil", "JumpUtil :" + e.toString());
                    }


                    if (showHeader == 0) {
                        SameClassificationActivity.start(context, cidId, channelId);
                    } else {
                        SameVipActivity.start(context, channelId);
                    }


                    SendMessageUtil.sendMessage("JumpConfig", "1100", GsonHelper.getGson().toJson(jumpConfig));
                    return true;
                }
            }
            // The target screen gets the config as JSON under the "jumpconfig" extra. The message
            // is sent only if startActivity returns without throwing.
            Bundle bundle = new Bundle();
            bundle.putString("jumpconfig", GsonHelper.getGson().toJson(jumpConfig));
            intent.putExtras(bundle);
            context.startActivity(intent);
            SendMessageUtil.sendMessage("JumpConfig", "1100", GsonHelper.getGson().toJson(jumpConfig));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Integer.parseInt throws on null, empty, non-numeric or out-of-int-range text, and each of
     * these yields defaultValue.
     */
    private static int parseInt(String str, int defaultValue) {
        int i;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
            i = defaultValue;
        }
        return i;
    }


    /**
     * oneDarpt and position are only forwarded as "position" and "subPosition" in the command
     * params. containerType reaches the target as the "jumpData" extra, and homeFeed as JSON under
     * "jumpInfo".
     */
    public static void jumpLarge(Context context, HomeFeed homeFeed, int oneDarpt, int position, String containerType, Pair<View, String>... sharedElements) {
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        if (null == context) {
            return;
        }
        if (null == homeFeed) {
            return;
        }
        try {
            // Shared elements are copied into a raw Pair array only on Lollipop and later. Below
            // that, or with no varargs array, pairs stays null and the transition options are
            // built from null.
            Pair[] pairs = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null != sharedElements) {
                    pairs = new Pair[sharedElements.length];
                    for (int index = 0; index < sharedElements.length; index++) {
                        pairs[index] = Pair.create(sharedElements[index].first, sharedElements[index].second);
                    }
                }
            }
            Intent intent = new Intent(context, SameLargeViewPagerActivity.class);
            intent.putExtra("jumpInfo", GsonHelper.getGson().toJson(homeFeed));
            intent.putExtra("jumpData", containerType);
            // context must be an Activity. Otherwise the cast throws ClassCastException, the catch
            // below swallows it, nothing opens and no command is sent.
            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pairs).toBundle());

            // After the screen opens, a launcher-type command with code 70 and type 2 is sent as
            // JSON under the "Universal" tag with MAGIC_CONTROL.
            EtnaData etnaData = new EtnaData();
            etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
            etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
            etnaData.setCommanderCode(70);
            Map<String, Object> param = new HashMap<>();
            param.put("position", oneDarpt);
            param.put("subPosition", position);
            param.put("type", 2);
            etnaData.setParams(GsonHelper.getGson().toJson(param));
            SendMessageUtil.sendMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonHelper.getGson().toJson(etnaData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dealWithJump(Context context, HomeFeed homeFeed, String containerData) {
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }
        if (null == context) {
            return;
        }
        if (null == homeFeed)
            return;
        JumpConfig jumpConfig = homeFeed.getJump();
        if (null == jumpConfig || (null == jumpConfig.getLink() && null == jumpConfig.getParam())) {
            return;
        }
        try {
            // A param-only config is handled the same way as in dealWithJumpConfig: landing screen
            // plus the "1100" message.
            if (null == jumpConfig.getLink() && null != jumpConfig.getParam()) {
                SameControllerLandActivity.start(context);
                SendMessageUtil.sendMessage("JumpConfig", "1100", GsonHelper.getGson().toJson(jumpConfig));
                return;
            }
            Intent intent;
            Bundle bundle = new Bundle();
            String link = jumpConfig.getLink();
            if (link.toLowerCase().contains("mediadetail")) {
                intent = new Intent(context, SameControllerMovieDetailBoxActivity.class);
                bundle.putString("jumpData", containerData);
            } else if (link.toLowerCase().contains("db://filmtopic")) {
                intent = new Intent(context, SameThemeActivity.class);
                bundle.putString("jumpData", containerData);
            } else {
                intent = new Intent(context, SameControllerLandActivity.class);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
            SendMessageUtil.sendMessage("JumpConfig", "1100", GsonHelper.getGson().toJson(jumpConfig));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
