/*
 * Bound service whose binder lets a client control one screen-sharing connection task. The client
 * calls startScreen with a listener to create a fresh ServerAcceptor, then requestScreen to start
 * listening, then stopScreen to tear it down. onDestroy calls stopScreen so the task does not
 * outlive the service.
 */
package com.dalsaria.remotecontroller.magicscreen

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.dalsaria.remotecontroller.magicscreen.connection.ConnectionListener
import com.dalsaria.remotecontroller.magicscreen.connection.ConnectionTask
import com.dalsaria.remotecontroller.magicscreen.connection.ServerAcceptor
import com.dalsaria.xlog.XLog

class MagicScreenService : Service() {
    companion object {
        private val TAG by lazy { MagicScreenService::class.java.simpleName }
    }

    private val binderLazy = lazy {
        ScreenBinder()
    }
    val binder get() = binderLazy.value

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate: ")
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.d(TAG, "onBind: ")
        return binder
    }

    class ScreenBinder : Binder() {
        private var server: ConnectionTask? = null
        fun startScreen(listener: ConnectionListener) {
            Log.d(TAG, "initServer: ")
            // Stopping first means a repeated start replaces the old task rather than leaving it
            // running with its listener still attached.
            stopScreen()
            server = ServerAcceptor()
            server?.setListener(listener)
        }

        fun requestScreen(): Int {
            // Gives -1 when startScreen has not run or the task was stopped; otherwise whatever
            // startListening returns.
            val startServer = server?.startListening() ?: -1
            XLog.debug(TAG, "requestScreen: startServer: $startServer")
            return startServer
        }

        fun stopScreen() {
            server?.stop()
            server?.setListener(null)
            server = null
        }
    }


    override fun onDestroy() {
        binder.stopScreen()
        super.onDestroy()
    }
}
