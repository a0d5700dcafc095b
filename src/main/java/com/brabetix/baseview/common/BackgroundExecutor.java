package com.brabetix.baseview.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Single-thread executor for sequential invocation of background Runnables
 */
public final class BackgroundExecutor {

    /**
     * Real executor instance
     */
    private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

    /**
     * Queue the given Runnable on the background thread
     *
     * @param target
     *            Target Runnable that will be run in background, scheduled by
     *            the manager
     */
    public static void execute(final Runnable target) {
        // With one worker thread, tasks run one at a time in the order submitted, and the pending
        // queue has no bound.
        executor.execute(target);
    }
}
