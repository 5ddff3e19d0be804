/*
 * Base for a wide-area client. It stores the debug flag and the two listeners that subclasses
 * notify. It declares opening and closing the connection, and three kinds of send: an object to
 * the default receiver, an object to a named receiver, and a raw buffer. The setters only keep
 * references; subclasses decide when and on which thread the listeners fire.
 */
package com.dalsaria.andes.net.wan.base;

import com.dalsaria.andes.net.wan.callback.WanClientErrorListener;
import com.dalsaria.andes.net.wan.callback.WanClientListener;

import java.nio.ByteBuffer;

public abstract class BaseWanClient {

    /**
     * Only set through setDebug; a subclass that overrides setDebug leaves it false.
     */
    protected boolean isDebug;

    //广域网监听器
    protected WanClientListener wanClientListener;
    //错误监听
    protected WanClientErrorListener wanClientErrorListener;

    /**
     * 设置是否开启debug
     *
     * @param isDebug
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setWanClientListener(WanClientListener wanClientListener) {
        this.wanClientListener = wanClientListener;
    }

    public void setWanClientErrorListener(WanClientErrorListener wanClientErrorListener) {
        this.wanClientErrorListener = wanClientErrorListener;
    }

    /**
     * 打开广域网连接，作为客户端
     */
    public abstract void openConnect();

    /**
     * 主动关闭广域网连接
     */
    public abstract void disconnect();

    /**
     * 发送消息给服务端
     *
     * @param params
     */
    public abstract void sendMessageData(Object params);

    /**
     * 指定接收方发送消息
     *
     * @param params
     * @param receiveMacAddress
     */
    public abstract void sendMessageData(Object params, String receiveMacAddress);

    /**
     * Raw-buffer send with no receiver; how it is carried is up to the subclass.
     */
    public abstract void sendMessageData(ByteBuffer buffer);

}
