package com.dalsaria.remotecontroller.loadsir;

import com.dalsaria.remotecontroller.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The empty page of the APK upload list.
 */
public class EmptyUploadApkCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_empty_upload_apk;
    }
}
