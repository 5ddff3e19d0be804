/*
 * Runs a full-screen controller screen that hosts ControllerLandFragment and follows commands
 * pushed over the WAN connection. A listener registered in onCreate and removed in onDestroy
 * passes each incoming message to dealMsg. For a magic-screen "Remote" command, dealMsg reads the
 * screen width and, on the UI thread, decides whether Back is intercepted and whether the screen
 * closes. The intercept_back and auto_back extras set by startForResult give the starting flags,
 * and onNewIntent reads them again. Every exit calls setResult(RESULT_OK) with a "close" flag:
 * closeAll puts true and close puts false.
 */
package com.dalsaria.remotecontroller.ui.control

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.dalsaria.remotecontroller.R
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageAdapter
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageListener
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageResponse
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider
import com.dalsaria.remotecontroller.ui.base.BaseActivity
import com.dalsaria.remotecontroller.ui.magicscreen.DeleteDialog
import com.dalsaria.remotecontroller.ui.magicscreen.MagicScreenParams
import com.dalsaria.remotecontroller.ui.smartscreen.model.BaseMessageResponseModel
import com.dalsaria.xlog.XLog
import com.google.gson.JsonElement

class MagicScreenControllerActivity :BaseActivity(),NetworkUtils.OnNetworkStatusChangedListener{

