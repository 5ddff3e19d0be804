package com.dalsaria.remotecontroller.provider.dal.dao.impl;

import com.dalsaria.leradbase.user_data.entity.ChildInfo;
import com.dalsaria.remotecontroller.provider.dal.dao.RalrerixBaseDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.ChildInfoDao;

/**
 * Stored through the ralrerix_base_provider manager, not the remote controller one.
 */
public class ChildInfoDaoImpl extends RalrerixBaseDao<ChildInfo> implements ChildInfoDao {

    public ChildInfoDaoImpl() {
        super(ChildInfo.class);
    }
}
