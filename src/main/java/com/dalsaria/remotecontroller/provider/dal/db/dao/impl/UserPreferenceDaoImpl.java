/*
 * Key-value preference store: insertOrUpdate(key, value) wraps the pair in a UserPreference entity
 * and saves it through the inherited entity-level insertOrUpdate. queryByKey returns the first row
 * whose key column matches.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.impl;

import com.dalsaria.remotecontroller.provider.dal.db.dao.XUserBaseDaoImpl;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.UserPreferenceDao;
import com.dalsaria.leradbase.user_data.entity.UserPreference;
import com.wangjie.rapidorm.core.generate.builder.Where;

public class UserPreferenceDaoImpl extends XUserBaseDaoImpl<UserPreference> implements UserPreferenceDao {

    public UserPreferenceDaoImpl() {
        super(UserPreference.class);
    }

    @Override
    public void insertOrUpdate(String key, String value) throws Exception {
        UserPreference userPreference = new UserPreference(key, value);
        // Resolves to the inherited single-argument overload, not to this two-argument method, so
        // there is no recursion.
        insertOrUpdate(userPreference);
    }

    @Override
    public UserPreference queryByKey(String key) throws Exception {
        return queryBuilder().setWhere(Where.eq("key", key)).queryFirst();
    }
}
