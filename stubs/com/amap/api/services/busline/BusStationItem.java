// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A bus station: its name and the lines that stop there. */
public class BusStationItem implements Parcelable {
    private String busStationName = "";
    private List<BusLineItem> busLineItems = new ArrayList<>();

    public BusStationItem() {
    }

    public String getBusStationName() {
        return busStationName;
    }

    public void setBusStationName(String busStationName) {
        this.busStationName = busStationName;
    }

    public List<BusLineItem> getBusLineItems() {
        return busLineItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busStationName);
        dest.writeTypedList(busLineItems);
    }

    protected BusStationItem(Parcel in) {
        busStationName = in.readString();
        busLineItems = in.createTypedArrayList(BusLineItem.CREATOR);
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override
        public BusStationItem createFromParcel(Parcel in) {
            return new BusStationItem(in);
        }

        @Override
        public BusStationItem[] newArray(int size) {
            return new BusStationItem[size];
        }
    };
}
