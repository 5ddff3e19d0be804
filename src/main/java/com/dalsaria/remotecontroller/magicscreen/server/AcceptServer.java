/*
 * Base type for servers that accept device connections. Subclasses implement start, stop and
 * disconnect, report connections through the listener field, and take connection ids from one
 * shared counter.
 */
package com.dalsaria.remotecontroller.magicscreen.server;

import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 *  简单限定一个 Server 工作的基本接口
 *
 */

public abstract class AcceptServer {
    /**
     * 当前服务的接收状态监听
     */
    protected OnAcceptListener onAcceptListener;
    /**
     * 当前服务生成自增id
     */
    private static final AtomicInteger id = new AtomicInteger();

    public OnAcceptListener getOnAcceptListener() {
        return onAcceptListener;
    }

    public void setOnAcceptListener(OnAcceptListener onAcceptListener) {
        this.onAcceptListener = onAcceptListener;
    }



    /**
     * @return 启动当前服务，若启动失败则返回-1，否则返回服务端口
     */
    public abstract int startServer();

    /**
     * 关闭服务
     */
    public abstract void stopServer();

    /**
     * @param connectId 断开指定链接
     */
    public abstract void disConnectDevice(int connectId);

    /**
     * @return 返回自增id
     */
    public static int createId(){
        // The counter is static and atomic, so ids are unique across all instances and threads,
        // starting at 1.
        return id.incrementAndGet();
    }


}
