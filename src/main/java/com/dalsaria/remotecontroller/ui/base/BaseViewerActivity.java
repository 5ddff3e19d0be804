package com.dalsaria.remotecontroller.ui.base;

/**
 * Base of plain viewer screens: BaseWithoutActivity's viewer, toasts and injection.
 */
public class BaseViewerActivity extends BaseWithoutActivity {
}
