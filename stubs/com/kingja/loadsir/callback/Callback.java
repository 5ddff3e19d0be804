// Stand-in for LoadSir (com.kingja.loadsir, not served by any registry), written from this program's
// callers: a registered view gets a container that shows either the view (SuccessCallback) or the
// layout of one of the registered Callbacks (loading, empty, error pages); tapping such a page reloads.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout of this page. */
    protected abstract int onCreateView();

    public int getLayoutId() {
        return onCreateView();
    }
}
