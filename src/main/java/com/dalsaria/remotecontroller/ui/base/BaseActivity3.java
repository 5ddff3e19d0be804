package com.dalsaria.remotecontroller.ui.base;

/**
 * Base of the 3.2.0 screens (the main screen among them): BaseWithoutActivity's viewer, loading
 * dialog, toasts, permissions and injection.
 */
public class BaseActivity3 extends BaseWithoutActivity {
}
