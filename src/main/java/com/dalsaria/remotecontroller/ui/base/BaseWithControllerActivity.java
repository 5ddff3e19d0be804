package com.dalsaria.remotecontroller.ui.base;

/**
 * Base of the box tool screens and of BaseLoadSirActivity: BaseWithoutActivity's viewer, loading
 * dialog, toasts and injection.
 */
public class BaseWithControllerActivity extends BaseWithoutActivity {
}
