package com.brabetix.baseview.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack-like management of the Activities
 */
public final class ActivityStack {

    /**
     * Singleton instance
     */
    private static volatile ActivityStack instance;

    /**
     * Fetch the existing singleton instance in memory
     *
     * @return Singleton instance of this manager
     */
    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();

        return instance;
    }

    /**
     * Stack structure for the Activities
     */
    private volatile Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
        // Default constructor
    }

    /**
     * Add the given Activity to the top of stack
     *
     * @param activity
     *            Activity to be added to stack
     */
    public final void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finish off all the Activities in stack, from the top, until it's empty
     */
    public final void finishAll() {
        Activity activity = null;

        // finishActivity removes the top entry on each pass, so the loop ends when the stack is
        // empty.
        while (activities.empty() == false) {
            activity = activities.lastElement();

            // A null on top ends the loop and leaves it and everything below it in the stack.
            if (activity == null)
                return;
            finishActivity(activity);
        }
    }

    /**
     * Finish the given Activity and remove it from stack
     *
     * @param activity
     *            Activity to finish off
     */
    public final void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an Activity pushed twice stays
            // in once.
            activities.remove(activity);
            activity.finish();
        }
    }
}
