package com.dalsaria.palaemon.interfaces;

import android.view.View;

/**
 * Told when a focus-managed view gains or loses focus.
 */
public interface PalaemonFocusListener {
    void onPalaemonFocusListener(View view, boolean hasFocus);
}
