package com.dalsaria.remotecontroller.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.widget.CustomTitleBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import butterknife.ButterKnife;

/**
 * Base of the box list screens (4K cache, APK upload, screen saver): a title bar (its back icon
 * finishes) above the subclass layout (getLayoutId), which is bound with ButterKnife. The content
 * is registered with LoadSir; a reload tap calls reloadData. initData and reloadData are hooks.
 */
public abstract class BaseActivity2 extends BaseWithoutActivity {
    protected CustomTitleBar titleBar;
    protected View baseBackView;
    protected View baseTitleView;
    protected LoadService baseLoadService;
    protected LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_loadsir);
        titleBar = findViewById(R.id.title_bar);
        baseTitleView = titleBar;
        baseBackView = findViewById(R.id.divider);
        FrameLayout content = findViewById(R.id.fl_content);
        content.removeAllViews();
        LayoutInflater.from(this).inflate(getLayoutId(), content);
        ButterKnife.bind(this);
        titleBar.setXFun1(() -> finish());
        baseLoadService = LoadSir.getDefault().register(content, (Callback.OnReloadListener) v -> reloadData());
        loadService = baseLoadService;
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public void reloadData() {
    }
}
