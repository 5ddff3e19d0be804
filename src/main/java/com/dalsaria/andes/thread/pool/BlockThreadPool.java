/*
 * Wraps a ThreadPoolExecutor whose rejection handler applies back-pressure. When threads and queue
 * are full, a submission waits up to BLOCK_TIME for queue room, and otherwise runs on the
 * submitting thread. The symbol given to the constructor only labels the worker thread names.
 */
package com.dalsaria.andes.thread.pool;

import android.text.TextUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BlockThreadPool {

    private String symbol = "BlockThreadPool";
    //阻塞时长
    private final int BLOCK_TIME = 200;
    //基本数量
    private final int CORE_POOL_SIZE = 4;
    //最大
    private final int MAX_POOL_SIZE = 16;
    //超时时间
    private final int KEEP_ALIVE_TIME = 30000;
    //时间单位
    private final TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;
    /**
     * By ThreadPoolExecutor rules, tasks first fill the 4 core threads, then the 20-slot queue,
     * then extra threads up to 16. With long-running tasks, the 37th quick submission (4 + 20 + 12
     * accepted) reaches the rejection handler.
     */
    private ThreadPoolExecutor threadPoolExecutor;

    public BlockThreadPool(String symbol) {
        // A null or empty symbol keeps the default name.
        if (!TextUtils.isEmpty(symbol)) {
            this.symbol = symbol;
        }
        //创建对象
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TIME_UNIT, new ArrayBlockingQueue(20),
                new BLockThreadFactory(), new BlockRejectedExcutionHandler());
    }

    /**
     * 关闭线程池
     */
    public void shutDown() {
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * 任务处理
     * @param runnable
     */
    public void execute(Runnable runnable) {
        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(runnable);
        }
    }

    private class BLockThreadFactory implements ThreadFactory {
        private AtomicInteger count = new AtomicInteger(0);
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setPriority(Thread.NORM_PRIORITY);
            // The counter starts at 1 for each pool, giving names like com.dalsaria.andes-LAN-1,
            // then -LAN-2.
            thread.setName("com.dalsaria.andes-" + symbol + "-" + count.addAndGet(1));
            return thread;
        }
    }

    private class BlockRejectedExcutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                // If room appears within 200 ms, the task is queued normally. Otherwise, unless
                // the pool is shut down, it runs synchronously on the caller's thread, which slows
                // the producer. After shutdown, a task that cannot be queued is dropped.
                if (!executor.getQueue().offer(r, BLOCK_TIME, TIME_UNIT) && !executor.isShutdown()) {
                    r.run();
                }
            } catch (InterruptedException e) {
                // On interrupt the task is neither queued nor run, and catching the exception
                // leaves the interrupt status cleared.
                e.printStackTrace();
            }
        }
    }

}
