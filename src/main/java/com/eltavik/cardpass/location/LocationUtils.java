package com.eltavik.cardpass.location;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.eltavik.cardpass.bean.SchemeBusStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts and rows for AMap bus route plans: a plan's title (its lines) and description (time,
 * distance, walk), and its steps as rows of a scheme (start, walks, buses, end).
 */
public class LocationUtils {

    /** Start row, then per step a walk row (when it walks) and a bus row (when it rides), then end row. */
    public static List<SchemeBusStep> changeBusStepToScheme(List<BusStep> steps) {
        List<SchemeBusStep> scheme = new ArrayList<>();
        SchemeBusStep start = new SchemeBusStep(null);
        start.setStart(true);
        scheme.add(start);
        for (BusStep step : steps) {
            if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
                SchemeBusStep walk = new SchemeBusStep(step);
                walk.setWalk(true);
                scheme.add(walk);
            }
            if (step.getBusLines() != null && step.getBusLines().size() > 0) {
                SchemeBusStep bus = new SchemeBusStep(step);
                bus.setBus(true);
                scheme.add(bus);
            }
        }
        SchemeBusStep end = new SchemeBusStep(null);
        end.setEnd(true);
        scheme.add(end);
        return scheme;
    }

    /** The first line of each riding step, short names joined by " > ". */
    public static String getBusPathTitle(BusPath path) {
        StringBuilder title = new StringBuilder();
        for (BusStep step : path.getSteps()) {
            List<RouteBusLineItem> lines = step.getBusLines();
            if (lines == null || lines.size() == 0) continue;
            if (title.length() > 0) title.append(" > ");
            title.append(getSimpleBusLineName(lines.get(0).getBusLineName()));
        }
        return title.toString();
    }

    /** Duration, distance and walk of a plan, such as "45分钟 | 8.2公里 | 步行600米". */
    public static String getBusPathDes(BusPath path) {
        return getFriendlyTime((int) path.getDuration()) + " | " + getFriendlyLength((int) path.getDistance())
                + " | 步行" + getFriendlyLength((int) path.getWalkDistance());
    }

    /** Seconds as "X小时Y分钟" (or "Y分钟" under an hour). */
    public static String getFriendlyTime(int seconds) {
        int minutes = seconds / 60;
        if (minutes < 60) return minutes + "分钟";
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** A line name without its "(start--end)" part. */
    public static String getSimpleBusLineName(String name) {
        if (name == null) return "";
        int cut = name.indexOf("(");
        return cut < 0 ? name : name.substring(0, cut);
    }

    private static String getFriendlyLength(int metres) {
        if (metres < 1000) return metres + "米";
        return metres / 1000 + "." + metres % 1000 / 100 + "公里";
    }
}
