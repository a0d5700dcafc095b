/*
 * Wraps a single BusPath from the map SDK so a route result can pass between Android components as
 * a Parcelable. Its only state is that path: writeToParcel writes it, and the protected Parcel
 * constructor that CREATOR calls reads it back.
 */
package com.eltavik.cardpass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.BusPath;

public class BusRouteResultBean implements Parcelable {
    /**
     * Null until setBusPath is called. writeParcelable accepts null, and reading then gives null
     * back.
     */
    private BusPath busPath;

    public BusPath getBusPath() {
        return busPath;
    }

    public BusRouteResultBean setBusPath(BusPath busPath) {
        this.busPath = busPath;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.busPath, flags);
    }

    public BusRouteResultBean() {
    }

    protected BusRouteResultBean(Parcel in) {
        this.busPath = in.readParcelable(BusPath.class.getClassLoader());
    }

    public static final Parcelable.Creator<BusRouteResultBean> CREATOR = new Parcelable.Creator<BusRouteResultBean>() {
        @Override
        public BusRouteResultBean createFromParcel(Parcel source) {
            return new BusRouteResultBean(source);
        }

        @Override
        public BusRouteResultBean[] newArray(int size) {
            return new BusRouteResultBean[size];
        }
    };
}
