package com.dalsaria.remotecontroller.status;

public interface StatusProvider {
    boolean isEnabled();

    String getValue();
}
