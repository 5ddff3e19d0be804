/*
 * Types the DAO for ChildInfo records; it adds nothing beyond insertOrUpdate.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.contract;

import com.dalsaria.leradbase.user_data.entity.ChildInfo;
import com.dalsaria.remotecontroller.provider.dal.dao.EntityDao;

public interface ChildInfoDao extends EntityDao<ChildInfo> {
}
