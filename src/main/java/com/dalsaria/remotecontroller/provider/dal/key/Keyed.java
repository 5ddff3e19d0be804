package com.dalsaria.remotecontroller.provider.dal.key;

/**
 * key
 *
 *
 */
public interface Keyed {
}
