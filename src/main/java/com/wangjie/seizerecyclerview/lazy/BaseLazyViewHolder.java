/*
 * Splits binding into two stages: the regular bind only clears a flag, and the subclass's lazy
 * bind runs later, when onLazyBindViewHolder() is called, with the holder's current seize
 * position.
 */
package com.wangjie.seizerecyclerview.lazy;

import android.view.View;

import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public abstract class BaseLazyViewHolder extends BaseViewHolder {

    public BaseLazyViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        // Being final, this cannot be overridden to skip the reset; clearing the flag lets the
        // next lazy-bind call run again after each rebind.
        lazeBind = false;
    }

    public final void onLazyBindViewHolder() {
        onLazyBindViewHolder1(this, getSeizePosition());
    }

    public abstract void onInstantBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition);

    public abstract void onLazyBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition);

    public void onUnbindView() {

    }

    private boolean lazeBind;

    // Runs the lazy bind at most once until the next onBindViewHolder resets the flag.
    private void onLazyBindViewHolder1(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        if (lazeBind) return;
        lazeBind = true;
        onLazyBindViewHolder(viewHolder, seizePosition);
    }

}
