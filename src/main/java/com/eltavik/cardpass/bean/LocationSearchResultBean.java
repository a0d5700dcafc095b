/*
 * Pairs an AMap GeocodeAddress with a float distance and makes the pair Parcelable, so it can
 * travel in an Intent or Bundle. Setters return this, so a result can be built in one chained
 * expression. writeToParcel and the Parcel constructor must keep the same field order: address
 * first, then distance.
 */
package com.eltavik.cardpass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.geocoder.GeocodeAddress;

public class LocationSearchResultBean implements Parcelable {
    GeocodeAddress address;
    float distance = 0;

    public LocationSearchResultBean() {
    }


    public GeocodeAddress getAddress() {
        return address;
    }

    public LocationSearchResultBean setAddress(GeocodeAddress address) {
        this.address = address;
        return this;
    }


    public float getDistance() {
        return distance;
    }

    public LocationSearchResultBean setDistance(float distance) {
        this.distance = distance;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.address, flags);
        dest.writeFloat(this.distance);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; reading distance first would
     * misread the stream. GeocodeAddress's class loader lets the nested Parcelable be rebuilt.
     */
    protected LocationSearchResultBean(Parcel in) {
        this.address = in.readParcelable(GeocodeAddress.class.getClassLoader());
        this.distance = in.readFloat();
    }

    public static final Parcelable.Creator<LocationSearchResultBean> CREATOR = new Parcelable.Creator<LocationSearchResultBean>() {
        @Override
        public LocationSearchResultBean createFromParcel(Parcel source) {

            return new LocationSearchResultBean(source);
        }

        @Override
        public LocationSearchResultBean[] newArray(int size) {

            return new LocationSearchResultBean[size];
        }
    };
}
