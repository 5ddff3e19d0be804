/*
 * Declares child-info storage on top of XBaseDao: a plain insert, two insert variants named for
 * play duration and launcher mode, and a query.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.contract;

import com.dalsaria.leradbase.user_data.entity.ChildInfo;
import com.dalsaria.remotecontroller.provider.dal.db.dao.XBaseDao;

public interface ChildInfoDao extends XBaseDao<ChildInfo> {
    void insertChildInfo(ChildInfo childInfo) throws Exception;

    void insertChildInfoSavePlayDuration(ChildInfo childInfo) throws Exception;

    void insertChildInfoSaveLauncherMode(ChildInfo childInfo) throws Exception;

    /**
     * Takes no key and returns a single ChildInfo.
     */
    ChildInfo queryChildInfo() throws Exception;
}
