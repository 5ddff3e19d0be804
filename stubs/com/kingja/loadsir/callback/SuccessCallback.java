// Stand-in for LoadSir (com.kingja.loadsir, not served by any registry), written from this program's
// callers: a registered view gets a container that shows either the view (SuccessCallback) or the
// layout of one of the registered Callbacks (loading, empty, error pages); tapping such a page reloads.
// Shows the registered view itself.
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
