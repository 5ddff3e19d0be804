package com.dalsaria.remotecontroller.loadsir;

import com.dalsaria.remotecontroller.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The loading page.
 */
public class LoadingCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_loading;
    }
}
