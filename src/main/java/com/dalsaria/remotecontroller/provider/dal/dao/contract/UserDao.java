/*
 * Declares lookup of a User by numeric ID alongside the inherited insertOrUpdate.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.contract;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.dal.dao.EntityDao;

public interface UserDao extends EntityDao<User> {
    User findById(long userId) throws Exception;
}
