/*
 * Stores one child-profile row under the fixed key CHILD_KEY through the user base DAO.
 * queryChildInfo reads that row and inserts ChildInfo.CHILD_INFO when none exists. Each save
 * method sets the key so it overwrites that same row, then calls UserInfoUtils.resetChildInfo.
 * insertChildInfo carries over the stored launcher mode and play limit time, while the other two
 * save methods write the given object unchanged.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.impl;

import com.dalsaria.leradbase.user_data.entity.ChildInfo;
import com.dalsaria.remotecontroller.provider.dal.db.dao.XUserBaseDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.ChildInfoDao;
import com.dalsaria.remotecontroller.provider.dal.util.UserInfoUtils;
import com.dalsaria.xlog.XLog;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class ChildInfoDaoImpl extends XUserBaseDaoImpl<ChildInfo> implements ChildInfoDao {

    //存在键值 ， 这里只有一个键值 就随便取了个1
    public static final String CHILD_KEY = "1";

    public ChildInfoDaoImpl() {
        super(ChildInfo.class);
    }

    @Override
    public ChildInfo queryChildInfo() throws Exception {

        // queryFirst yields null when no row has key "1"; that case is handled below.
        ChildInfo childInfo = queryBuilder().setWhere(Where.eq("key", CHILD_KEY)).queryFirst();

        XLog.debug("ChildInfoImpl","queryChildInfo:"+childInfo);

        if (null == childInfo) {
            childInfo = ChildInfo.CHILD_INFO;
            // Persisting the default means later calls find a row; the shared CHILD_INFO instance
            // itself is what gets returned.
            insert(childInfo);
        }

        return childInfo;
    }

    @Override
    public void insertChildInfo(ChildInfo childInfo) throws Exception {

        childInfo.setKey(CHILD_KEY);
        //沿用原先保存的启动模式和保护时长
        ChildInfo oldChildInfo = queryChildInfo();
        childInfo.setLauncherMode(oldChildInfo.getLauncherMode());
        childInfo.setPlayLimitTime(oldChildInfo.getPlayLimitTime());

        // Because the key was forced above, this updates the single existing row rather than
        // adding another.
        super.insertOrUpdate(childInfo);

        //重置
        UserInfoUtils.resetChildInfo();


        XLog.debug("ChildInfoImpl","insertChildInfo:"+childInfo);
    }

    @Override
    public void insertChildInfoSavePlayDuration(ChildInfo childInfo) throws Exception {

        childInfo.setKey(CHILD_KEY);

        super.insertOrUpdate(childInfo);

        //重置
        UserInfoUtils.resetChildInfo();

        XLog.debug("ChildInfoImpl","insertChildInfo1:"+childInfo);
    }

    @Override
    public void insertChildInfoSaveLauncherMode(ChildInfo childInfo) throws Exception {

        childInfo.setKey(CHILD_KEY);

        super.insertOrUpdate(childInfo);

        //重置
        UserInfoUtils.resetChildInfo();

        XLog.debug("ChildInfoImpl","insertChildInfo3:"+childInfo);
    }
}
