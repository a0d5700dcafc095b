// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A bus line: id, name, first and last bus, and its stations in order. */
public class BusLineItem implements Parcelable {
    private String busLineId = "";
    private String busLineName = "";
    private Date firstBusTime;
    private Date lastBusTime;
    private List<BusStationItem> busStations = new ArrayList<>();

    public BusLineItem() {
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public Date getFirstBusTime() {
        return firstBusTime;
    }

    public Date getLastBusTime() {
        return lastBusTime;
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }

    public void setBusStations(List<BusStationItem> busStations) {
        this.busStations = busStations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busLineId);
        dest.writeString(busLineName);
        dest.writeLong(firstBusTime == null ? -1 : firstBusTime.getTime());
        dest.writeLong(lastBusTime == null ? -1 : lastBusTime.getTime());
        dest.writeTypedList(busStations);
    }

    protected BusLineItem(Parcel in) {
        busLineId = in.readString();
        busLineName = in.readString();
        long first = in.readLong();
        long last = in.readLong();
        firstBusTime = first == -1 ? null : new Date(first);
        lastBusTime = last == -1 ? null : new Date(last);
        busStations = in.createTypedArrayList(BusStationItem.CREATOR);
    }

    public static final Creator<BusLineItem> CREATOR = new Creator<BusLineItem>() {
        @Override
        public BusLineItem createFromParcel(Parcel in) {
            return new BusLineItem(in);
        }

        @Override
        public BusLineItem[] newArray(int size) {
            return new BusLineItem[size];
        }
    };
}
