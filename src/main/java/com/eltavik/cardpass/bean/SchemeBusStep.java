package com.eltavik.cardpass.bean;

import com.amap.api.services.route.BusStep;

/**
 * One row of a bus route plan: the plan's start or end, or a step shown as its walk or its bus.
 */
public class SchemeBusStep extends BusStep {
    private boolean isWalk, isBus, isStart, isEnd;

    /**
     * step may be null (start and end rows).
     */
    public SchemeBusStep(BusStep step) {
        if (step != null) {
            setWalk(step.getWalk());
            setBusLines(step.getBusLines());
        }
    }

    public boolean isWalk() {
        return isWalk;
    }

    public void setWalk(boolean walk) {
        isWalk = walk;
    }

    public boolean isBus() {
        return isBus;
    }

    public void setBus(boolean bus) {
        isBus = bus;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
