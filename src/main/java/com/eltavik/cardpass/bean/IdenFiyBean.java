/*
 * Holds two Serializable values, the isidenfiycardvalid flag and the idenfiyassertlevel integer,
 * behind plain get/set pairs. They read false and 0 until set, so an unset object cannot be told
 * apart from one explicitly set to those values.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class IdenFiyBean implements Serializable{

    private boolean isidenfiycardvalid;
    private int idenfiyassertlevel;

    public boolean isIsidenfiycardvalid() {
        return isidenfiycardvalid;
    }

    public void setIsidenfiycardvalid(boolean isidenfiycardvalid) {
        this.isidenfiycardvalid = isidenfiycardvalid;
    }

    public int getIdenfiyassertlevel() {
        return idenfiyassertlevel;
    }

    public void setIdenfiyassertlevel(int idenfiyassertlevel) {
        this.idenfiyassertlevel = idenfiyassertlevel;
    }
}
