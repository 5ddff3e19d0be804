// Stand-in for LoadSir (com.kingja.loadsir, not served by any registry), written from this program's
// callers: a registered view gets a container that shows either the view (SuccessCallback) or the
// layout of one of the registered Callbacks (loading, empty, error pages); tapping such a page reloads.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout loadLayout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCallback(callback));
            return;
        }
        View page = SuccessCallback.class == callback ? null : page(callback);
        target.setVisibility(page == null ? View.VISIBLE : View.INVISIBLE);
        for (View each : pages.values()) {
            each.setVisibility(each == page ? View.VISIBLE : View.GONE);
        }
    }

    private View page(Class<? extends Callback> callback) {
        View page = pages.get(callback);
        if (page != null) {
            return page;
        }
        for (Callback each : callbacks) {
            if (each.getClass() == callback) {
                page = LayoutInflater.from(target.getContext()).inflate(each.getLayoutId(), loadLayout, false);
                page.setOnClickListener(v -> {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                });
                loadLayout.addView(page);
                pages.put(callback, page);
                return page;
            }
        }
        throw new IllegalArgumentException("callback not registered with LoadSir: " + callback.getName());
    }
}
