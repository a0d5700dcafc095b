/*
 * Holds a title (empty by default) and a distence (0 by default); neither field has an accessor.
 */
package com.eltavik.cardpass.bean;

public class MaekerInfoBean {
    String title = "";
    int distence = 0;


    public MaekerInfoBean() {
    }

}
