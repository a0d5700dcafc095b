/*
 * Pairs a BusStationItem from the map SDK with a selection flag and an integer distance. A station
 * list can then mark which entry is chosen and carry the distance with it. Entries implement
 * Parcelable so they can pass between Android components.
 */
package com.eltavik.cardpass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusStationItem;

public class BusStationBean implements Parcelable{

    boolean isChecked = false;
    int distance = 0;

    BusStationItem busStationBean;

    public BusStationItem getBusStationBean() {
        return busStationBean;
    }

    public BusStationBean setBusStationBean(BusStationItem busStationBean) {
        this.busStationBean = busStationBean;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public BusStationBean setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public BusStationBean setDistance(int distance) {
        this.distance = distance;
        return this;
    }






    public BusStationBean(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go on the wire as flag, then station, then distance, which is not declaration order.
     * The Parcel constructor reads in this same order, and any mismatch would shift every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean becomes one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.busStationBean, flags);
        dest.writeInt(this.distance);
    }

    protected BusStationBean(Parcel in) {
        this.isChecked = in.readByte() != 0;
        this.busStationBean = in.readParcelable(BusStationItem.class.getClassLoader());
        this.distance = in.readInt();
    }

    public static final Parcelable.Creator<BusStationBean> CREATOR = new Parcelable.Creator<BusStationBean>() {
        @Override
        public BusStationBean createFromParcel(Parcel source) {
            return new BusStationBean(source);
        }

        @Override
        public BusStationBean[] newArray(int size) {
            return new BusStationBean[size];
        }
    };
}
