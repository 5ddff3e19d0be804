package com.dalsaria.palaemon.interfaces;

import com.dalsaria.palaemon.entity.FocusedBgResource;

/**
 * A view that grows by a ratio and shows a highlight when focused.
 */
public interface PalaemonScaleView {
    float getOnFocusRatio();

    FocusedBgResource getOnFocusBgRes();
}
