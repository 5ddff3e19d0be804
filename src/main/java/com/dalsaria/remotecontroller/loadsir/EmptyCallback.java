package com.dalsaria.remotecontroller.loadsir;

import com.dalsaria.remotecontroller.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The empty page of a list (nothing to show).
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_empty;
    }
}
