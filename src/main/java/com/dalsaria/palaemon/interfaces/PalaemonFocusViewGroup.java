package com.dalsaria.palaemon.interfaces;

import android.view.View;

import com.dalsaria.palaemon.entity.FocusedBgResource;

/**
 * A layout that moves the focus by direction keys to given neighbours, grows and shows a highlight.
 */
public interface PalaemonFocusViewGroup extends PalaemonScaleView {
    void requestPalaemonFocus();

    /** Moves the focus left; true when it moved. */
    boolean left();

    boolean up();

    boolean right();

    boolean down();

    void setFocusLeftId(int id);

    void setFocusLeftView(View view);

    void setFocusRightId(int id);

    void setFocusRightView(View view);

    void setFocusUpId(int id);

    void setFocusUpView(View view);

    void setFocusDownId(int id);

    void setFocusDownView(View view);

    void setOnPalaemonFocusListener(PalaemonFocusListener listener);

    void setOnFocusRatio(float focusRatio);

    void setOnFocusBgRes(FocusedBgResource focusedBgResource);
}
