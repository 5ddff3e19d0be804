/*
 * Holds one process-wide set of executors: two independent bounded pools stored under the LAN and
 * WAN keys, plus a single-thread scheduled executor. Callers reach all three through get().
 * Everything is built once in the private constructor, and the map is only read after that.
 */
package com.dalsaria.andes.thread;

import com.dalsaria.andes.thread.pool.BlockThreadPool;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 描述: 技术统一线程池使用
 *
 */
public final class AndesThreadPool {
    private final String LAN = "LAN";
    private final String WAN = "WAN";
    private HashMap<String, BlockThreadPool> hashMap;
    private final  ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

    /**
     * Holder's static field is initialised when Holder is first loaded, on the first get() call.
     * JVM class initialisation therefore creates the instance lazily and exactly once.
     */
    private static class Holder {
        private static AndesThreadPool instance = new AndesThreadPool();
    }

    public static AndesThreadPool get() {
        return Holder.instance;
    }

    private AndesThreadPool() {
        hashMap = new HashMap<>(2);
        hashMap.put(LAN, new BlockThreadPool(LAN));
        hashMap.put(WAN, new BlockThreadPool(WAN));
        // One core thread means scheduled tasks run one at a time, in due-time order.
        BasicThreadFactory factory = new BasicThreadFactory.DefaultThreadBuilder().build();
        scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, factory);
    }

    public BlockThreadPool LAN() {
        return hashMap.get(LAN);
    }

    public BlockThreadPool WAN() {
        return hashMap.get(WAN);
    }

    public ScheduledThreadPoolExecutor getScheduled() {
        return scheduledThreadPoolExecutor;
    }
}
