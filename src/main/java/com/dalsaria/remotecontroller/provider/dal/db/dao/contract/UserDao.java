package com.dalsaria.remotecontroller.provider.dal.db.dao.contract;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.dal.db.dao.XBaseDao;

public interface UserDao extends XBaseDao<User> {

    /**
     * Looks up one user by its ralrerixId.
     */
    User queryUser(long ralrerixId) throws Exception;
}
