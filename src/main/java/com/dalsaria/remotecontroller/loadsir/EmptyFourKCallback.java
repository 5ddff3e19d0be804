package com.dalsaria.remotecontroller.loadsir;

import com.dalsaria.remotecontroller.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The empty page of the 4K cache list.
 */
public class EmptyFourKCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_empty_4k;
    }
}
