/*
 * Describes one bus stop: name, longitude and latitude, station and segment IDs, a stationOn long,
 * same-stop ordering numbers, an optional routes list, a distanceMe int and three boolean flags.
 * Equality prefers the local id and otherwise falls back to stationId, while hashCode is built
 * from id alone.
 */
package com.eltavik.cardpass.bean.bus;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BusStationBean extends BaseBean implements Serializable {
    private String stationName; //StationName: 站点名称,
    private double longitude; //Lon: 经度,
    private double latitude;//Lat: 纬度,
    private long stationId;//StationID: 站点ID
    private long segmentId;//SegmentID: 区段Id,
    private long stationOn;//StationOn: 站点发车时间
    private int dualSerial;// DualSerial: 同站点号（如：1，2）
    private String stationMemo;// StationMemo: 站点说明
    private List<BusRouteBean> routes;// Routes 所属线路, 公交站才有该属性
    private int routeId;
    private int stationSort;// 同站排序 1, 2, 3
    private boolean isChosen = false; //添加自己设置，当前是否被选中

    private boolean hasCar = false; //添加自己设置，当前站台是否有车

    /**
     * Local int key, distinct from the long stationId; the one-argument constructor sets only this
     * field.
     */
    private int						id;
    private boolean						isExpanded =false;

    public boolean isChosen() {
        return isChosen;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public int getDistanceMe() {
        return distanceMe;
    }

    public void setDistanceMe(int distanceMe) {
        this.distanceMe = distanceMe;
    }

    private int distanceMe;







    public BusStationBean() {}

    public BusStationBean(int id) {
        super();
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // BusStationBean.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final BusStationBean other = (BusStationBean) obj;

        // With a positive id only ids matter: ids 5 and 5 are equal even when their stationIds
        // differ.
        if (id > 0) {
            return id == other.id;
        }
        // without an id, compare by the other station's id when it has one
        if(other.stationId>0){
            // Example: this id 0 and stationId 42 against another bean with stationId 42 gives
            // true, whatever that bean's id is.
            return  this.stationId==other.stationId;
        }

        // Reached when this id is not positive and the other stationId is not positive; two beans
        // with id 0 then compare equal.
        return id == other.id;

    }


    public int getDualSerial() {
        return dualSerial;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRouteId() {
        return routeId;
    }

    public List<BusRouteBean> getRoutes() {
        return routes;
    }

    public long getSegmentId() {
        return segmentId;
    }

    public long getStationId() {
        return stationId;
    }

    public String getStationMemo() {
        return stationMemo;
    }

    public String getStationName() {
        return stationName;
    }

    public long getStationOn() {
        return stationOn;
    }

    public int getStationSort() {
        return stationSort;
    }

    /**
     * Objects.hash(id) equals 31 + Integer.hashCode(id), so id 5 gives 36; since only id feeds it,
     * changing id while the bean sits in a HashSet or as a HashMap key leaves the entry under its
     * old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setDualSerial(int dualSerial) {
        this.dualSerial = dualSerial;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double lat) {
        this.latitude = lat;
    }

    public void setLongitude(double lon) {
        this.longitude = lon;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public void setRoutes(List<BusRouteBean> routes) {
        this.routes = routes;
    }

    public void setSegmentId(long segmentId) {
        this.segmentId = segmentId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public void setStationMemo(String stationMemo) {
        this.stationMemo = stationMemo;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationOn(long stationOn) {
        this.stationOn = stationOn;
    }

    public void setStationSort(int stationSort) {
        this.stationSort = stationSort;
    }

    public boolean isHasCar() {
        return hasCar;
    }

    public void setHasCar(boolean hasCar) {
        this.hasCar = hasCar;
    }
}
