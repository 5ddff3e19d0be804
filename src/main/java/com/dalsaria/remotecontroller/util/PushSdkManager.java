/*
 * Central point for SDK setup, analytics events and push handling. preInit and initSdk store the
 * application context that the other members read, so one of them has to run first. preInit does
 * the Umeng pre-initialization. initSdk starts TCAgent, Umeng analytics and push registration, and
 * then opens the gate that lets the event methods report. Push messages come back through two
 * handlers registered during init, and both convert the message extras into a PushMessageEvent:
 * the click handler opens a screen chosen by type, and the message handler builds the notification
 * and its channel on Android O and later.
 */
package com.dalsaria.remotecontroller.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalsaria.edeviceid.DeviceIdUtil;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.PushMessageEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.xlog.XLog;
import com.meituan.android.walle.WalleChannelReader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 推送
 */

public class PushSdkManager {
  private static final String TAG = PushSdkManager.class.getSimpleName();
  private static PushSdkManager instance;
  private Context appContext;

  private PushSdkManager() {}

  /**
   * Lazily creates the single shared instance and takes the class lock only while none exists yet.
   */
  public static PushSdkManager getInstance() {
    if (instance == null) {
      synchronized (PushSdkManager.class) {
        if (instance == null) {
          instance = new PushSdkManager();
        }
      }
    }
    return instance;
  }

