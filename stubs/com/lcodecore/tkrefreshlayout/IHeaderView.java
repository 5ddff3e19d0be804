// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by any registry), written
// from this program's callers: pull down to refresh, pull up (or reach the end) to load more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** fraction = pulled distance / header height (1 or more means "release to refresh"). */
    void onPullingDown(float fraction);

    void startAnim();

    void onFinish();
}
