/*
 * Declares no members, so implementing it obliges a class to supply nothing.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

public interface SentinelApi {
}
