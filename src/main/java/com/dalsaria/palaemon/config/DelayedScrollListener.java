/*
 * Debounces RecyclerView scroll-state changes. Each change removes the check posted for the
 * previous change and posts a new one 50 ms later. That check calls onScrollSettled only if the
 * view is still in the reported state. Subclasses override onScrollSettled, and the posted
 * runnable holds the listener and the view only weakly, so a pending post does not keep either
 * reachable.
 */
package com.dalsaria.palaemon.config;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 定义RecyclerView滚动事件监听器, 在OnScrollStateChange状态下等待一段时间后再触发事件
 */
public class DelayedScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Only the most recently posted check is kept, so the next state change can remove it before
     * it runs.
     */
    private ScrollCheckRunnable pendingTask;

    public DelayedScrollListener() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        //取消之前未执行的任务
        recyclerView.removeCallbacks(pendingTask);

        pendingTask = new ScrollCheckRunnable(this, recyclerView);
        pendingTask.setTargetState(newState);

        // Example: IDLE, then DRAGGING, then SETTLING within 50 ms leaves only the SETTLING check
        // queued, and it fires only if the view is still settling when it runs.
        recyclerView.postDelayed(pendingTask, 50);
    }

    /**
     * Hook for subclasses, empty here. It runs on the view's UI thread through postDelayed and
     * receives the state that still held 50 ms after it was reported.
     */
    public void onScrollSettled(RecyclerView recyclerView, int newState) {

    }

    private static class ScrollCheckRunnable implements Runnable {

        private final WeakReference<RecyclerView> viewRef;
        private final WeakReference<DelayedScrollListener> listenerRef;
        private int targetState;

        ScrollCheckRunnable(DelayedScrollListener listener, RecyclerView view) {
            listenerRef = new WeakReference<>(listener);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            DelayedScrollListener listener = listenerRef.get();
            if (listener == null) {
                return;
            }

            RecyclerView recyclerView = viewRef.get();
            if (recyclerView == null) {
                return;
            }

            //确认当前Rv状态
            int state = recyclerView.getScrollState();
            // A differing state means a newer change has already queued its own check, so this one
            // drops out silently.
            if (state != targetState) {
                return;
            }

            listener.onScrollSettled(recyclerView, targetState);
        }

        public void setTargetState(int newState) {
            targetState = newState;
        }
    }
}
