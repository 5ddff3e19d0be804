/*
 * Runs a foreground service that streams the screen, and audio when asked, to a receiver over TCP
 * or USB. A client binds through LocalBinder, hands over the MediaProjection and optionally a
 * Transport listener and activity class, then calls startRecord. startRecord sizes the shared
 * VideoConfig from the display, picks a sender by device type, and starts a StreamPipeline that
 * joins capture, packer and sender. Sender events come back through the Transport overrides and
 * are passed on to the listener, and a disconnect runs stopRecord. A receiver registered in
 * onCreate pushes the display rotation into the live pipeline.
 */
package com.dalsaria.castscreen

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.media.MediaFormat
import android.media.projection.MediaProjection
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Surface
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.dalsaria.castscreen.config.VideoConfig
import com.dalsaria.castscreen.pipeline.StreamPipeline
import com.dalsaria.castscreen.pipeline.controller.CaptureController
import com.dalsaria.castscreen.pipeline.controller.ProjectionCapture
import com.dalsaria.castscreen.pipeline.capture.ProjectionScreenCapture
import com.dalsaria.castscreen.common.DeviceInfo2
import com.dalsaria.castscreen.stream.packer.TcpPacker
import com.dalsaria.castscreen.stream.sender.Sender
import com.dalsaria.castscreen.stream.sender.Transport
import com.dalsaria.castscreen.stream.sender.tcp.TcpSender
import com.dalsaria.castscreen.stream.sender.usb.UsbSender
import com.dalsaria.xlog.XLog
import com.lzf.easyfloat.EasyFloat
import kotlin.math.min
import kotlin.math.roundToInt

class RecordScreenService : Service(), Transport {

    private val TAG = RecordScreenService::class.java.simpleName
    /**
     * Written only by startRecord and stopRecord; volatile so other threads see the latest value.
     */
    @Volatile
    var isRecording: Boolean = false
        private set
    private var recordPipeline: StreamPipeline? = null
    private var device: DeviceInfo2? = null
    /**
     * One instance kept for the service's life: setScreenSize and startRecord change its sizes and
     * limits in place, so values persist between sessions.
     */
    private val videoConfig = VideoConfig.defaultConfig()

    private var sender: Sender? = null
    private var listener: Transport? = null
    private var channelId: String? = null

    /**
     * Lazy, so the system service is looked up only when the first notification channel is
     * created.
     */
    private val notificationManagerLazy= lazy{
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private var mediaProjection: MediaProjection? = null
    private var activityIntent: Intent? = null

    /**
     * Hands the service instance itself to in-process clients; onBind makes a new one per bind.
     */
    class LocalBinder(val service: RecordScreenService) : Binder()

    override fun onCreate() {
        super.onCreate()
        XLog.debug(TAG, "onCreate: ")
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
        registerReceiver(screenRotationBroadcastReceiver, intentFilter)
    }

    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder(this)
    }

    /**
     * Start intents carry nothing used here; START_STICKY lets the system recreate the service
     * after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    fun setMediaProjection(mediaProjection: MediaProjection?) {
        this.mediaProjection = mediaProjection
    }

    fun setListener(transport: Transport?) {
        this.listener = transport
    }

    fun getActiveDevice(): DeviceInfo2? {
        return if (isRecording) device else null
    }

    /**
     * Treats the configured width as the short side and scales the other side by the screen's
     * aspect ratio. Example: width 720 on a 1080x2340 screen gives height 720*2340/1080 = 1560; on
     * 2340x1080 it gives width 1560 and height 720. Limits apply only when both max values are
     * non-zero, and each side is clamped on its own.
     */
    fun setScreenSize(width: Int, height: Int) {
        XLog.debug(TAG, "setScreenSize: screen size [$width,$height]")
        if (width < height) {
            videoConfig.height =
                ((videoConfig.width * height).toFloat() / width).roundToInt()
        } else {
            val vw = videoConfig.width
            videoConfig.width = ((width * vw).toFloat() / height).roundToInt()
            videoConfig.height = vw
        }

        if (videoConfig.maxHeight != 0 && videoConfig.maxWidth != 0) {
            videoConfig.width = min(videoConfig.width, videoConfig.maxWidth)
            videoConfig.height = min(videoConfig.height, videoConfig.maxHeight)
        }

        XLog.debug(TAG, "setScreenSize:video size [${videoConfig.width},${videoConfig.height}]")
    }

    fun showNotification() {
        XLog.debug(TAG, "showNotification: ")
        // Uses notification id 888 and builds a fresh notification on each call.
        startForeground(888, buildNotification())
    }

