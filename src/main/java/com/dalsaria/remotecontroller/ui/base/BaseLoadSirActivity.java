/*
 * Base activity that places a subclass's layout inside a shared frame under a title bar and wraps
 * that frame in a LoadSir service, which starts in the loading state. The title bar's action
 * finishes the activity, and a reload request from a LoadSir callback calls onRetry, where
 * subclasses fetch their data again.
 */
package com.dalsaria.remotecontroller.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

public abstract class BaseLoadSirActivity extends BaseWithControllerActivity {

    protected CustomTitleBar titleBar;
    FrameLayout contentLayout;
    protected LoadService loadService;
    protected View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_loadsir);
        titleBar = findViewById(R.id.title_bar);
        divider = findViewById(R.id.divider);
        contentLayout = findViewById(R.id.fl_content);
        // Clears whatever the shared layout placed in the frame, so only the subclass layout is
        // inside it.
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(getContentLayoutId(), contentLayout);
        // Binding after inflation lets ButterKnife find views from the subclass layout as well.
        ButterKnife.bind(this);

        titleBar.setXFun1(() -> finish());
        loadService = LoadSir.getDefault().register(contentLayout, (Callback.OnReloadListener) v -> onRetry());
        // The content stays hidden behind the loading callback until a subclass switches
        // loadService to another callback or to success.
        loadService.showCallback(LoadingCallBack.class);
    }

    public abstract int getContentLayoutId();

    public abstract void onRetry();
}
