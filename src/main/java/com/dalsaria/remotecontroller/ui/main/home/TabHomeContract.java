/*
 * Declares the home tab's presenter and viewer contract: the presenter lists TV boxes, checks for
 * incoming connection requests, handles timeouts and takes the user's choice, and the viewer gets
 * callbacks for a request, no device, or a timeout.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface TabHomeContract {

    interface IPresenter extends Presenter {
        /**
         * 获取连接电视盒子列表
         */
        void onRequestConnectList();

        /**
         * 连接超时
         */
        void requestConnectTimeout();

        /**
         * 查看是否收到请求连接指令
         */
        void requestReceiveMsg();

        /**
         * 连接电视同意与否
         *
         * @param result 用户选择结果
         */
        void onRequestReceiveInfo(String result);

        /**
         * 获取当前连接设备信息
         */
        void onRequestDeviceInfo();
    }

    interface IViewer extends Viewer {
        /**
         * Receives the requesting peer's details as LongMessageData.
         */
        void onRequestToConnect(LongMessageData peerClientInfo);

        void onResponseNoDevice();

        /**
         * Viewer-side counterpart of the presenter's requestConnectTimeout.
         */
        void onRequestConnectTimeout();
    }
}
