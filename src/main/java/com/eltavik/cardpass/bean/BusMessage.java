package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class BusMessage extends BaseBean implements Serializable {
    /**
     * id stays -1 unless the int constructor sets it. Each constructor fills only one field.
     */
    public int id = -1;
    public Object body;
    public String message;


    public BusMessage(int id) {
        this.id = id;
    }

    public BusMessage(String message) {
        this.message = message;
    }

    public BusMessage(Object body) {
        this.body = body;
    }
}