  /**
   * Clears the app's notifications (a call notification once the call screen is up).
   */
  public void cancelNotification() {
    // Before a context is stored this does nothing. Afterwards it cancels every notification the
    // app posted, not just one.
    if (appContext != null) {
      ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
  }

  public void preInit(Application application) {
    Log.e(TAG, "start preInitSDK");
    // The context is stored before the pre-init, which reads the channel through it.
    appContext = application.getApplicationContext();
    preInitUmeng(application);

  }
  /**
   * 初始化SDK
   */
  public void initSdk(Application application) {
    Log.e(TAG, "start initSDK");
    // Storing the context again lets initSdk work without preInit. TCAgent starts before Umeng,
    // and a Throwable from the Umeng setup is logged rather than ending startup.
    appContext = application.getApplicationContext();
    initTCAgent(appContext);
    try {
      initUmeng(application);
    } catch (Throwable e) {
      Log.e(TAG, "init Umeng SDK: ", e);
      sdkInitialized = false;
    }
    sdkInitialized = true;
  }
  /**
   * Gates both event methods: until initSdk has run, events are logged and dropped.
   */
  private boolean sdkInitialized = false;
  /***********************umeng*************************/
  /**
   * 上报事件
   */
  public void onEvent(String event, String itemDate) {
    if (!sdkInitialized) {
      Log.e(TAG, "addEvent return 1");
      return;
    }
    // Plain events go only to TCAgent; Umeng analytics receives events only through
    // onEventWithParams.
    TCAgent.onEvent(appContext, event, itemDate);
  }

  public void onEventWithParams(String event, String itemDate, Map eventMap) {
    if (!sdkInitialized) {
      Log.e(TAG, "addEvent return 3");
      return;
    }
    // A null map is replaced by a new one. A passed-in map is changed in place, so the caller sees
    // the added keys.
    if (eventMap == null) {
      eventMap = new HashMap();
    }
    // Every event gets the same five device fields, and they overwrite any caller entries with
    // those keys.
    eventMap.put("AppVersion", DeviceUtils.getVersionName(appContext));
    eventMap.put("Type", "Android");
    eventMap.put("SystemVersion", DeviceUtils.getOsVersion());
    eventMap.put("DeviceId", DeviceIdUtil.getDeviceId(appContext));
    eventMap.put("DeviceModel", DeviceUtils.getDeviceModel());
    // The item value is stored under the event name itself, and only an empty string is skipped.
    // For example, onEventWithParams("play", "42", null) sends the five device keys plus play=42.
    if (!"".equals(itemDate)) {
      eventMap.put(event, itemDate);
    }
    try {
      // The JSON is only for the debug log, so a serialization failure must not block the reports
      // below.
      XLog.debug("Data", GsonProvider.getAdaptedGson().toJson(eventMap));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The same enriched map goes to both Umeng analytics and TCAgent.
    MobclickAgent.onEvent(appContext, event, eventMap);
    TCAgent.onEvent(appContext, event, itemDate, eventMap);
  }
  /*******************TCAgent***********************************/
  private void initTCAgent(Context appContext) {
    TCAgent.init(appContext);
    // 关闭调试日志，并上报未捕获异常
    TCAgent.LOG_ON = false;
    TCAgent.setReportUncaughtExceptions(true);
  }
  /******************************* umeng start**********************************/
  UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
    @Override
    public void launchApp(Context context, UMessage msg) {
      // The superclass runs first so the default launch still happens; routing then follows the
      // type in the extras.
      super.launchApp(context, msg);
      try {
        // The extras map is written to JSON and read back, which maps its string entries onto
        // PushMessageEvent fields.
        PushMessageEvent pushMessageEvent = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(msg.extra), PushMessageEvent.class);
        Intent intent = new Intent();
        // Type 3 opens movie detail only when the film id is non-empty and all digits; otherwise
        // nothing starts. For example, "128" puts FILM_ID=128 as an int. An all-digit id beyond
        // int range throws and is caught below.
        if ("3".equals(pushMessageEvent.getType())) {
          if (NullSafeUtils.isEmpty(pushMessageEvent.getFilm_id())) {
            return;
          }
          intent.setClass(context, MovieDetailWithControllerActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          if (!TextUtils.isDigitsOnly(pushMessageEvent.getFilm_id())) {
            return;
          }
          intent.putExtra("FILM_ID", Integer.parseInt(pushMessageEvent.getFilm_id()));
        } else if ("2".equals(pushMessageEvent.getType()) || "1".equals(pushMessageEvent.getType())) {
          // For types 1 and 2, isOpenOutSide "1" hands the URL to whatever app handles
          // ACTION_VIEW; any other value opens it in the in-app web screen with push markers and
          // the login flag. An empty URL stops both paths.
          if ("1".equals(pushMessageEvent.getIsOpenOutSide())) {
            if (NullSafeUtils.isEmpty(pushMessageEvent.getOpenUrl())) {
              return;
            }
            intent.setData(Uri.parse(pushMessageEvent.getOpenUrl()));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          } else {
            if (NullSafeUtils.isEmpty(pushMessageEvent.getOpenUrl())) {
              return;
            }
            intent.setClass(context, WebViewWithControllerActivity.class);
            intent.putExtra("url", pushMessageEvent.getOpenUrl());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_show_title", true);
            intent.putExtra("title", "");
            intent.putExtra("from_push", "1");
            intent.putExtra("vip_push", "1");
            intent.putExtra("user_need_login", pushMessageEvent.getIsNeedLogin());
          }
        } else if ("4".equals(pushMessageEvent.getType()) || "6".equals(pushMessageEvent.getType())) {
          // Types 4 and 6 go to MainActivity, which does its own navigation, so the shared
          // startActivity below is skipped.
          MainActivity.dispatchPush(context, pushMessageEvent);
          return;
        }
        // NEW_TASK is set on each branch so the start works from the handler's context. JSON,
        // parse and start failures all end in the catch below.
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  };

  /**
   * Registered only on Android O and later, where it supplies the bundled sound and builds the
   * notification itself.
   */
  UmengMessageHandler messageHandler = new UmengMessageHandler() {
    @Override
    public Uri getSound(Context context, UMessage msg) {
      return getSoundUri(context, msg);
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
      // While the app is in the foreground, no notification is built and null is returned.
      if (RemoteControllerApplication.isAppInForeground) {
        return null;
      }
      DebugLog.log(GsonProvider.getAdaptedGson().toJson(msg));
      long time = System.currentTimeMillis();
      String packageName = DeviceUtils.getPackageName();
      // Appending the current millis gives each message a new channel id that starts with the
      // package name.
      String CHANNEL_ID = packageName + time;
      String NAME = DeviceUtils.getPackageName();
      Notification notification = new NotificationCompat
          .Builder(context, CHANNEL_ID)
          .setContentTitle(msg.title)
          .setContentText(msg.text)
          .setSmallIcon(R.mipmap.ic_launcher)
          .setColor(0xffffffff)
          .setVibrate(new long[]{100, 200, 300, 400})
          .setLights(0xffffff00, 300, 0)
          .setPriority(NotificationCompat.PRIORITY_MAX)
          .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
          .setWhen(System.currentTimeMillis())
          .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
          .setOnlyAlertOnce(true)
          .build();
      // AUTO_CANCEL clears the notification on tap, and INSISTENT repeats its sound until the user
      // responds.
      notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        notification.visibility = Notification.VISIBILITY_PUBLIC;
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<NotificationChannel> list = notificationManager.getNotificationChannels();
        // Deleting every channel whose id starts with the package name keeps these per-message
        // channels from piling up. It also removes any other channel with that prefix.
        if (list != null && list.size() > 0) { // 删除之前创建的推送通知渠道
          for (NotificationChannel c : list) {
            if (!TextUtils.isEmpty(c.getId())) {
              if (c.getId().startsWith(packageName)) {
                notificationManager.deleteNotificationChannel(c.getId());
              }
            }
          }
        }
        // On O and later this channel, not the builder's vibrate or priority settings, decides how
        // the notification alerts; IMPORTANCE_HIGH allows sound and heads-up display.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, NAME, NotificationManager.IMPORTANCE_HIGH);
        PushMessageEvent pushMessageEvent = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(msg.extra), PushMessageEvent.class);
        // Only type 6 gets the bundled sound, vibration and public lock-screen visibility; other
        // types keep the channel defaults.
        if ("6".equals(pushMessageEvent.getType())) {
          AudioAttributes attributes = new AudioAttributes.Builder()
              .setUsage(AudioAttributes.USAGE_NOTIFICATION)
              .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
              .build();
          Uri musicUri = getSound(context, msg);
          if (!RemoteControllerApplication.isAppInForeground) {
            notificationChannel.setSound(musicUri, attributes);
          }
          notificationChannel.enableVibration(true);
          notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
        // The channel is created here so that it exists before the notification that uses
        // CHANNEL_ID is returned for posting.
        notificationManager.createNotificationChannel(notificationChannel);
      }
      return notification;
    }
  };


  // 友盟推送预初始化
  private void preInitUmeng(Application application) {
    // An empty or missing packaged channel falls back to a fixed default name; initUmeng repeats
    // the same lookup.
    String channel = TextUtils.isEmpty(WalleChannelReader.getChannel(appContext)) ? "znds" : WalleChannelReader.getChannel(appContext);
    UMConfigure.preInit(appContext, "UMENG_APP_KEY_PLACEHOLDER", channel);
  }

  // 友盟推送初始化
  private void initUmeng(Application application) {
    String channel = TextUtils.isEmpty(WalleChannelReader.getChannel(appContext)) ? "znds" : WalleChannelReader.getChannel(appContext);
    UMConfigure.init(appContext, "UMENG_APP_KEY_PLACEHOLDER", channel, UMConfigure.DEVICE_TYPE_PHONE, "UMENG_MESSAGE_SECRET_PLACEHOLDER");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO); // 自动统计Activity
    UMConfigure.setLogEnabled(false); // 日志开关
    // 获取消息推送代理示例
    PushAgent mPushAgent = PushAgent.getInstance(appContext);
    // The device token is only logged. The disable call that follows has empty callbacks on both
    // outcomes.
    mPushAgent.register(new IUmengRegisterCallback() {
      @Override
      public void onSuccess(String deviceToken) {
        //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
        DebugLog.log(TAG + "--deviceToken:" + deviceToken);
      }

      @Override
      public void onFailure(String s, String s1) {
        DebugLog.log(TAG + "--onFailure:" + s + "||" + s1);
      }
    });

    //关闭推送
    mPushAgent.disable(new IUmengCallback() {
      @Override
      public void onSuccess() {
      }

      @Override
      public void onFailure(String s, String s1) {
      }
    });
    // The click handler is set on every OS version, while the message handler and the sound
    // setting apply only from O onward.
    mPushAgent.setNotificationClickHandler(notificationClickHandler);
    mPushAgent.setDisplayNotificationNumber(0);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mPushAgent.setMessageHandler(messageHandler);// 将消息传递到 UmengMessageHandler 的 getNotification 方法中处理。
      mPushAgent.setNotificationPlaySound(1);
    }

    //华为通道
    HuaWeiRegister.register(application);
    //小米通道
    MiPushRegistar.register(application.getApplicationContext(), "XIAOMI_APP_ID_PLACEHOLDER", "XIAOMI_APP_KEY_PLACEHOLDER");
    //vivo通道
    VivoRegister.register(application);
    //oppo通道
    OppoRegister.register(application, "OPPO_APP_KEY_PLACEHOLDER", "OPPO_APP_SECRET_PLACEHOLDER");
  }

  /**
   * Unlike cancelNotification, this acts only on O and later and reads appContext unchecked, so it
   * must come after preInit or initSdk.
   */
  public void cancelAllNotifications() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
  }
  private Uri getSoundUri(Context pContext, UMessage msg) {
    // Builds an android.resource URI from the package name and the raw resource id, the form
    // NotificationChannel.setSound accepts.
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + DeviceUtils.getPackageName() + "/" + R.raw.vip_remind_music);
  }
  /******************************* umeng end**********************************/
}
