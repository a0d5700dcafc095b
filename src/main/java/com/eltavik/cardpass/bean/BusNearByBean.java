/*
 * Groups nearby bus stations under a tag name as a list of BusStationBean. Both fields have
 * non-null defaults, and the setters return this so one expression can fill them.
 */
package com.eltavik.cardpass.bean;

import java.util.ArrayList;
import java.util.List;

public class BusNearByBean {

    String tag_name = "";
    List<BusStationBean> stations = new ArrayList<>();

    public String getTag_name() {
        return tag_name;
    }

    public BusNearByBean setTag_name(String tag_name) {
        this.tag_name = tag_name;
        return this;
    }

    public List<BusStationBean> getStations() {
        return stations;
    }

    public BusNearByBean setStations(List<BusStationBean> stations) {
        this.stations = stations;
        return this;
    }


}
