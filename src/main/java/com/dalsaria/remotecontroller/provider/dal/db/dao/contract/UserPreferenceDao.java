/*
 * Declares preference storage addressed by a string key.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao.contract;

import com.dalsaria.remotecontroller.provider.dal.db.dao.XBaseDao;
import com.dalsaria.leradbase.user_data.entity.UserPreference;

public interface UserPreferenceDao extends XBaseDao<UserPreference> {
    /**
     * Overloads the inherited insertOrUpdate to take a key and a string value instead of a model.
     */
    void insertOrUpdate(String key, String s) throws Exception;

    UserPreference queryByKey(String key) throws Exception;
}
