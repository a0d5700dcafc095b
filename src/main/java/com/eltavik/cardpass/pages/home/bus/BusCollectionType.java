/*
 * Holds three integer codes, 1 to 3, named WORK, HOME and OTHER.
 */
package com.eltavik.cardpass.pages.home.bus;

public class BusCollectionType {
    public static final int WORK = 1;
    public static final int HOME = 2;
    public static final int OTHER = 3;
}
