/*
 * Runs background tasks on one static fixed pool with a single thread, so submitted tasks run one
 * at a time in the order they were submitted.
 */
package com.tool.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorHolder {

    public static int poolSize = 1;
    public static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors
            .newFixedThreadPool(poolSize);

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
