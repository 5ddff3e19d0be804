/*
 * Declares the user-data operations a caller can request: device and current user or child
 * lookups, a key-value user preference store, and actions that open an HTML5 page, launch an app
 * or send a command, each driven by a Context and a JumpConfig. Two more methods turn a string
 * into another string form.
 */
package com.dalsaria.leradbase.user_data.protocol;

import android.content.Context;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.leradbase.base_data.protocol.IBaseProtocol;
import com.dalsaria.leradbase.user_data.entity.ChildInfo;
import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.leradbase.user_data.entity.UserPreference;

import java.io.Serializable;

/**
 * Extending Serializable means an implementation can be written with Java serialization, so its
 * instance fields must themselves be serializable or transient.
 */
public interface IProtocolUserData extends IBaseProtocol, Serializable {

    /**
     * 获取机器唯一标识
     */
    String getDeviceId();

    /**
     * 获取当前登录用户
     */
    User getCurrentUser();

    /**
     * 获取当前孩子信息
     */
    ChildInfo getCurrentChildInfo();

    /**
     * 保存一条用户设置数据
     */
    void saveUserPreference(String key, String value);

    /**
     * 根据Key查询用户设置数据
     */
    UserPreference getUserPreference(String key);

    /**
     * 跳转到Html5页面
     */
    void requestToHtmlActivity(Context context, JumpConfig jumpConfig);

    /**
     * 启动对应APP
     */
    void requestOperateApp(Context context, JumpConfig jumpConfig);

    /**
     * 请求用户登录状态
     */
    void requestUserLoginStatus();

    /**
     * 发命令给依托那
     */
    boolean requestSendCommendToEtna(Context context, JumpConfig jumpConfig);

    String formatToSkipVersion(String string);

    String formattedHttpUrl(String string);
}
