package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.FunModel;
import com.dalsaria.remotecontroller.ui.atmosphere.AtmosphereActivity;
import com.dalsaria.remotecontroller.ui.cache.Cache4KListActivity;
import com.dalsaria.remotecontroller.ui.castscreen.CastScreenActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.magicscreen.MagicScreenActivity;
import com.dalsaria.remotecontroller.ui.main.messageboard.MessageBoardActivity;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomeWithControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.upload.UploadApkActivity;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;

/**
 * What a function tile of the home tab, the special functions or the system tools does, by the
 * tile's type: a box tool is sent to the box, a feature screen is opened. Features that need a
 * login or a connected box ask for them first (login screen, or the screen's connect prompt).
 */
public class ToolboxActionHandler {

    private static final String TAG = ToolboxActionHandler.class.getSimpleName();
    private static final ToolboxActionHandler instance = new ToolboxActionHandler();

    /**
     * A callback into the screen that shows the tiles.
     */
    public interface Listener {
        void call();
    }

    private Listener connectListener;
    private Listener vibratorListener;
    private Listener onLineListener;

    public static ToolboxActionHandler getInstance() {
        return instance;
    }

    /**
     * Called when a tile needs a connected box and none is.
     */
    public void setConnectListener(Listener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Called when a box tool is sent, for the key feedback.
     */
    public void setVibratorListener(Listener vibratorListener) {
        this.vibratorListener = vibratorListener;
    }

    /**
     * Called after the video call screen opens, so the screen refreshes the call state.
     */
    public void setOnLineListener(Listener onLineListener) {
        this.onLineListener = onLineListener;
    }

    /**
     * Returns false when the tile's type is none this handler knows, or a check stopped it.
     */
    public boolean handleFunction(FunModel funModel, FragmentActivity activity) {
        String type = funModel == null ? null : funModel.getType();
        if (TextUtils.isEmpty(type) || activity == null) {
            return false;
        }
        String tool = toolCommand(type);
        if (tool != null) {
            if (!checkConnected()) {
                return false;
            }
            if (vibratorListener != null) {
                vibratorListener.call();
            }
            if (WanMessageProtocol.JUMPCONFIG.CLEAN.equals(tool)) {
                LongMessageSender.sendLongMessage(WanMessageProtocol.JUMPCONFIG.CLEAN_COMMAND, tool, WanMessageProtocol.JUMPCONFIG.PARAMS);
            } else {
                LongMessageSender.sendLongMessage(WanMessageProtocol.Tool.TOOL_COMMAND, tool, funModel.getParam());
            }
            return true;
        }
        if (FunModel.TYPE_REMOTE_CONTROLLER.equals(type)) {
            ControllerActivity.start(activity, TAG);
        } else if (FunModel.TYPE_UPLOAD_APK.equals(type)) {
            if (!checkLogin() || !checkConnected()) {
                return false;
            }
            UploadApkActivity.start(activity);
        } else if (FunModel.TYPE_ATMOSPHERE.equals(type)) {
            if (!checkLogin() || !checkConnected()) {
                return false;
            }
            AtmosphereActivity.start(activity);
        } else if (FunModel.TYPE_REMOTE_PIC.equals(type)) {
            if (!checkLogin() || !checkConnected()) {
                return false;
            }
            RemoteHomeWithControllerActivity.start(activity);
        } else if (FunModel.TYPE_VIDEO_REMOTE.equals(type)) {
            if (!checkLogin() || !checkConnected()) {
                return false;
            }
            openRemoteVideo(activity);
        } else if (FunModel.TYPE_VIDEO_CALL.equals(type)) {
            if (!checkLogin()) {
                return false;
            }
            ContactsWithControllerActivity.start(activity);
            if (onLineListener != null) {
                onLineListener.call();
            }
        } else if (FunModel.TYPE_VIDEO_MEETING.equals(type)) {
            if (!checkLogin()) {
                return false;
            }
            MeetingMainActivity.start(activity);
        } else if (FunModel.TYPE_BOARD.equals(type)) {
            if (!checkLogin()) {
                return false;
            }
            MessageBoardActivity.start(activity);
        } else if (FunModel.TYPE_REMOTE_CAST.equals(type)) {
            CastScreenActivity.start(activity);
        } else if (FunModel.TYPE_SCREEN_SHARE.equals(type)) {
            if (!checkLogin() || !checkConnected()) {
                return false;
            }
            SameControllerHomeActivity.start(activity);
        } else if (FunModel.TYPE_SCREEN_SHARE_CAST.equals(type)) {
            if (!checkLogin() || !checkConnected()) {
                return false;
            }
            activity.startActivity(new Intent(activity, MagicScreenActivity.class));
        } else if (FunModel.TYPE_REMOTE_CACHE.equals(type)) {
            if (!checkLogin() || !checkConnected()) {
                return false;
            }
            activity.startActivity(new Intent(activity, Cache4KListActivity.class));
        } else {
            return false;
        }
        return true;
    }

    /**
     * The box's remote home camera.
     */
    public void openRemoteVideo(Context context) {
        Intent intent = new Intent(context, RemoteVideoActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The Tool (or JumpConfig) command a system-tool tile sends, null for other tiles.
     */
    private static String toolCommand(String type) {
        if (FunModel.TYPE_SYS_FIND_CONTROLLER.equals(type)) {
            return WanMessageProtocol.Tool.FIND_CONTROLLER;
        } else if (FunModel.TYPE_SYS_SZ.equals(type)) {
            return WanMessageProtocol.Tool.SETTING;
        } else if (FunModel.TYPE_SYS_ZDDJ.equals(type)) {
            return WanMessageProtocol.Tool.FOCUS;
        } else if (FunModel.TYPE_SYS_TXJZ.equals(type)) {
            return WanMessageProtocol.Tool.FIX;
        } else if (FunModel.TYPE_SYS_YX.equals(type)) {
            return WanMessageProtocol.Tool.SOUND_BOX;
        } else if (FunModel.TYPE_SYS_SHUTDOWN.equals(type)) {
            return WanMessageProtocol.Tool.SHUT_DOWN;
        } else if (FunModel.TYPE_SYS_CLEAR.equals(type)) {
            return WanMessageProtocol.JUMPCONFIG.CLEAN;
        }
        return null;
    }

    private boolean checkLogin() {
        if (TextUtils.isEmpty(SpUtils.getDefaultString("token", ""))) {
            RxBus2.get().post(new LoginShowEvent());
            return false;
        }
        return true;
    }

    private boolean checkConnected() {
        if (!WanConnectionManager.getInstance().isConnected()) {
            if (connectListener != null) {
                connectListener.call();
            }
            return false;
        }
        return true;
    }
}
