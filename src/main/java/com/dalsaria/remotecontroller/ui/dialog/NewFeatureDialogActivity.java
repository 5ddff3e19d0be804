/*
 * Shows a full-screen image for a new feature, loaded from the extra_pic_url extra, with a close
 * button. Tapping the image opens the extra_url page in WebViewWithControllerActivity with a
 * title, then closes this screen. Every close uses the slide-out animation set in finish.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;

public class NewFeatureDialogActivity extends BaseActivity {
    // 图片url
    private String picUrl;
    // h5链接
    private String url;
    private ImageView picView;
    private ImageView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_feature_dialog);
        StatusBarUtil.setStatusBarMode(this, true);
        //接收传递的参数
        if (getIntent().hasExtra("extra_pic_url")) {
            picUrl = getIntent().getStringExtra("extra_pic_url");
        }
        if (getIntent().hasExtra("extra_url")) {
            url = getIntent().getStringExtra("extra_url");
        }
        // finish only schedules the close and does not leave this method, so the views and the
        // image request below are still set up.
        if (TextUtils.isEmpty(picUrl) || TextUtils.isEmpty(url)) {
            Log.e("NewFeatureDialog", "picUrl or url is empty");
            finish();
        }
        // Views are looked up after setContentView. The Glide request below turns off both memory
        // and disk caching, so each opening downloads picUrl again instead of reusing a cached
        // copy.
        picView = findViewById(R.id.iv_pic);
        closeView = findViewById(R.id.iv_close);
        //设置图片数据源
        GlideApp.with(this)
                .load(picUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(picView);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //图片点击跳转
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the url, is_show_title set to true and the new_feature_title string as
                // the page title. This screen then finishes, so going back from the web page skips
                // it.
                Intent intent = new Intent();
                intent.setClass(NewFeatureDialogActivity.this, WebViewWithControllerActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("is_show_title", true);
                intent.putExtra("title", getString(R.string.new_feature_title));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Stretches the window to match the parent in both directions on every resume, before
     * super.onResume. The cast is needed because the WindowManager.LayoutParams from getAttributes
     * is held here as its ViewGroup.LayoutParams supertype.
     */
    @Override
    protected void onResume() {
        ViewGroup.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();
    }

    /**
     * Requesting the exit animation here applies it to both the close button and the image tap.
     */
    @Override
    public void finish() {
        overridePendingTransition(0, R.anim.slide_out_bottom);
        super.finish();
    }
}
