/*
 * Base activity that lays out a toolbar with a title and a start icon above a content frame, fills
 * the frame with the subclass's layout and sets the title from getTitleText. Tapping the start
 * icon finishes the activity.
 */
package com.dalsaria.remotecontroller.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;

/**
 * @Description 带toolbar的基类
 */
public abstract class BaseToolBarActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout toolBar;
    private TextView title;
    private ImageView startView;
    private FrameLayout contentParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tool_bar);
        toolBar = findViewById(R.id.rl_tool_bar_root);
        title = findViewById(R.id.tv_title);
        contentParent = findViewById(R.id.fl_content);
        startView = findViewById(R.id.iv_start);
        // getTitleText runs inside super.onCreate, before the rest of a subclass's onCreate, so it
        // must not rely on fields the subclass sets there.
        title.setText(getTitleText());
        contentParent.removeAllViews();
        LayoutInflater.from(this).inflate(getContentLayoutId(), contentParent);
        // This activity is the click listener, so a subclass that overrides onClick must call
        // super to keep the start icon closing the screen.
        startView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (R.id.iv_start == view.getId()) {
            this.finish();
        }
    }

    public abstract String  getTitleText();

    public abstract int getContentLayoutId();
}
