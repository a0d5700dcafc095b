/*
 * Turns the card server's station list for a point into the nearby-stops rows, through one shared
 * lazily created instance. The map step folds the flat list into groups keyed by station name, and
 * each station record becomes one row in its group, carrying its route names and distance. Group
 * order is the order in which each name first appears in the reply.
 */
package com.eltavik.cardpass.http.BusHttp;

import com.eltavik.cardpass.bean.BusNearByBeanTwo;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Nearby stops for the other version: the card server's stations within 500 m, grouped by station
 * name, each with its lines.
 */
public class BusHttpMethods {
    private static BusHttpMethods instance;

    public static BusHttpMethods getInstance() {
        if (instance == null) {
            instance = new BusHttpMethods();
        }
        return instance;
    }

    public Flowable<List<BusNearByBeanTwo>> getNearByStations(double lat, double lng) {
        // The radius 500 is sent to the server as is; no further filtering by distance happens
        // here.
        return CardHttpRequest.getInstance().getNearByBusStations(lat, lng, 500)
                .map(new Function<List<BusStationBean>, List<BusNearByBeanTwo>>() {
                    @Override
                    public List<BusNearByBeanTwo> apply(List<BusStationBean> stations) {
                        // LinkedHashMap keeps first-seen order, so groups come out in the server's
                        // order, not sorted by name.
                        Map<String, BusNearByBeanTwo> groups = new LinkedHashMap<>();
                        for (BusStationBean station : stations) {
                            // Records sharing a name land in one group: two stations named X give
                            // one group holding two rows.
                            BusNearByBeanTwo group = groups.get(station.getStationName());
                            if (group == null) {
                                group = new BusNearByBeanTwo(station.getStationName());
                                groups.put(station.getStationName(), group);
                            }
                            StringBuilder lines = new StringBuilder();
                            if (station.getRoutes() != null) {
                                for (BusRouteBean route : station.getRoutes()) {
                                    // The comma goes only before the second and later names, so
                                    // routes A and B give "A,B"; null routes give an empty string.
                                    lines.append(lines.length() > 0 ? "," : "").append(route.getRouteName());
                                }
                            }
                            // Distance is appended with 米, so 120 becomes "120米".
                            group.getStation().add(new BusNearByBeanTwo.StationBean(station.getStationName(),
                                    lines.toString(), station.getDistanceMe() + "米"));
                        }
                        return new ArrayList<>(groups.values());
                    }
                });
    }
}
