/*
 * Lists cast-target devices found by network discovery and USB, lets the user select one, and
 * starts or stops casting through a bound RecordScreenService. onStart starts and binds the
 * service and begins discovery. The DiscoveryCallback methods add rows to and remove rows from the
 * adapter's data, and network-change and service callbacks re-run updateNetworkState to set which
 * views are shown. Casting runs from the connect button through toggleCast, an optional
 * audio-permission request and the system screen-capture prompt, and ends in onActivityResult.
 * There, the MediaProjection, selectedDevice and withAudio go to the service. The bound service,
 * the adapter's data, selectedDevice and withAudio are the state these steps share.
 */
package com.dalsaria.remotecontroller.ui.castscreen

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dalsaria.castscreen.RecordScreenService
import com.dalsaria.castscreen.codec.UsbAccessoryManager
import com.dalsaria.castscreen.common.DeviceInfo2
import com.dalsaria.castscreen.discover.DiscoveryCallback
import com.dalsaria.castscreen.discover.ServiceDiscovery
import com.dalsaria.castscreen.discover.UsbDiscoverService
import com.dalsaria.castscreen.stream.sender.Transport
import com.dalsaria.remotecontroller.R
import com.dalsaria.remotecontroller.ui.base.BaseActivity
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.ItemSpaceDecoration
import com.dalsaria.remotecontroller.util.DeviceUtils
import com.dalsaria.remotecontroller.util.StatusBarUtil
import com.dalsaria.remotecontroller.util.networkTypeToString
import com.dalsaria.xlog.XLog
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers
import com.ralrerix.ralrerix_base_util.DensityUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CastScreenActivity : BaseActivity(), View.OnClickListener, NetworkUtils.OnNetworkStatusChangedListener, OnItemClickListener, DiscoveryCallback, Transport {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CastScreenActivity::class.java))
        }
    }

    private val TAG = CastScreenActivity::class.java.simpleName
    /**
     * Request code for the screen-capture prompt; onActivityResult ignores results carrying any
     * other code.
     */
    private val REQUEST_CODE_SCREEN_CAPTURE = 1019

    /**
     * Lazy because getSystemService needs the activity to be attached to its context, which is
     * only true after construction; the first use is in requestScreenCapture.
     */
    private val mediaProjectionManager: MediaProjectionManager by lazy {
        getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    /**
     * Button background used by updateConnectState while the service reports it is recording.
     */
    private val connectedBg: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.shape_bg_cast_connected)
    }

    /**
     * Button background used by updateConnectState while not recording.
     */
    private val disconnectBg: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.drawable_bg_008cf0_6)
    }

    private val usbDiscoverService: UsbDiscoverService by lazy {
        UsbDiscoverService(this)
    }


    /**
     * Null until onServiceConnected runs, so every use goes through a safe call and treats null as
     * "not recording".
     */
    private var recordScreenService: RecordScreenService? = null

    /**
     * Set by toggleCast before the capture prompt and read in onActivityResult, so the choice
     * survives the round trip through the system dialog.
     */
    var withAudio: Boolean = false

    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            // The binder must be RecordScreenService's LocalBinder; any other binder type makes
            // this cast throw.
            service as RecordScreenService.LocalBinder
            XLog.debug(TAG, "onServiceConnected: ")
            with(service.service) {
                // The screen size is passed only once onCreate has measured both dimensions; until
                // then both are 0 and the service keeps whatever size it already has.
                if (screenHeight != 0 && screenWidth != 0) {
                    setScreenSize(screenWidth, screenHeight)
                }
                setActivityClass(CastScreenActivity::class.java)
                // Registers this activity for service callbacks such as onDeviceDisconnected;
                // onDestroy clears it again with null.
                setListener(this@CastScreenActivity)
                recordScreenService = this
            }

            // A cast that is already running (e.g. the activity was recreated mid-cast) has its
            // device put back into the list through the same de-duplicating path as discovery.
            recordScreenService?.getActiveDevice()?.run {
                addDevice(this)
            }
            // The list is disabled while recording, and onDeviceDisconnected enables it again.
            findViewById<RecyclerView>(R.id.devicesRv).isEnabled = recordScreenService?.isRecording != true
            updateNetworkState()

        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    private val castScreenDiscoverService: ServiceDiscovery by lazy {
        ServiceDiscovery(this)
    }

    private lateinit var devicesAdapter: DeviceAdapter


    private var screenWidth: Int = 0
    private var screenHeight: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this, true)
        // setContentView must come before initViews, because initViews looks views up by id.
        setContentView(R.layout.activity_cast_screen)
        initViews()
        val point = Point()
        // Display size in pixels; the service receives it later in onServiceConnected if both
        // values are non-zero.
        windowManager.defaultDisplay.getSize(point)
        screenWidth = point.x
        screenHeight = point.y

        with(castScreenDiscoverService) {
            setCallback(this@CastScreenActivity)
        }

        NetworkUtils.registerNetworkStatusChangedListener(this)
        // The result of the location permission request is only logged; discovery starts in
        // onStart whether or not it is granted.
        RxPermissions(this).request("android.permission.ACCESS_FINE_LOCATION")
            .observeOn(RxSchedulers.mainThread()).subscribe {
                XLog.debug(TAG, "rxPermissions:" + it)
            }


        with(usbDiscoverService) {
            // UsbAccessoryManager is initialised before the receiver is registered, and the
            // launching intent is handed over so a USB launch is processed on first creation.
            UsbAccessoryManager.init(this@CastScreenActivity)
            register()
            handleIntent(intent)
        }


        XLog.debug(TAG, "onCreate: " + this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later intents delivered to the existing instance go through the same USB handling as the
        // launching intent in onCreate.
        usbDiscoverService.handleIntent(intent)
        XLog.debug(TAG, "onNewIntent:  " + this)
    }

    private fun initViews() {
        with(findViewById<ImageView>(R.id.backIv)) {
            setOnClickListener(this@CastScreenActivity)
        }

        with(findViewById<TextView>(R.id.castHelpIv)) {
            setOnClickListener(this@CastScreenActivity)
        }


        with(findViewById<Button>(R.id.wifiSettingsBt)) {
            setOnClickListener(this@CastScreenActivity)
        }


        with(findViewById<TwinklingRefreshLayout>(R.id.refreshTtl)) {
            val headerView = SinaRefreshView(this@CastScreenActivity)
            headerView.setArrowResource(R.mipmap.icon_arrow)
            headerView.setTextColor(ContextCompat.getColor(this@CastScreenActivity, R.color.color_82869C))
            headerView.findViewById<TextView>(R.id.tv).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            setHeaderView(headerView)
            setEnableLoadmore(false)
            setMaxHeadHeight(80.0f)
            setOnRefreshListener(object : RefreshListenerAdapter() {
                // Pull-to-refresh restarts discovery, which in turn triggers onDiscoveryStarted to
                // clear the list. The header is closed after a fixed 2000 ms, whatever discovery
                // has found by then.
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                    castScreenDiscoverService.stopDiscovery()
                    castScreenDiscoverService.startDiscovery()
                    postDelayed({
                        finishRefreshing()
                    }, 2000)
                }
            })
        }

        devicesAdapter = DeviceAdapter(R.layout.item_cast_screen_device_list)
        with(devicesAdapter) {
            setOnItemClickListener(this@CastScreenActivity)
        }

        findViewById<Button>(R.id.connectBt)?.run {
            setOnClickListener(this@CastScreenActivity)
        }

        findViewById<RecyclerView>(R.id.devicesRv).run {
            layoutManager = LinearLayoutManager(this@CastScreenActivity)
            adapter = devicesAdapter
            // Adds 8 dp spacing through the fourth ItemSpaceDecoration argument; the other three
            // are 0.
            addItemDecoration(ItemSpaceDecoration(0, 0, 0, DensityUtils.dp2px(this@CastScreenActivity, 8.0f)))
        }
        // Layout the adapter shows when its data is empty.
        devicesAdapter.setEmptyView(R.layout.layout_cast_screen_no_device)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, because recording may have started or stopped while the
        // activity was in the background.
        findViewById<RecyclerView>(R.id.devicesRv).isEnabled = recordScreenService?.isRecording != true
        updateNetworkState()
    }

    override fun onStart() {
        super.onStart()
        // Starting is delayed on Android O and later, so service binding can finish after
        // discovery has already begun; onServiceConnected re-adds the active device once binding
        // completes.
        safeStartService()
        castScreenDiscoverService.startDiscovery()
        XLog.debug(TAG, "onStart: " + findViewById<RecyclerView>(R.id.devicesRv).isEnabled)
    }


    override fun onStop() {
        super.onStop()
        // Clearing cancels a pending safeStartService timer, so the service is not started after
        // the activity has gone to the background.
        compositeDisposable.clear()
        castScreenDiscoverService.stopDiscovery()
    }

    private fun requestScreenCapture() {
        // The system prompt for capture permission; its answer comes back in onActivityResult
        // under REQUEST_CODE_SCREEN_CAPTURE.
        val intent = mediaProjectionManager.createScreenCaptureIntent()
        startActivityForResult(intent, REQUEST_CODE_SCREEN_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCREEN_CAPTURE) {
            if (resultCode == RESULT_OK && data != null) {
                XLog.debug(TAG, "onActivityResult: " + data)
                // On approval the notification is shown first, then the projection is passed, and
                // recording starts with the device and audio flag chosen in toggleCast.
                recordScreenService?.showNotification()
                with(mediaProjectionManager.getMediaProjection(resultCode, data)) {
                    XLog.debug(TAG, "onActivityResult: mediaProjection " + this)
                    recordScreenService?.setMediaProjection(this)
                    recordScreenService?.startRecord(selectedDevice, withAudio)
                    XLog.debug(TAG, "onActivityResult: requestRecordSuccess")
                }

            } else {
                XLog.debug(TAG, "onActivityResult: requestRecordFail")
                // Denial or cancel dismisses the float created by createFloat, found through its
                // shared "ScreenCastFloat" tag.
                EasyFloat.dismissAppFloat("ScreenCastFloat")
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // The listener is cleared first so the service stops calling back into this destroyed
            // activity. unbindService throws IllegalArgumentException if binding never happened
            // (e.g. the timer never found the app in the foreground), and the catch absorbs it.
            recordScreenService?.setListener(null)
            usbDiscoverService.unregister()
            NetworkUtils.unregisterNetworkStatusChangedListener(this)
            unbindService(serviceConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDiscoveryStarted(serviceType: String?) {
        // Each discovery start resets the list while keeping the device of a running cast.
        // Example: casting to device A with B and C listed leaves only A, plus any unconnected USB
        // rows.
        recordScreenService?.getActiveDevice().run {
            XLog.debug(TAG, "onDiscoveryStarted:" + this + " ")
            clearDevicesExceptUsb()
            if (this != null) {
                devicesAdapter.addData(this)
            } else {
                // clearDevicesExceptUsb has already refreshed the list. It is refreshed again here
                // after 2 s, together with the head view state.
                findViewById<RecyclerView>(R.id.devicesRv).postDelayed({
                    devicesAdapter.notifyDataSetChanged()
                    updateHeadViewState()
                }, 2000)
            }
        }
    }


    /**
     * Removes every non-USB row and every USB row that reports connected, so only unconnected USB
     * devices remain.
     */
    private fun clearDevicesExceptUsb() {
        XLog.debug(TAG, "clearDevicesExceptUsb: ")
        with(devicesAdapter) {
            data.iterator().run {
                while (hasNext()) {
                    val device = next()
                    if (!device.isUsbDevice || (device.isUsbDevice && device.isConnected)) {
                        remove()
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    override fun onDiscoveryStopped() {
        XLog.debug(TAG, "onDiscoveryStopped: ")
    }

    override fun onDeviceFound(device: DeviceInfo2) {
        device.run {
            XLog.debug(TAG, "onServiceFound: $this")
            addDevice(this)
        }
    }

    /**
     * Rows are treated as duplicates when name, macAddress and port are all equal. A repeat report
     * of the same device therefore leaves the list unchanged, while the same name on a new port
     * adds a second row.
     */
    private fun addDevice(device: DeviceInfo2) {
        var isAdd = false
        devicesAdapter.data.iterator().run {
            while (hasNext()) {
                with(next()) {
                    if (name == device.name && macAddress == device.macAddress && port == device.port) {
                        isAdd = true
                        // Leaves only the run block; the isAdd check below still runs.
                        return@run
                    }
                }
            }
        }
        if (!isAdd) {
            XLog.debug(TAG, "onServiceFound: add devices")
            devicesAdapter.addData(device)
        }
        // Called even when nothing was added, so the connect button and action text follow the
        // current row count.
        updateHeadViewState()
    }

    override fun onDeviceLost(device: DeviceInfo2) {
        device.run {
            XLog.debug(TAG, "onServiceLost: $this")
            removeDevice(this)
        }

    }

    /**
     * Matching uses the name only, and only the first row with that name is removed.
     */
    private fun removeDevice(device: DeviceInfo2) {
        devicesAdapter.data.iterator().run {
            while (hasNext()) {
                val item = next()
                if (item.name == device.name) {
                    devicesAdapter.remove(item)
                    break
                }
            }
        }
        // Network state is refreshed after removal, because losing the last USB row can hide the
        // device area when Wi-Fi is absent.
        updateNetworkState()
        updateHeadViewState()
    }

    override fun onDisconnected() {
        XLog.debug(TAG, "onDisconnected: ")
        // Discovery is stopped and non-USB rows cleared only when the remaining network is not
        // Wi-Fi; USB rows stay listed.
        if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
            clearDevicesExceptUsb()
            castScreenDiscoverService.stopDiscovery()
        }
        updateNetworkState()
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        XLog.debug(TAG, "onConnected: $networkType")
        // Any new connection restarts discovery, whatever its type; updateNetworkState decides
        // what is shown.
        castScreenDiscoverService.startDiscovery()
        updateNetworkState()
    }


    private fun updateNetworkState() {
        val networkType = NetworkUtils.getNetworkType()
        val networkName = networkType.networkTypeToString(this)
        XLog.debug(TAG, "setTitle:networkType $networkType  $networkName")
        // A listed USB device keeps the device area visible even with no Wi-Fi, since USB casting
        // does not need the network.
        val hasUsbDevice = devicesAdapter.data.any { it.isUsbDevice }
        findViewById<TextView>(R.id.networkNameTv).text = getString(R.string.current_network, networkName)
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI || hasUsbDevice) {
            findViewById<View>(R.id.noNetworkView).visibility = View.GONE
            findViewById<TwinklingRefreshLayout>(R.id.refreshTtl).visibility = View.VISIBLE
            findViewById<Button>(R.id.connectBt).visibility = View.VISIBLE
            // The connect button is set to VISIBLE just above and may be hidden again here when
            // the list is empty.
            updateHeadViewState()
        } else {
            findViewById<View>(R.id.noNetworkView).visibility = View.VISIBLE
            findViewById<TwinklingRefreshLayout>(R.id.refreshTtl).visibility = View.INVISIBLE
            findViewById<Button>(R.id.connectBt).visibility = View.INVISIBLE
        }
        // Runs in both branches, so button text and background always match the service's
        // recording state.
        updateConnectState()
    }

    private fun updateHeadViewState() {
        XLog.debug(TAG, "setHeadViewState: " + devicesAdapter.data.size)
        // Example: one row shows the connect button and action text; zero rows makes both GONE,
        // which also frees their layout space.
        if (devicesAdapter.data.size > 0) {
            findViewById<Button>(R.id.connectBt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.actionTv).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.connectBt).visibility = View.GONE
            findViewById<TextView>(R.id.actionTv).visibility = View.GONE
        }
    }

    private fun updateConnectState() {
        XLog.debug(TAG, "setConnectState: " + recordScreenService?.isRecording)
        if (recordScreenService?.isRecording == true) {
            findViewById<Button>(R.id.connectBt)?.run {
                background = connectedBg
                text = getString(R.string.to_disconnect)
            }


            val device = recordScreenService?.getActiveDevice()?.run {
                this
            }
            with(device) {
                // While recording, the row whose macAddress matches the service's active device is
                // marked checked, so the running target stays highlighted after a list rebuild.
                val selectDevice = devicesAdapter.data.firstOrNull { it.macAddress == this?.macAddress }
                if (selectDevice != null) {
                    selectDevice.check = true
                    devicesAdapter.notifyDataSetChanged()
                }
                return
            }

        } else {
            findViewById<Button>(R.id.connectBt)?.run {
                background = disconnectBg
                text = getString(R.string.to_cast_screen)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.backIv -> {
                onBackPressed()
            }
            R.id.connectBt -> {
                toggleCast()
            }
            R.id.castHelpIv -> {
                CastScreenHelpActivity.start(this)
            }
            R.id.wifiSettingsBt -> {
                startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            }
            else -> {
            }
        }
    }

    private fun toggleCast() {
        // Null service counts as not recording, so a tap before binding takes the start path.
        if (recordScreenService?.isRecording != true) {
            // The target is the first checked row; onItemClick keeps at most one row checked.
            with(devicesAdapter.data.firstOrNull { it.check }) {
                if (this != null) {
                    // The float is created before the capture prompt, and onActivityResult
                    // dismisses it if the prompt is refused.
                    createFloat()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isVoiceSupport) {
                        //Android 10 屏幕投影
                        //添加录音权限请求
                        RxPermissions(this@CastScreenActivity).request(Manifest.permission.RECORD_AUDIO).subscribe {
                            // Denied audio permission still casts, without sound, after showing a
                            // toast.
                            if (!it) {
                                withAudio = false
                                showToast(getString(R.string.no_audio_permission))
                            } else {
                                withAudio = true
                            }
                            requestScreenCapture()
                            // Set right after the prompt is launched; onActivityResult arrives
                            // later on the main thread, so it always sees this value.
                            selectedDevice = this
                        }
                    } else {
                        withAudio = false
                        requestScreenCapture()
                        selectedDevice = this
                    }

                } else {
                    showToast(getString(R.string.select_device_first))
                }
            }
            return
        } else {
            // The active device is read first, then recording stops. A USB target is removed from
            // the list afterwards, while a network target stays listed.
            val device = recordScreenService?.getActiveDevice()
            recordScreenService?.stopRecord()
            updateConnectState()
            device?.run {
                if (isUsbDevice) {
                    removeDevice(this)
                }
            }
        }

    }

    var selectedDevice: DeviceInfo2? = null

    private fun createFloat() {
        // A non-draggable float built from layout_one_pixel, shown in ALL_TIME mode at top-left
        // with a 100 px vertical offset. Its tag must match the one onActivityResult dismisses.
        EasyFloat.with(this)
            .setLayout(R.layout.layout_one_pixel)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setTag("ScreenCastFloat")
            .setDragEnable(false)
            .setGravity(Gravity.TOP or Gravity.LEFT, 0, 100)
            .registerCallback {
                createResult { isCreated, msg, view ->

                }

                show {

                }

                hide {

                }

                dismiss {

                }
            }
            .show()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        XLog.debug(TAG, "onItemChildClick: ")
        val recordingDevice = recordScreenService?.getActiveDevice().run {
            this
        }
        XLog.debug(TAG, "onItemClick:$recordingDevice")
        // The bounds check drops clicks whose position is outside the current data, e.g. a click
        // delivered after the row was removed.
        if (position >= 0 && position < devicesAdapter.data.size) {
            with(devicesAdapter.getItem(position)) {
                // Selection is single: every row is unchecked before the tapped one is checked.
                // Example: while casting to A, tapping B only shows a toast; tapping A keeps A
                // selected.
                if (recordingDevice == null || recordingDevice.macAddress == this.macAddress) {
                    devicesAdapter.data.forEach {
                        it.check = false
                    }
                    check = true
                    devicesAdapter.notifyDataSetChanged()
                } else {
                    showToast(getString(R.string.disconnect_before_switching_devices))
                }
            }
        }
    }


    override fun onDeviceDisconnected(device: DeviceInfo2?) {
        // The list is enabled again because no cast is running, reversing the disable applied in
        // onServiceConnected and onResume.
        findViewById<RecyclerView>(R.id.devicesRv).isEnabled = true
        if (device != null && device.isUsbDevice) {
            // Only USB devices are dropped from the list on disconnect; network devices stay
            // selectable.
            removeDevice(device)
        }
        updateNetworkState()

        // The service is told to stop recording after the view state has been updated.
        recordScreenService?.stopRecord()
    }

    /**
     * Holds only the safeStartService timer subscription; it is cleared in onStop and after a
     * successful start.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private fun safeStartService() {
        XLog.debug(TAG, "safeStartService: " + this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Start and bind the service only once the app is in the foreground
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(object : CompatObserver<Long>() {
                override fun onSubscribeCompat(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNextCompat(o: Long) {
                    val foregroundOK = DeviceUtils.isAppInForeground(this@CastScreenActivity)
                    XLog.debug(TAG, "onNext: " + this@CastScreenActivity)
                    XLog.debug(TAG, "onNext: foreground " + foregroundOK)

                    if (foregroundOK) {
                        try {
                            // The service is started as well as bound, so it is not tied to this
                            // activity's binding alone. Binding is skipped once onServiceConnected
                            // has stored the instance.
                            startService(Intent(this@CastScreenActivity, RecordScreenService::class.java))
                            if (recordScreenService == null)
                                bindService(Intent(this@CastScreenActivity, RecordScreenService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
                            // Clearing here releases the finished timer; onStop clearing it again
                            // is harmless.
                            compositeDisposable.clear()
                        } catch (e: Exception) {
                        }

                    }

                }
            })
        } else {
            // Before Android O the service is started and bound right away, with no foreground
            // check.
            startService(Intent(this, RecordScreenService::class.java))
            if (recordScreenService == null)
                bindService(Intent(this, RecordScreenService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

        }
    }

    override fun startSending() {
    }

    override fun stopSending() {
    }


}