    fun startRecord(device: DeviceInfo2?, audioFlag: Boolean): Boolean {
        XLog.debug(TAG, "startRecord:mediaProjection $mediaProjection device: $device ")
        // A null device is always refused; a network device also needs a projection, an ip and a
        // non-zero port, while a USB device skips those checks.
        if (device == null || (mediaProjection == null || device.ip == null || device.port == 0) && !device.isUsbDevice) return false
        // A second call while recording returns true and keeps the first device and pipeline.
        if (isRecording) return true
        this.device = device
        this.device?.isConnected = true
        var audioController: ProjectionCapture? = null
        if (audioFlag) {
            // Without the flag no audio capture is made and the pipeline gets null.
            audioController = ProjectionCapture(mediaProjection, audioFlag)
        }
        val capture = ProjectionScreenCapture(mediaProjection)
        val packer = TcpPacker(device.isH265Support)
        packer.setAudioEnabled(true)
        packer.setVideoSize(44100, 16, false)
        // For H.265 the limits become the device's reported max size, or the current config size
        // when the device reports 0 for either side.
        if (this.device?.isH265Support == true) {
            videoConfig.mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC
            if ((this.device != null && this.device?.maxHeight == 0) || (this.device != null && this.device?.maxWidth == 0)) {
                videoConfig.maxHeight = videoConfig.height
                videoConfig.maxWidth = videoConfig.width
            } else {
                videoConfig.maxHeight = this.device?.maxHeight ?: videoConfig.height
                videoConfig.maxWidth = this.device?.maxWidth ?: videoConfig.width
            }
        }
        // USB sets a fixed 1080x1920 base before scaling, so setScreenSize uses 1080 as the short
        // side.
        if (this.device?.isUsbDevice == true) {
            videoConfig.width = 1080
            videoConfig.height = 1920
        }

        val screeenSize = getScreenSize()
        setScreenSize(screeenSize.x, screeenSize.y)
        applyVideoConfig(videoConfig)

        // The service registers as listener or callback before connect() is called, so disconnects
        // and send events come back to the Transport overrides below.
        sender = if (device.isUsbDevice) {
            val usbSender = UsbSender(device)
            usbSender.setSessionListener(this)
            usbSender.connect()
            usbSender
        } else {
            val tcpSender = TcpSender(device)
            tcpSender.setCallback(this)
            tcpSender.connect()
            tcpSender
        }
        // The pipeline gets config, packer and sender before start(); isRecording turns true only
        // after that.
        recordPipeline =
            StreamPipeline(capture, audioController)
        recordPipeline?.setConfig(videoConfig)
        recordPipeline?.setStreamEncoder(packer)
        recordPipeline?.setPacketSender(sender)
        recordPipeline?.start()

        isRecording = true
        return true
    }

    /**
     * Every step is null-tolerant, so a call while idle only drops the foreground notification and
     * the floating window. The pipeline stops before the sender closes.
     */
    fun stopRecord() {
        XLog.debug(TAG, "stopRecord: ")
        stopForegroundNotification()

        // Removes the app-wide EasyFloat window with the tag "ScreenCastFloat".
        EasyFloat.dismissAppFloat("ScreenCastFloat")
        device?.isConnected = false
        recordPipeline?.stop()
        sender?.close()
        this.isRecording = false
        this.sender = null
        this.recordPipeline = null
        device = null
    }

    /**
     * Stops first, so the listener sees isRecording false and getActiveDevice returns null.
     */
    override fun onDeviceDisconnected(device: DeviceInfo2?) {
        XLog.debug(TAG, "onDisConnected: ")
        stopRecord()
        listener?.onDeviceDisconnected(device)
    }

    override fun startSending() {
        listener?.startSending()
    }

    override fun stopSending() {
        listener?.stopSending()
    }

    /**
     * The activity this intent opens is the notification's tap target; when it is not set before
     * showNotification, the notification has no content intent.
     */
    fun setActivityClass(clazz: Class<out Activity>) {
        activityIntent = Intent(this, clazz)
    }

    private fun stopForegroundNotification() {
        // true also removes the notification.
        stopForeground(true)
    }

    private fun buildNotification(): Notification {
        // FLAG_IMMUTABLE satisfies the mutability flag that newer Android versions require for a
        // PendingIntent.
        val launcherIntent: PendingIntent? = activityIntent?.let { intent ->
            PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        // The channel is created on every build; creating a channel that already exists with the
        // same id only updates it.
        channelId = createRecordChannel()
        val builder = NotificationCompat.Builder(applicationContext, channelId!!)
        return builder.setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("正在录屏...")
            .setContentIntent(launcherIntent)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build().apply {
                // FLAG_NO_CLEAR keeps the notification from being swiped away or removed by
                // clear-all.
                flags = flags or Notification.FLAG_NO_CLEAR
            }
    }

    private fun createRecordChannel(): String {
        val id = "channel_record"
        val name = "Record Screen"
        val description = "Record Screen Notification"
        // Notification channels exist only from API 26; on older versions the id is returned
        // without one being made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(id, name, importance)
            mChannel.description = description
            mChannel.enableVibration(true)
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            getNotificationManager().createNotificationChannel(mChannel)
        }
        return id
    }

    private fun getNotificationManager(): NotificationManager {
        return notificationManagerLazy.value
    }

    /**
     * Converts Surface rotation constants to degrees; any other value counts as 0.
     */
    private fun getDisplayRotation(): Int {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        return when (defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    /**
     * Display.getSize reports the size in the current orientation, so width and height swap when
     * the device rotates.
     */
    fun getScreenSize(): Point {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay //为获取屏幕宽、高
        val point = Point()
        display.getSize(point)
        return point
    }

    /**
     * Fires on every configuration change, not only rotation, and re-sends the current rotation
     * only while a pipeline exists.
     */
    private val screenRotationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val degrees = getDisplayRotation()
            recordPipeline?.setRotation(degrees)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(screenRotationBroadcastReceiver)
        XLog.debug(TAG, "onDestroy: ")
    }

    private fun applyVideoConfig(videoConfig: VideoConfig) {
        recordPipeline?.setConfig(videoConfig)
    }

    companion object
}
