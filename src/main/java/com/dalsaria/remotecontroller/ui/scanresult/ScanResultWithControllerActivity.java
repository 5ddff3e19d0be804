/*
 * Shows the scan result layout and closes the screen when its back image is tapped.
 */
package com.dalsaria.remotecontroller.ui.scanresult;

import android.os.Bundle;
import android.view.View;

import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;

public class ScanResultWithControllerActivity extends BaseActivity3 implements View.OnClickListener {

    private DBImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        // This has to follow setContentView, because findViewById searches the layout inflated
        // there.
        initViews();
    }

    private void initViews() {
        backImage = findViewById(R.id.activity_scan_result_back_img);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the back image is registered with this listener, so any other id falls through with
        // no effect.
        switch (v.getId()) {
            case R.id.activity_scan_result_back_img:
                finish();
                break;
        }
    }
}
