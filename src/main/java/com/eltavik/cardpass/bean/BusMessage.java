/*
 * Message envelope with an int id, a String message and an Object body. Each constructor sets one
 * of these, and setMessage and setBean return the same object for chaining.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class BusMessage extends BaseBean implements Serializable {
    /**
     * Starts at -1 under every constructor except BusMessage(int).
     */
    public int id = -1;
    /**
     * Serializing the message succeeds only if the object held in body is itself serializable.
     */
    public Object body;
    public String message;


    public BusMessage() {
    }

    public BusMessage(int id) {
        this.id = id;
    }

    /**
     * A String argument picks this constructor over BusMessage(Object), so a String meant as body
     * must go through setBean.
     */
    public BusMessage(String message) {
        this.message = message;
    }

    public BusMessage(Object body) {
        this.body = body;
    }

    public BusMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The bean travels in body.
     */
    public BusMessage setBean(Object bean) {
        this.body = bean;
        return this;
    }

    public Object getBean() {
        return body;
    }
}
