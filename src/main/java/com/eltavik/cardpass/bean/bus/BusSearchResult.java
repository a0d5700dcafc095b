/*
 * Pairs a list of bus routes with a list of bus stations through plain accessors; unlike the other
 * bus beans it does not extend BaseBean, and either list is null until set.
 */
package com.eltavik.cardpass.bean.bus;

import java.io.Serializable;
import java.util.List;

public class BusSearchResult implements Serializable {

    /**
     * 公交
     */
    private List<BusRouteBean> busRoutes;
    /**
     * 公交站点
     */
    private List<BusStationBean> busStations;

    public List<BusRouteBean> getBusRoutes() {
        return busRoutes;
    }

    public List<BusStationBean> getBusStations() {
        return busStations;
    }

    public void setBusRoutes(List<BusRouteBean> busRoutes) {
        this.busRoutes = busRoutes;
    }

    public void setBusStations(List<BusStationBean> busStations) {
        this.busStations = busStations;
    }
}
