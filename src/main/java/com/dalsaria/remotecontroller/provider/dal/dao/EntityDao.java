package com.dalsaria.remotecontroller.provider.dal.dao;

/**
 * Base contract for entity DAOs: a single-entity insert that may throw.
 */
public interface EntityDao<T> {
    void insertOrUpdate(T entity) throws Exception;
}
