// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by any registry), written
// from this program's callers: pull down to refresh, pull up (or reach the end) to load more.
// The footer the callers use under this name: a spinner shown while more is loading.
package com.lcodecore.tkrefreshlayout.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class b_2 extends FrameLayout implements IBottomView {
    private final ProgressBar progressBar;

    public b_2(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish() {
        progressBar.setVisibility(INVISIBLE);
    }
}
