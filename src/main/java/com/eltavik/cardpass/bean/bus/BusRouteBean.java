/*
 * Describes one bus route: a local id and a routeId, the route name, a sub-route combine flag kept
 * as a string, a list of Segment records with price and operating-time strings, the stations
 * served, a belongStation link and two lists of BusRealTimeBean. All members are plain fields with
 * accessors and no derived state. Because stations hold their own routes lists, a route and a
 * station can reference each other; Java serialization writes each shared object once and follows
 * such cycles by back-reference.
 */
package com.eltavik.cardpass.bean.bus;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

//ID、线路名称、线路编码

public class BusRouteBean extends BaseBean implements Serializable {

    /**
     * busInfoByReal and realTimeList share a type but are independent fields; setting one leaves
     * the other unchanged.
     */
    private List<BusRealTimeBean> busInfoByReal;
    private List<BusRealTimeBean> realTimeList;
    private BusStationBean belongStation;


    /**
     * id and routeId are separate values, both 0 until set.
     */
    private int						id;
    private int routeId;// 线路编码
    private List<Segment> segments;// 区段
    private String routeName;// 线路名称
    private String haveSubRouteCombine;// 是否有联合分区


    /**
     * Segment is an inner class, not a static one, and like its outer bean it implements
     * Serializable.
     */
    public class Segment implements Serializable {//区段信息
        /**
         * Creating a Segment requires an existing BusRouteBean, and a serialized Segment carries
         * that enclosing route with it.
         */
        private int segmentId;// 区段ID
        /**
         * The price is kept as text, so no numeric parsing or validation happens here.
         */
        private String routePrice;// 票价
        private String firtLastShiftInfo;// 运营时间段，如05：45-21：45

        public String getFirtLastShiftInfo() {
            return firtLastShiftInfo;
        }

        public String getRoutePrice() {
            return routePrice;
        }

        public int getSegmentId() {
            return segmentId;
        }

        public void setFirtLastShiftInfo(String firtLastShiftInfo) {
            this.firtLastShiftInfo = firtLastShiftInfo;
        }

        public void setRoutePrice(String routePrice) {
            this.routePrice = routePrice;
        }

        public void setSegmentId(int segmentId) {
            this.segmentId = segmentId;
        }
    }
    private List<BusStationBean> stations;//站点

    public BusStationBean getBelongStation() {
        return belongStation;
    }

    public List<BusRealTimeBean> getBusInfoByReal() {
        return busInfoByReal;
    }

    public String getHaveSubRouteCombine() {
        return haveSubRouteCombine;
    }

    public int getId() {
        return id;
    }

    public List<BusRealTimeBean> getRealTimeList() {
        return realTimeList;
    }

    public int getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public List<BusStationBean> getStations() {
        return stations;
    }

    public void setBelongStation(BusStationBean belongStation) {
        this.belongStation = belongStation;
    }

    public void setBusInfoByReal(List<BusRealTimeBean> busInfoByReal) {
        this.busInfoByReal = busInfoByReal;
    }

    public void setHaveSubRouteCombine(String haveSubRouteCombine) {
        this.haveSubRouteCombine = haveSubRouteCombine;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRealTimeList(List<BusRealTimeBean> realTimeList) {
        this.realTimeList = realTimeList;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public void setStations(List<BusStationBean> stations) {
        this.stations = stations;
    }
}
