/*
 * Wraps a single BusStep from the map SDK so one route step can pass between Android components as
 * a Parcelable. writeToParcel writes only that step, and the protected Parcel constructor, reached
 * through CREATOR, reads it back.
 */
package com.eltavik.cardpass.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.BusStep;

public class BusRouteStepBean implements Parcelable {
    /**
     * Null until setBusStep is called. A null step is written and read back as null.
     */
    BusStep busStep;

    public BusStep getBusStep() {
        return busStep;
    }

    public BusRouteStepBean setBusStep(BusStep busStep) {
        this.busStep = busStep;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.busStep, flags);
    }

    public BusRouteStepBean() {
    }

    protected BusRouteStepBean(Parcel in) {
        this.busStep = in.readParcelable(BusStep.class.getClassLoader());
    }

    public static final Parcelable.Creator<BusRouteStepBean> CREATOR = new Parcelable.Creator<BusRouteStepBean>() {
        @Override
        public BusRouteStepBean createFromParcel(Parcel source) {
            return new BusRouteStepBean(source);
        }

        @Override
        public BusRouteStepBean[] newArray(int size) {
            return new BusRouteStepBean[size];
        }
    };
}
