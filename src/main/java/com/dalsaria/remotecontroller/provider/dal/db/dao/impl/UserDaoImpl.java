/*
 * Looks up one User by user_id on top of the user base DAO, returning the first matching row.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.impl;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.dal.db.dao.XUserBaseDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserDao;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class UserDaoImpl extends XUserBaseDaoImpl<User> implements UserDao {

    public UserDaoImpl() {
        super(User.class);
    }

    @Override
    public User queryUser(long userId) throws Exception {
        return queryBuilder().setWhere(Where.eq("user_id", userId)).queryFirst();
    }

}
