package com.dalsaria.remotecontroller.ui.magicscreen

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.dalsaria.remotecontroller.R
import com.dalsaria.remotecontroller.magicscreen.MagicScreenService
import com.dalsaria.remotecontroller.magicscreen.connection.ConnectionListener
import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo
import com.dalsaria.remotecontroller.magicscreen.player.PreparedListener
import com.dalsaria.remotecontroller.magicscreen.player.VideoPlayerView
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper
import com.dalsaria.remotecontroller.ui.base.BaseActivity
import com.dalsaria.remotecontroller.util.SpUtil
import com.dalsaria.xlog.XLog

/**
 * The box's screen on the phone ("new magic screen"): opens the receiver of MagicScreenService, tells
 * the box where to stream (code 104), plays the stream and turns touches on it into remote commands.
 */
class MagicScreenActivity : BaseActivity(), ConnectionListener, PreparedListener {

    private val TAG = MagicScreenActivity::class.java.simpleName
    private lateinit var playerView: VideoPlayerView
    private lateinit var gestureHelper: MagicScreenGestureHelper
    private var binder: MagicScreenService.ScreenBinder? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            val screenBinder = service as MagicScreenService.ScreenBinder
            binder = screenBinder
            screenBinder.startScreen(this@MagicScreenActivity)
            val port = screenBinder.requestScreen()
            XLog.debug(TAG, "onServiceConnected: port $port")
            if (port > 0) {
                val command = MagicScreenMsgUtils.createMsg()
                command.port = port
                MagicScreenMsgUtils.sendEtnaMsg(command)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magic_screen)
        playerView = findViewById(R.id.playerView)
        gestureHelper = MagicScreenGestureHelper(this)
        playerView.setOnTouchListener { _, event -> gestureHelper.handleTouch(event) }
        playerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            gestureHelper.setViewWidth(view.width)
            gestureHelper.setViewHeight(view.height)
        }
        findViewById<View>(R.id.homeBt).setOnClickListener { MagicScreenMsgUtils.goHome() }
        findViewById<View>(R.id.backBt).setOnClickListener { MagicScreenMsgUtils.back() }

        val device = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData::class.java)
        MagicScreenMsgUtils.ip = NetworkUtils.getIPAddress(true)
        MagicScreenMsgUtils.mac = device?.deviceInfo?.mac
        MagicScreenMsgUtils.currentVersion = packageManager.getPackageInfo(packageName, 0).versionCode
        bindService(Intent(this, MagicScreenService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onSessionReady(err: Int, session: PlayInfo) {
        XLog.debug(TAG, "onSessionReady: $err $session")
        playerView.setPlayInfo(session)
        playerView.setOnPreparedListener(this)
        playerView.prepare()
    }

    override fun onPrepared(player: VideoPlayerView, prepared: Boolean, info: PlayInfo) {
        player.start()
    }

    override fun onDestroy() {
        playerView.stop()
        binder?.stopScreen()
        unbindService(serviceConnection)
        super.onDestroy()
    }
}
