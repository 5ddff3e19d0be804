package com.dalsaria.remotecontroller.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;

/**
 * Base of the message review screens: a title bar with a back icon above the subclass layout
 * (getLayoutId), titled getTitleText(). Subclasses that override onClick call super to keep the
 * back icon working.
 */
public abstract class BaseTitleActivity extends BaseWithoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tool_bar);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        FrameLayout content = findViewById(R.id.fl_content);
        content.removeAllViews();
        LayoutInflater.from(this).inflate(getLayoutId(), content);
        findViewById(R.id.iv_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (R.id.iv_start == view.getId()) {
            finish();
        }
    }

    public abstract String getTitleText();

    public abstract int getLayoutId();
}
