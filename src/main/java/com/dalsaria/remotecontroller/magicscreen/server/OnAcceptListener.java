package com.dalsaria.remotecontroller.magicscreen.server;

import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;

/**
 *
 * <b>项目名</b>：RemoteController<br>
 * <b>包名</b>：com.dalsaria.remotecontroller.magicscreen<br>
 * <b>文件名</b>：OnAcceptListener<br>
 * <b>描述</b>：接收状态变更<br>
 */



public interface OnAcceptListener {

    /**
     * 可以开始接收数据
     */
    void startAccept(int acceptId, PlayInfo playInfo);

    /**
     * 停止当前id 数据接收并回收资源
     */
    void stopAccept(PlayInfo playInfo);

}
