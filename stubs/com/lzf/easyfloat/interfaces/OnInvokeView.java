// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry), written from this program's
// callers: an app-wide floating view, kept on top of each resumed Activity (except filtered ones)
// inside the Activity's content, so it needs no overlay permission.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
