/*
 * Schedules heartbeat checks on a single-thread ScheduledExecutorService held in a static field,
 * so all instances share one executor and one queue. scheduleHeartbeat queues runCheck, which logs
 * and calls check. cancel shuts the shared executor down and clears the field, and after that,
 * schedules are skipped until start creates a new executor.
 */
package com.qiyukf.nimlib.push.net;

import com.qiyukf.nimlib.log.facade.LogFacade;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class HeartbeatScheduler extends AbstractHeartbeat {

    private static short[] encodedChars = {8048, 8029, 8016, 8003, 8028, 8058, 8020, 8020, 8001, 8048, 8029, 8024, 8007, 8020,
            4167, 4160, 4181, 4166, 4160, 4116, 4191, 4177, 4177, 4164, 4116, 4181, 4184, 4189, 4162, 4177, 4116, 4181,
            4184, 4181, 4166, 4185, 4120, 4116, 4176, 4177, 4184, 4181, 4173, 4105, 9427, 9366, 9355, 9366, 9360, 9350,
            9351, 9372, 9345, 9417, 7001, 7028, 7033, 7018, 7029, 6995, 7037, 7037, 7016, 7001, 7028, 7025, 7022, 7037,
            8172, 8171, 8176, 8175, 8127, 8180, 8186, 8186, 8175, 8127, 8190, 8179, 8182, 8169, 8186, 8127, 8190, 8179,
            8190, 8173, 8178, 8127, 8186, 8167, 8186, 8188, 8170, 8171, 8176, 8173, 8101, 80, 125, 112, 99, 124, 90,
            116, 116, 97, 80, 125, 120, 103, 116, 9869, 9862, 9929, 9858, 9868, 9868, 9881, 9929, 9864, 9861, 9856,
            9887, 9868};

    /**
     * Shared by all instances; set to null by shutdownExecutor and recreated only in start.
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    // Decodes an XOR-obfuscated string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        super.start();
    }

    @Override
    public final void scheduleHeartbeat(long delay) {
        retryAfter(delay);
    }

    private void retryAfter(long delay) {
        // Locks the class object, which is the same monitor the static synchronized
        // shutdownExecutor uses, so scheduling cannot interleave with a shutdown.
        synchronized (HeartbeatScheduler.class) {
            LogFacade.info(decode(0, 14, 7985), decode(14, 44, 4148) + delay + decode(44, 54, 9459) + executor);
            ScheduledExecutorService scheduler = executor;
            // A null executor means cancel already ran, so the check is dropped instead of queued.
            if (scheduler != null) {
                Runnable r = () -> {
                    runCheck();
                };
                scheduler.schedule(r, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override
    public final void cancel() {
        shutdownExecutor();
    }

    public static synchronized void shutdownExecutor() {
        LogFacade.info(decode(54, 68, 6936), decode(68, 99, 8095) + executor);
        ScheduledExecutorService scheduler = executor;
        if (scheduler == null) {
            return;
        }
        if (!scheduler.isShutdown()) {
            // shutdownNow also discards checks still waiting in the queue, for every instance at
            // once.
            scheduler.shutdownNow();
        }
        executor = null;
    }

    private void runCheck() {
        LogFacade.info(decode(99, 113, 17), decode(113, 126, 9961));
        check();
    }

}
