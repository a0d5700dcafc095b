// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.geocoder;

/** The address parts of a point. */
public class RegeocodeAddress {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String building = "";
    private String adCode = "";

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getBuilding() {
        return building;
    }

    public String getAdCode() {
        return adCode;
    }
}
