// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry), written from this program's
// callers: an app-wide floating view, kept on top of each resumed Activity (except filtered ones)
// inside the Activity's content, so it needs no overlay permission.
// Fades the float in when it appears.
package com.lzf.easyfloat.anim;

import android.view.View;

public class DefaultAnimator {
    public void enterAnim(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
