package com.dalsaria.remotecontroller.ui.base;

/**
 * Base of the screens of the 2.5.1 layer: BaseWithoutActivity's viewer, loading dialog, toasts,
 * permissions and injection.
 */
public class BaseActivity extends BaseWithoutActivity {
}
