/*
 * Lets a component say whether a red dot should be shown and supply a data string.
 */
package com.dalsaria.remotecontroller.status;

public interface StatusProvider {
    boolean isShowRedDot();

    String getData();
}
