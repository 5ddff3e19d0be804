// Plain stand-in for the DCA SDK's (not served) second-level web page screen, written from this
// program's callers: it shows the page given under PARAM_URL.
package com.quavador.dca.web.skill;

import android.app.Activity;
import android.os.Bundle;

import com.quavador.dca.web.CustomWebview;

public class SkillTwoLevelActivity extends Activity {
    public static final String PARAM_URL = "url";
    public static final String PARAM_THEME_COLOR = "themeColor";
    public static final String PARAM_TITLE_TEXT_COLOR = "titleTextColor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomWebview webView = new CustomWebview(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }
}
