package com.dalsaria.palaemon.interfaces;

import android.view.KeyEvent;
import android.view.View;

/**
 * Asked first about a direction key on a focus-managed view; true when it handled the key.
 */
public interface PalaemonKeyListener {
    boolean onPalaemonKeyListener(View view, int keyCode, KeyEvent event);
}
