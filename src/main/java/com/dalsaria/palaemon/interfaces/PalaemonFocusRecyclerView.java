/*
 * Adds to the focus view-group contract a setter for a RecyclerFocusDelegate key interceptor.
 */
package com.dalsaria.palaemon.interfaces;

import com.dalsaria.palaemon.delegate.RecyclerFocusDelegate;

public interface PalaemonFocusRecyclerView extends PalaemonFocusViewGroup {

    void setOnRecyclerViewPalaomenListener(RecyclerFocusDelegate.KeyInterceptor keyInterceptor);

}
