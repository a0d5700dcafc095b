/*
 * Wraps a list of Info entries, each carrying only a station ID string; the list is stored and
 * returned as the same reference.
 */
package com.eltavik.cardpass.bean.bus;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BusRealTimeInfoBean extends BaseBean implements Serializable {
    private List<Info> BusPosList;

    public List<Info> getBusPosList() {
        return BusPosList;
    }

    public void setBusPosList(List<Info> busPosList) {
        BusPosList = busPosList;
    }

    /**
     * Non-static, so each Info needs an enclosing BusRealTimeInfoBean instance.
     */
    public class Info implements Serializable{
        private String StationID;

        public String getStationID() {
            return StationID;
        }

        public void setStationID(String stationID) {
            StationID = stationID;
        }
    }
}
