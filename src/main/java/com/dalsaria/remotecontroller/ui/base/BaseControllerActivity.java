package com.dalsaria.remotecontroller.ui.base;

/**
 * Base of the settings screens: BaseWithoutActivity's viewer, loading dialog, toasts and injection.
 */
public class BaseControllerActivity extends BaseWithoutActivity {
}
