package com.dalsaria.edeviceid.http.parsers;

/**
 * Turns a device-id server reply into its bean.
 */
public interface DataBeanParser {

    DeviceInfo parse(String result);
}
