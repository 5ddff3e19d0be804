// Stand-in for FloatingView (com.imuxuan.floatingview, not served by any registry), written from this
// program's callers, under the names they use: one round floating button that is attached to the
// current Activity's content, can be dragged, snaps to the nearer side when let go, and reports clicks.
// The click listener of the floating button.
package com.imuxuan.floatingview;

public interface d {
    void a(b_2 magnetView);
}
