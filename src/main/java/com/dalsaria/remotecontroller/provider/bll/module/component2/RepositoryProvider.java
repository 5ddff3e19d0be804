/*
 * Gives the two stores that the WAN code reads: the user id comes from getDataStore and the
 * connection URL from getCacheStore.
 */
package com.dalsaria.remotecontroller.provider.bll.module.component2;

import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsStore;

public interface RepositoryProvider {
    /**
     * <p>提供全局的数据存储集合，例如：用户信息。</p>
     */
    PrefsStore getDataStore();

    /**
     * <p>提供全局的缓存存储集合，例如：连接地址等配置。</p>
     */
    PrefsStore getCacheStore();
}
