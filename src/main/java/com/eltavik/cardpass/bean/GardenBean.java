package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * A park: name, address, picture path and the user's access state (0 none, 1 asked, 2 allowed).
 */
public class GardenBean implements Serializable {
    private String villagename;
    private String villageaddress;
    private String imageUrl;
    private int state;

    public String getVillagename() {
        return villagename;
    }

    public String getVillageaddress() {
        return villageaddress;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
