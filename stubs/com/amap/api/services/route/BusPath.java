// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One bus route plan: its steps, duration (s) and distances (m). */
public class BusPath implements Parcelable {
    private long duration;
    private float distance;
    private float walkDistance;
    private List<BusStep> steps = new ArrayList<>();

    public BusPath() {
    }

    public long getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeFloat(distance);
        dest.writeFloat(walkDistance);
        dest.writeTypedList(steps);
    }

    protected BusPath(Parcel in) {
        duration = in.readLong();
        distance = in.readFloat();
        walkDistance = in.readFloat();
        steps = in.createTypedArrayList(BusStep.CREATOR);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            return new BusPath(in);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
