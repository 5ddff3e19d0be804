/*
 * Base for objects that create a view holder inside a given parent view; subclasses must supply
 * that creation, while the parent attach and detach hooks do nothing unless overridden.
 */
package com.wangjie.seizerecyclerview.attacher;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;

public abstract class ViewHolderOwner {
    private static final String TAG = ViewHolderOwner.class.getSimpleName();

    protected Context context;

    public ViewHolderOwner(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder createViewHolder(ViewGroup parent);

    public void onParentViewAttachedToWindow() {
    }

    public void onParentViewDetachedFromWindow() {
    }
}
