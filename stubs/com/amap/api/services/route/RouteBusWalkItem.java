// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/** The walk of a bus route step: its distance (m). */
public class RouteBusWalkItem implements Parcelable {
    private float distance;

    public RouteBusWalkItem() {
    }

    public float getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
    }

    public static final Creator<RouteBusWalkItem> CREATOR = new Creator<RouteBusWalkItem>() {
        @Override
        public RouteBusWalkItem createFromParcel(Parcel in) {
            RouteBusWalkItem walk = new RouteBusWalkItem();
            walk.distance = in.readFloat();
            return walk;
        }

        @Override
        public RouteBusWalkItem[] newArray(int size) {
            return new RouteBusWalkItem[size];
        }
    };
}
