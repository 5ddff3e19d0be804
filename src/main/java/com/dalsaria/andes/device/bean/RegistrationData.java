package com.dalsaria.andes.device.bean;

/**
 * The outcome of a service registration: service name, service type and error code (0 on success).
 */
public class RegistrationData {

    private final String name;
    private final String serviceType;
    private final int errorCode;

    public RegistrationData(String name, String serviceType, int errorCode) {
        this.name = name;
        this.serviceType = serviceType;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return name + " " + serviceType + " " + errorCode;
    }
}
