package com.dalsaria.leradbase.base_data.protocol;

/**
 * Marker of a protocol that a base module offers to the app (IProtocolUserData is one).
 */
public interface IBaseProtocol {
}