    /**
     * Set in onCreate and read again whenever the network reconnects.
     */
    private var localIp:String? = null
    /**监听服务器发送命令*/
    private var messageListener:WanMessageListener? = null
    /**
     * While true, Back opens the exit dialog instead of finishing; incoming widths 903, 906 and
     * 905 change it.
     */
    private var interceptBack = true
    /**
     * Decides whether a 905 width also finishes the screen through close().
     */
    private var autoBack = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar and system UI flags are set before super.onCreate and setContentView.
        setFullScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_controller_land)
        supportFragmentManager.beginTransaction().replace(R.id.fl_content,ControllerLandFragment.newInstanceWithPadding(false)).commit()

        // The listener only forwards to dealMsg, which posts its state changes to the UI thread
        // itself.
        messageListener = object :WanMessageAdapter(){
            override fun onClientMessageReceive(message: String?) {
                dealMsg(message)
            }
        }
        // Paired with removeListener in onDestroy, so the singleton manager does not keep calling
        // into a destroyed activity.
        WanConnectionManager.getInstance().addListener(messageListener)
        localIp = getLocalIp()
        NetworkUtils.registerNetworkStatusChangedListener(this)
        // A missing extra, or a null intent, counts as true for both flags.
        interceptBack = intent?.getBooleanExtra("intercept_back" , true) ?: true
        autoBack = intent?.getBooleanExtra("auto_back",true) ?: true
        XLog.debug(TAG,"onCreate: interceptBack: $interceptBack")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reads the flags from the new intent, so a relaunch of a running instance can change how
        // Back behaves.
        interceptBack = intent?.getBooleanExtra("intercept_back", true) ?: true
        autoBack = intent?.getBooleanExtra("auto_back", true) ?: true
        XLog.debug(TAG,"onNewIntent:interceptBack:$interceptBack ")
    }

    /**全屏沉浸式*/
    private fun setFullScreen() {
        BarUtils.setStatusBarVisibility(this,false)
        val lp = window.attributes
        // Hides the navigation bar, and IMMERSIVE keeps it hidden until the user swipes from the
        // edge.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
        window.attributes = lp
    }

    override fun onDestroy() {
        messageListener?.let {
            WanConnectionManager.getInstance().removeListener(it)
        }
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        super.onDestroy()
    }

    /**
     * Parses the message as LongMessageResponse, then parses its params as
     * BaseMessageResponseModel, then re-parses that model's message field as MagicScreenParams. A
     * null message returns early.
     */
    private fun dealMsg(message: String?) {
        XLog.debug(TAG,"dealMsg: message: $message")
        if(message == null){
            return
        }
        val response = GsonProvider.getAdaptedGson().fromJson<LongMessageResponse>(message, LongMessageResponse::class.java)

        // Only commands with no value go on; any message whose command has a value is dropped.
        if (response.data?.command?.value != null) {
            return
        }

        var command = response.data?.command?.command
        val param = response.data?.command?.params

        // Example: command "Remote" with params whose code equals TYPE_MAGIC_SCREEN and whose
        // screen width is 905 clears interceptBack and, if autoBack is set, closes with
        // close=false.
        if ("Remote" == command && param != null) {
            val magicScreenResponse = GsonProvider.getAdaptedGson().fromJson<BaseMessageResponseModel>(param, BaseMessageResponseModel::class.java)
            if (magicScreenResponse != null && magicScreenResponse.code == WanMessageProtocol.REMOTE.TYPE_MAGIC_SCREEN) {
                // The message field is turned back into JSON text so the adapted Gson can read it
                // as MagicScreenParams.
                val screenParams = GsonProvider.getAdaptedGson().fromJson<MagicScreenParams>(GsonProvider.getAdaptedGson().toJson(magicScreenResponse.message as JsonElement?), MagicScreenParams::class.java)
                // The flags are read by onBackPressed, and close() finishes the activity, so this
                // switch runs on the main thread.
                runOnUiThread {
                    val screenWidth = screenParams?.getScreenWidth()
                    if(screenWidth != null){
                        // A null width, or any width other than 903, 905 and 906, leaves both
                        // flags unchanged.
                        when(screenWidth){
                            905 -> {
                                interceptBack = false
                                if (autoBack) {
                                    close()
                                }
                            }

                            903,906 -> {
                                interceptBack = true
                            }
                        }
                    }


                }
            }
        }
    }

    /**
     * Falls back to the IPv4 address when NetworkUtils.getIpAddressByWifi() returns null or empty.
     */
    private fun getLocalIp():String {
        val ip = NetworkUtils.getIpAddressByWifi()
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back.
        return if (TextUtils.isEmpty(ip)) {
            NetworkUtils.getIPAddress(true)
        } else ip
    }

    override fun onBackPressed() {
        // While intercepting, Back never finishes the screen directly; it only leads to closeAll
        // through the dialog's confirm.
        if (interceptBack) {
            showExitDialog()
        }else{
            super.onBackPressed()
        }
    }

    override fun onConnected(type: NetworkUtils.NetworkType?) {
        // The address can change after a reconnect, so it is looked up again.
        localIp = getLocalIp()
    }

    override fun onDisconnected() {
    }

    /**关闭同时关闭界面*/
    private fun closeAll(){
        XLog.debug(TAG,"closeAll: ")
        val data = Intent()
        data.putExtra("close",true)
        // Here "close" is true, while close() sends false, so the caller
        // can tell the two exits apart.
        setResult(Activity.RESULT_OK,data)
        finish()
    }

    /**仅关闭实时同步页面*/
    private fun close(){
        XLog.debug(TAG,"close: ")
        val data = Intent()
        data.putExtra("close",false)
        setResult(Activity.RESULT_OK,data)
        finish()
    }

    /**
     * Cancel just dismisses the dialog; only confirm ends the screen, through closeAll.
     */
    private fun showExitDialog(){
        val builder = DeleteDialog.builder()
        builder.setContent(getString(R.string.exit_magic_screen_tips))
        builder.setConfirmText(getString(R.string.exit))
        builder.setCancelText(getString(R.string.cancel))
        builder.setListener(object :DeleteDialog.ConfirmCallback(){
            override fun onConfirm() {
                closeAll()
            }
        })
        builder.build().show(supportFragmentManager,"CallBack")
    }

    companion object {
        private val TAG = MagicScreenControllerActivity::class.java.simpleName


        /**
         * The caller gets the outcome in onActivityResult under requestCode, and reads the "close"
         * boolean from the result intent.
         */
        fun startForResult(activity:Activity,requestCode:Int,interceptBack:Boolean,autoBack:Boolean){
            XLog.debug(TAG,"startForResult: activity[$activity],interceptBack:$interceptBack")
            val intent = Intent(activity,MagicScreenControllerActivity::class.java)
            intent.putExtra("intercept_back",interceptBack)
            intent.putExtra("auto_back",autoBack)
            activity.startActivityForResult(intent,requestCode)
        }

    }
}
