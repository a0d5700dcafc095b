/*
 * Posts BusMessage events carrying a fixed integer code to the default EventBus, with one static
 * method per code, so any subscriber registered on that bus can react. Every call builds a new
 * message. The methods cover codes 0 to 19 except 11, and each method's number is the code it
 * sends.
 */
package com.eltavik.cardpass.helper;

import com.eltavik.cardpass.bean.BusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线消息发送辅助类
 */
public final class BusMessagePoster {

    public static void postMessage18() {
        // Delivery follows EventBus rules: each subscriber registered for BusMessage on the
        // default bus receives the object on the thread its subscription mode asks for.
        EventBus.getDefault().post(new BusMessage(18));
    }

    public static void postMessage17() {
        EventBus.getDefault().post(new BusMessage(17));
    }

    public static void postMessage16() { EventBus.getDefault().post(new BusMessage(16)); }

    public static void postMessage15() {
        EventBus.getDefault().post(new BusMessage(15));
    }

    public static void postMessage6() { EventBus.getDefault().post(new BusMessage(6)); }

    public static void postMessage12() { EventBus.getDefault().post(new BusMessage(12)); }

    public static void postMessage13() { EventBus.getDefault().post(new BusMessage(13)); }

    public static void postMessage7() { EventBus.getDefault().post(new BusMessage(7)); }

    public static void postMessage8() { EventBus.getDefault().post(new BusMessage(8)); }

    public static void postMessage5() {
        EventBus.getDefault().post(new BusMessage(5));
    }

    public static void postMessage10() { EventBus.getDefault().post(new BusMessage(10)); }

    public static void postMessage19() { EventBus.getDefault().post(new BusMessage(19)); }

    public static void postMessage9() { EventBus.getDefault().post(new BusMessage(9)); }

    public static void postMessage0() { EventBus.getDefault().post(new BusMessage(0)); }

    public static void postMessage2() {
        EventBus.getDefault().post(new BusMessage(2));
    }

    public static void postMessage1() {
        EventBus.getDefault().post(new BusMessage(1));
    }

    public static void postMessage4() {
        // PayPasswordHelper sends this code after an order has been paid successfully.
        EventBus.getDefault().post(new BusMessage(4));
    }

    public static void postMessage3() {
        EventBus.getDefault().post(new BusMessage(3));
    }

    public static void postMessage14() { EventBus.getDefault().post(new BusMessage(14)); }

}
