// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/** A place found by geocoding: its address parts and point. */
public class GeocodeAddress implements Parcelable {
    private String formatAddress;
    private String province;
    private String city;
    private String district;
    private String building;
    private String adcode;
    private LatLonPoint latLonPoint;

    public GeocodeAddress() {
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formatAddress);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(building);
        dest.writeString(adcode);
        dest.writeParcelable(latLonPoint, flags);
    }

    public static final Creator<GeocodeAddress> CREATOR = new Creator<GeocodeAddress>() {
        @Override
        public GeocodeAddress createFromParcel(Parcel in) {
            GeocodeAddress a = new GeocodeAddress();
            a.formatAddress = in.readString();
            a.province = in.readString();
            a.city = in.readString();
            a.district = in.readString();
            a.building = in.readString();
            a.adcode = in.readString();
            a.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            return a;
        }

        @Override
        public GeocodeAddress[] newArray(int size) {
            return new GeocodeAddress[size];
        }
    };
}
