package com.dalsaria.remotecontroller.provider.dal.dao;

/**
 * Base contract for entity DAOs. Adds a single-entity method that may throw.
 */
public interface EntityDao<T> extends com.wangjie.rapidorm.c.c.a_2<T> {
    void a(T entity) throws Exception;
}
