/*
 * Holds real-time data for one route at one station: the station and route names, a
 * first-departure time, an end-station string, a shift-time string and a list of RealTime records
 * with bus, station and route IDs, arrival and forecast strings and several int counters. Both
 * classes only get and set values with no logic of their own, so every field stays null or 0 until
 * something assigns it.
 */
package com.eltavik.cardpass.bean.bus;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or renaming a member changes it, and instances serialized before the change no
 * longer deserialize.
 */
public class BusRealTimeBean extends BaseBean implements Serializable {
    private  String StationName;   //站名
    private  String EndStaInfo;
    private  String RouteName;      //公交车线路名称
    private  String FirstTime;      //最早发车时间
    private  String FirtLastShiftInfo;
    /**
     * Stays null until set, so readers must check it before iterating.
     */
    private List<RealTime> RealtimeInfoList;

    public String getEndStaInfo() {
        return EndStaInfo;
    }

    public String getFirstTime() {
        return FirstTime;
    }

    public String getFirtLastShiftInfo() {
        return FirtLastShiftInfo;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public List<RealTime> getRealtimeInfoList() {
        return RealtimeInfoList;
    }

    public String getRouteName() {
        return RouteName;
    }

    public String getStationName() {
        return StationName;
    }

    public void setEndStaInfo(String endStaInfo) {
        EndStaInfo = endStaInfo;
    }

    public void setFirstTime(String firstTime) {
        FirstTime = firstTime;
    }

    public void setFirtLastShiftInfo(String firtLastShiftInfo) {
        FirtLastShiftInfo = firtLastShiftInfo;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setRealtimeInfoList(List<RealTime> realtimeInfoList) {
        RealtimeInfoList = realtimeInfoList;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    /**
     * Non-static inner class: a RealTime can only be created through an enclosing BusRealTimeBean
     * (outer.new RealTime()), and serializing one also writes that enclosing bean through the
     * hidden outer reference.
     */
    public class RealTime extends BaseBean implements Serializable {

        /**
         * These fields are package-private, so classes in this package can read or write them
         * directly without going through the accessors.
         */
        String ArriveStaName;
        /**
         * Int fields default to 0, so an unset value and a real 0 look the same.
         */
        int Productid;
        String ForeCastInfo2;
        String ForeCastInfo1;
        int LeaveOrStop;
        String StationID;
        int SubRouteID;
        int RunTime;
        int RouteID;
        String BusID;
        /**
         * Date is mutable and the getter hands out this same object, so changing it through the
         * getter alters this record.
         */
        Date LastTime;
        int ISLast;
        /**
         * Separate from the outer bean's EndStaInfo; inside RealTime the name refers to this
         * field, so the two can hold different values.
         */
        String EndStaInfo;
        String BusName;
        String ArriveTime;
        int SpaceNum;
        String DepartureState;

        public String getArriveStaName() {
            return ArriveStaName;
        }

        public String getArriveTime() {
            return ArriveTime;
        }

        public String getBusID() {
            return BusID;
        }

        public String getBusName() {
            return BusName;
        }

        public String getDepartureState() {
            return DepartureState;
        }

        public String getEndStaInfo() {
            return EndStaInfo;
        }

        public String getForeCastInfo1() {
            return ForeCastInfo1;
        }

        public String getForeCastInfo2() {
            return ForeCastInfo2;
        }

        public int getISLast() {
            return ISLast;
        }

        public Date getLastTime() {
            return LastTime;
        }

        public int getLeaveOrStop() {
            return LeaveOrStop;
        }

        public int getProductid() {
            return Productid;
        }

        public int getRouteID() {
            return RouteID;
        }

        public int getRunTime() {
            return RunTime;
        }

        public int getSpaceNum() {
            return SpaceNum;
        }

        public String getStationID() {
            return StationID;
        }

        public int getSubRouteID() {
            return SubRouteID;
        }

        public void setArriveStaName(String arriveStaName) {
            ArriveStaName = arriveStaName;
        }

        public void setArriveTime(String arriveTime) {
            ArriveTime = arriveTime;
        }

        public void setBusID(String busID) {
            BusID = busID;
        }

        public void setBusName(String busName) {
            BusName = busName;
        }

        public void setDepartureState(String departureState) {
            DepartureState = departureState;
        }

        public void setEndStaInfo(String endStaInfo) {
            EndStaInfo = endStaInfo;
        }

        public void setForeCastInfo1(String foreCastInfo1) {
            ForeCastInfo1 = foreCastInfo1;
        }

        public void setForeCastInfo2(String foreCastInfo2) {
            ForeCastInfo2 = foreCastInfo2;
        }

        /**
         * The parameter has the same name as the field, so this. is needed; without it the
         * assignment would only rewrite the parameter.
         */
        public void setISLast(int ISLast) {
            this.ISLast = ISLast;
        }

        public void setLastTime(Date lastTime) {
            LastTime = lastTime;
        }

        public void setLeaveOrStop(int leaveOrStop) {
            LeaveOrStop = leaveOrStop;
        }

        public void setProductid(int productid) {
            Productid = productid;
        }

        public void setRouteID(int routeID) {
            RouteID = routeID;
        }

        public void setRunTime(int runTime) {
            RunTime = runTime;
        }

        public void setSpaceNum(int spaceNum) {
            SpaceNum = spaceNum;
        }

        public void setStationID(String stationID) {
            StationID = stationID;
        }

        public void setSubRouteID(int subRouteID) {
            SubRouteID = subRouteID;
        }
    }

}
