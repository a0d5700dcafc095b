package com.brabetix.baseview.module;

/**
 * Area of the IP location reply: area code and city name.
 */
public class LocationIpAdInfo {
    private String adcode;
    private String city;

    public String getAdcode() {
        return adcode;
    }

    public String getCity() {
        return city;
    }
}
