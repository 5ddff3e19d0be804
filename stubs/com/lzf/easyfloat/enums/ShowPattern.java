// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry), written from this program's
// callers: an app-wide floating view, kept on top of each resumed Activity (except filtered ones)
// inside the Activity's content, so it needs no overlay permission.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Only on the Activity that created it. */
    CURRENT_ACTIVITY,
    /** On every Activity while the app is in the foreground. */
    FOREGROUND,
    /** On every Activity, also while the app is in the background (here: every resumed Activity). */
    ALL_TIME
}
