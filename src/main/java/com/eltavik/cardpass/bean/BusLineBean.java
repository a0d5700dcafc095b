/*
 * Carries one bus line for display: the arrival station, arrival time and next station as strings,
 * plus a BusLineItem from the map SDK. Setters return this for chaining. It implements Parcelable
 * so it can pass between Android components, and CREATOR is what the platform calls to rebuild it
 * from a Parcel.
 */
package com.eltavik.cardpass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusLineItem;

public class BusLineBean implements Parcelable {

    /**
     * The three strings start empty rather than null. If null was written, reading a parcel can
     * still put null back.
     */
    String arrive_station = "";
    String arrive_time = "";
    String nextStation = "";



    BusLineItem busLineItem;

    public String getArrive_station() {
        return arrive_station;
    }

    public BusLineBean setArrive_station(String arrive_station) {
        this.arrive_station = arrive_station;
        return this;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public BusLineBean setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
        return this;
    }

    public String getNextStation() {
        return nextStation;
    }

    public BusLineBean setNextStation(String nextStation) {
        this.nextStation = nextStation;
        return this;
    }

    public BusLineItem getBusLineItem() {
        return busLineItem;
    }

    public BusLineBean setBusLineItem(BusLineItem busLineItem) {
        this.busLineItem = busLineItem;
        return this;
    }
    public BusLineBean(){}
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in declaration order and then the BusLineItem. The Parcel
     * constructor reads them in exactly this order, so a new field must be added at the same
     * position in both, or every later value would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.arrive_station);
        dest.writeString(this.arrive_time);
        dest.writeString(this.nextStation);
        dest.writeParcelable(this.busLineItem, flags);
    }

    protected BusLineBean(Parcel in) {
        this.arrive_station = in.readString();
        this.arrive_time = in.readString();
        this.nextStation = in.readString();
        // Passing the BusLineItem class loader lets the parcel find that type when it unpacks it.
        this.busLineItem = in.readParcelable(BusLineItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<BusLineBean> CREATOR = new Parcelable.Creator<BusLineBean>() {
        @Override
        public BusLineBean createFromParcel(Parcel source) {
            return new BusLineBean(source);
        }

        @Override
        public BusLineBean[] newArray(int size) {
            return new BusLineBean[size];
        }
    };
}
