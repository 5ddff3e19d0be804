/*
 * Turns a tapped push notification into a screen: the inherited UmengNotifyClickActivity hands the
 * message intent to onMessage, which parses its "body" JSON into a PushMessageModel and routes on
 * the event type string. Type "3" opens movie detail, "1" and "2" open a URL outside the app or in
 * the in-app web view, and "4" and "6" go to MainActivity.dispatchPush. Each exit path calls
 * finish(), so the activity never stays on screen after onMessage.
 */
package com.dalsaria.remotecontroller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaria.remotecontroller.event.PushMessageEvent;
import com.dalsaria.remotecontroller.event.PushMessageModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.message.UmengNotifyClickActivity;

public class PushActivity extends UmengNotifyClickActivity {

    private static String TAG = PushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The short-lived window gets the theme drawable and a translucent status bar, so it
        // matches the app's look until finish() runs.
        getWindow().getDecorView().setBackgroundResource(R.drawable.theme_background);
        QMUIStatusBarHelper.translucent(this);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        DebugLog.log("PushActivity:" + body);
        try {
            // Malformed JSON throws here and is caught below; if Gson returns null instead (for
            // example for a null body), the check that follows finishes the activity.
            PushMessageModel pushMessageModel = GsonProvider.getAdaptedGson().fromJson(body, PushMessageModel.class);
            if (pushMessageModel == null || pushMessageModel.getExtra() == null) {
                finish();
                return;
            }
            PushMessageEvent pushMessageEvent = pushMessageModel.getExtra();
            // For a type outside 1, 2, 3, 4 and 6, nothing is set on this intent before it reaches
            // startActivity.
            Intent targetIntent = new Intent();
            if("3".equals(pushMessageEvent.getType())){
                if(NullSafeUtils.isEmpty(pushMessageEvent.getFilm_id())){
                    finish();
                    return;
                }
                targetIntent.setClass(this, MovieDetailWithControllerActivity.class);
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // isDigitsOnly rejects "12a" or "-5" before parsing, but a digit string past int
                // range such as "99999999999" still passes, and parseInt throws into the catch
                // below; emptiness was already checked above.
                if(!TextUtils.isDigitsOnly(pushMessageEvent.getFilm_id())){
                    finish();
                    return;
                }
                targetIntent.putExtra("FILM_ID", Integer.parseInt(pushMessageEvent.getFilm_id()));
            }else if("2".equals(pushMessageEvent.getType()) || "1".equals(pushMessageEvent.getType())){
                // When isOpenOutSide is "1", an ACTION_VIEW intent with the URL as data lets the
                // system choose the viewer; any other value uses the in-app web view with the
                // extras below.
                if("1".equals(pushMessageEvent.getIsOpenOutSide())){
                    if(NullSafeUtils.isEmpty(pushMessageEvent.getOpenUrl())){
                        finish();
                        return;
                    }
                    targetIntent.setData(Uri.parse(pushMessageEvent.getOpenUrl()));
                    targetIntent.setAction(Intent.ACTION_VIEW);
                }else{
                    if(NullSafeUtils.isEmpty(pushMessageEvent.getOpenUrl())){
                        finish();
                        return;
                    }
                    targetIntent.setClass(this, WebViewWithControllerActivity.class);
                    targetIntent.putExtra("url", pushMessageEvent.getOpenUrl());
                    targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    targetIntent.putExtra("is_show_title", true);
                    targetIntent.putExtra("title", "");
                    targetIntent.putExtra("from_push", "1");
                    targetIntent.putExtra("vip_push", "1");
                    // The login requirement is passed through exactly as the push supplied it.
                    targetIntent.putExtra("user_need_login", pushMessageEvent.getIsNeedLogin());
                }
            }else if ("4".equals(pushMessageEvent.getType()) || "6".equals(pushMessageEvent.getType())){
                // These types skip startActivity entirely; MainActivity receives the event itself.
                MainActivity.dispatchPush(this, pushMessageEvent);
                finish();
                return;
            }
            startActivity(targetIntent);
        } catch (Exception e){
            e.printStackTrace();
        }

        finish();
    }
}
