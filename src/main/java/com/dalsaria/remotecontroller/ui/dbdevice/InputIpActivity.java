/*
 * Lets the user type an IP address and connect to it. A valid address is formatted with the string
 * 6689 into the device_url string and saved under key_long_connect_url. After that,
 * WanConnectionManager is asked to connect.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StringFormatUtils;

public class InputIpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_ip);

        EditText ip = findViewById(R.id.ip);

        Button connectButton = findViewById(R.id.connectBtn);

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only input that passes the IP check is saved; anything else shows a toast, saves
                // nothing and starts no connection.
                if (StringFormatUtils.isIpAddress(ip.getText().toString())) {
                    // The URL is saved before connect() is called, so the stored value is already
                    // updated when the connection starts.
                    SpUtils.putDefaultString("key_long_connect_url", String.format(getString(R.string.device_url), ip.getText().toString(), "6689"));
                    WanConnectionManager.getInstance().connect();
                } else {
                    showToast("");
                }
            }
        });
    }
}
