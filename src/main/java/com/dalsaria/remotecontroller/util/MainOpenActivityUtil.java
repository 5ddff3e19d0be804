/*
 * Turns external requests into meeting or call screens. dealUri reads a deep-link Uri, checks that
 * a user id is stored, and hands the query values to the registered OutOpenActivityInterface, so
 * setOutOpenActivityInterface must be called first or links are ignored. pushMessageOpenActivity
 * instead packs a push event into extras for MainActivity, using JUMP_TYPE to tell a meeting from
 * a call. The constants are the query and extra keys both paths use.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.PushMessageEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;

public class MainOpenActivityUtil {
    private static final String TAG = "MainOpenActivityUtil";

    /**
     * This is the query key whose value selects the action in dealUri, compared against
     * TYPE_MEETING and TYPE_CALL.
     */
    public static String TYPE = "dangbeitype";
    public static String TYPE_MEETING = "meeting";
    public static String TYPE_CALL = "call";

    public static String MEETING_ROOM_ID = "roomId";
    public static String MEETING_ROOM_PASSWORD = "password";

    public static String CALL_JUPHOON_ID = "juphoon_id";
    public static String CALL_NICKNAME = "nickname";
    public static String CALL_MOBILE = "mobile";

    /**
     * CALL_ID serves both as a deep-link query key in dealUri and as an intent extra key in
     * pushMessageOpenActivity.
     */
    public static final String CALL_ID = "call_id";
    public static final String JUMP_TYPE = "jump_type";


    /**
     * These values are stored under JUMP_TYPE by pushMessageOpenActivity.
     */
    public static final int JUMP_TYPE_MEETING = 1;//会议
    public static final int JUMP_TYPE_CALL = 2;//通话

    /**
     * Does nothing for a null Uri or when no listener is registered. Any type other than meeting
     * or call, including a missing one, is ignored. Both branches treat a stored user id of -1,
     * the default when unset, as logged out: they post LoginShowEvent on RxBus2 and skip the
     * listener.
     */
    public static void dealUri(Uri uri) {
        if (null == uri) return;
        if (null == outOpenActivityInterface) return;
        XLogUtil.log_e(uri.toString());
        String type = uri.getQueryParameter(TYPE);

        if (TextUtil.isEquals(type, TYPE_MEETING)) {
            if (-1 == SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1)) {
                RxBus2.get().post(new LoginShowEvent());
                return;
            }
            String roomId = uri.getQueryParameter(MEETING_ROOM_ID);
            String password = uri.getQueryParameter(MEETING_ROOM_PASSWORD);
            // login_mobile is read with a literal key that equals TO_MOBILE.
            String login_mobile = uri.getQueryParameter("login_mobile");
            outOpenActivityInterface.onOpenMeeting(roomId, password, login_mobile);

        } else if (TextUtil.isEquals(type, TYPE_CALL)) {
            if (-1 == SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1)) {
                RxBus2.get().post(new LoginShowEvent());
                return;
            }
            String juphoonId = uri.getQueryParameter(CALL_JUPHOON_ID);
            String nickName = uri.getQueryParameter(CALL_NICKNAME);
            String mobile = uri.getQueryParameter(CALL_MOBILE);
            String login_mobile = uri.getQueryParameter("login_mobile");
            String call_id = uri.getQueryParameter(CALL_ID);
            outOpenActivityInterface.onOpenCall(juphoonId, nickName, mobile, login_mobile, call_id);

        }
    }

    /**
     * There is a single static listener. Setting a new one replaces the previous one, and setting
     * null makes dealUri return early.
     */
    private static OutOpenActivityInterface outOpenActivityInterface;

    public static OutOpenActivityInterface getOutOpenActivityInterface() {
        return outOpenActivityInterface;
    }

    public static void setOutOpenActivityInterface(OutOpenActivityInterface outOpenActivityInterface) {
        MainOpenActivityUtil.outOpenActivityInterface = outOpenActivityInterface;
    }

    public interface OutOpenActivityInterface {
        void onOpenMeeting(String roomId, String password, String login_mobile);

        void onOpenCall(String juphoonId, String nickName, String mobile, String login_mobile, String call_id);

    }

    /**
     * Meeting extra keys used by pushMessageOpenActivity, which differ from the roomId and
     * password query keys dealUri reads.
     */
    public static final String MEETING_CHANNEL_NO = "channel_no";
    public static final String MEETING_PWD = "channel_pwd";
    public static final String TO_MOBILE = "login_mobile";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start MainActivity from a non-activity context. Push type
     * "4" is a meeting and "6" a call. Any other type still opens MainActivity with only the
     * login_mobile extra. Unlike dealUri, no login check happens here.
     */
    public static void pushMessageOpenActivity(Context context, PushMessageEvent pushMessageEvent) {
        XLogUtil.log_e(TAG + "--" + GsonHelper.getGson().toJson(pushMessageEvent));
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainOpenActivityUtil.TO_MOBILE, pushMessageEvent.getLogin_mobile());
        if("4".equals(pushMessageEvent.getType())){
            intent.putExtra(MainOpenActivityUtil.JUMP_TYPE, MainOpenActivityUtil.JUMP_TYPE_MEETING);
            intent.putExtra(MEETING_CHANNEL_NO, pushMessageEvent.getRoomId());
            intent.putExtra(MEETING_PWD, pushMessageEvent.getPassword());
        }else if("6".equals(pushMessageEvent.getType())){
            intent.putExtra(MainOpenActivityUtil.JUMP_TYPE, MainOpenActivityUtil.JUMP_TYPE_CALL);
            intent.putExtra(MainOpenActivityUtil.CALL_JUPHOON_ID, pushMessageEvent.getJuphoon_id());
            intent.putExtra(MainOpenActivityUtil.CALL_NICKNAME, pushMessageEvent.getNickName());
            intent.putExtra(MainOpenActivityUtil.CALL_MOBILE, pushMessageEvent.getMobile());
            intent.putExtra(MainOpenActivityUtil.CALL_ID, pushMessageEvent.getCallId());
        }
        context.startActivity(intent);
    }

}
