/*
 * Gives UserPreference records a DAO for UserPreferenceDao, whose one operation, insertOrUpdate,
 * the base DAO provides.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.impl;

import com.dalsaria.remotecontroller.provider.dal.dao.RalrerixBaseDao;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserPreferenceDao;
import com.dalsaria.leradbase.user_data.entity.UserPreference;

/**
 * Uses the ralrerix_base_provider manager. Only inherited operations are available.
 */
public class UserPreferenceDaoImpl extends RalrerixBaseDao<UserPreference> implements UserPreferenceDao {

    /**
     * Passing UserPreference.class tells the base DAO which entity its queries and writes handle.
     */
    public UserPreferenceDaoImpl() {
        super(UserPreference.class);
    }
}
