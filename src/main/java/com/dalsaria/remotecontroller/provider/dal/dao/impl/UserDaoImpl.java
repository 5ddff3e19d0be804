/*
 * Looks up User rows through the ralrerix_base_provider processor. findById returns the first row
 * whose user_id column equals the given ID.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.impl;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.dal.dao.RalrerixBaseDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserDao;

public class UserDaoImpl extends RalrerixBaseDao<User> implements UserDao {

    public UserDaoImpl() {
        super(User.class);
    }

    @Override
    public User findById(long userId) throws Exception {
        return queryBuilder().setWhere(com.wangjie.rapidorm.core.generate.builder.Where.eq("user_id", userId)).queryFirst();
    }
}
