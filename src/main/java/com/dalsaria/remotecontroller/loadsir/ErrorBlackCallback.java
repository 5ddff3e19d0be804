package com.dalsaria.remotecontroller.loadsir;

import com.dalsaria.remotecontroller.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The load-failed page on a dark screen; a tap reloads.
 */
public class ErrorBlackCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_error_black;
    }
}
