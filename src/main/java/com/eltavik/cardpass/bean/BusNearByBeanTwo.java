/*
 * Groups are built in code: the constructor sets the name and stations are added through the list
 * that getStation returns, which starts empty and has no setter. Both classes are Serializable so
 * a group can travel in an Intent or Bundle.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of nearby stations (by name) with each station's lines and distance.
 */
public class BusNearByBeanTwo implements Serializable {
    private String groupname;
    private List<StationBean> station = new ArrayList<>();

    public BusNearByBeanTwo(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupname() {
        return groupname;
    }

    public List<StationBean> getStation() {
        return station;
    }

    public static class StationBean implements Serializable {
        private String stationname;
        private String lines;
        /**
         * distance is stored as the given text and is not parsed here.
         */
        private String distance;

        public StationBean(String stationname, String lines, String distance) {
            this.stationname = stationname;
            this.lines = lines;
            this.distance = distance;
        }

        public String getStationname() {
            return stationname;
        }

        public String getLines() {
            return lines;
        }

        public String getDistance() {
            return distance;
        }
    }
}
