/*
 * Posts runnables to a Handler while the queued message holds them only weakly. Each post links a
 * node that holds the runnable strongly into a doubly linked list reachable from head, and the
 * queued Task sees the node and runnable only through weak references. When the Task runs it
 * unlinks its node and then runs the runnable; if the poster and its list have been collected
 * first, the Task finds cleared references and does nothing.
 */
package com.dalsaria.castscreen.codec;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeRunnablePoster {
    private final SafeRunnablePoster.CallbackHandler handler;
    /**
     * One lock shared by head and every node, so list changes from posting threads and from the
     * Looper thread are serialized.
     */
    private Lock lock = new ReentrantLock();
    private final Handler.Callback callback = null;

    /**
     * Sentinel with no runnable; new nodes go in just before it, so pending nodes hang off
     * head.prev and head.next stays null.
     */
    final SafeRunnablePoster.RunnableNode head = new SafeRunnablePoster.RunnableNode(lock, (Runnable) null);

    /**
     * The Handler is bound to the Looper of the thread calling this constructor, which must have
     * one or the Handler constructor throws.
     */
    public SafeRunnablePoster() {
        this.handler = new SafeRunnablePoster.CallbackHandler();
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(this.wrap(runnable));
    }

    /**
     * Null runnables are rejected before anything is linked, and the node is linked before its
     * Task is posted, so the Task finds it in the list when it runs.
     */
    private SafeRunnablePoster.Task wrap(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can\'t be null");
        } else {
            SafeRunnablePoster.RunnableNode node = new SafeRunnablePoster.RunnableNode(this.lock, runnable);
            this.head.insertBefore(node);
            return node.task;
        }
    }

    /**
     * List entry whose strong fields keep the runnable and its Task reachable from head while the
     * message is queued.
     */
    static class RunnableNode {
        final Runnable runnable;
        final SafeRunnablePoster.Task task;
        SafeRunnablePoster.RunnableNode next;
        SafeRunnablePoster.RunnableNode prev;

        Lock lock;

        public RunnableNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.task = new SafeRunnablePoster.Task(new WeakReference(runnable), new WeakReference(this));
        }

        /**
         * Joins the neighbours under the shared lock and clears its own links, so a second call
         * leaves the list unchanged.
         */
        public SafeRunnablePoster.Task remove() {
            this.lock.lock();

            try {
                if (this.next != null) {
                    this.next.prev = this.prev;
                }

                if (this.prev != null) {
                    this.prev.next = this.next;
                }

                this.next = null;
                this.prev = null;
            } finally {
                this.lock.unlock();
            }

            return this.task;
        }

        /**
         * Links node between this node and its current predecessor; wrap calls it only on head, so
         * nodes line up in post order just before the sentinel.
         */
        public void insertBefore(SafeRunnablePoster.RunnableNode node) {
            this.lock.lock();

            try {
                if (this.prev != null) {
                    this.prev.next = node;
                }

                node.prev = this.prev;
                this.prev = node;
                node.next = this;
            } finally {
                this.lock.unlock();
            }

        }
    }

    static class Task implements Runnable {
        private final WeakReference<RunnableNode> nodeRef;
        private final WeakReference<Runnable> runnableRef;

        Task(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        /**
         * Both references are read first and the node is unlinked before the runnable runs, so the
         * node leaves the list even when the runnable throws.
         */
        public void run() {
            Runnable runnable = this.runnableRef.get();
            RunnableNode node = this.nodeRef.get();
            if (node != null) {
                node.remove();
            }

            if (runnable != null) {
                runnable.run();
            }

        }
    }

    /**
     * Handler without a message callback: callbackRef is always null, so handleMessage does
     * nothing, and posted Tasks are run by Handler's own dispatch rather than through
     * handleMessage.
     */
    private static class CallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        public CallbackHandler() {
            this.callbackRef = null;
        }

        public void handleMessage(Message msg) {
            if (this.callbackRef != null) {
                Handler.Callback callback = this.callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }
}
