/*
 * Types the DAO for UserPreference records; it declares nothing beyond insertOrUpdate.
 */
package com.dalsaria.remotecontroller.provider.dal.dao.contract;

import com.dalsaria.remotecontroller.provider.dal.dao.EntityDao;
import com.dalsaria.leradbase.user_data.entity.UserPreference;

public interface UserPreferenceDao extends EntityDao<UserPreference> {
}
