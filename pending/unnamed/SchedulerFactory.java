package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Creates {@link Scheduler} instances and hands eligible work to them.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SchedulerFactory {

    /**
     * Each string this class uses is a slice of this table XORed with its own key in decodeString.
     * It must stay declared above logTag and storedText, because static fields initialise in
     * textual order and decodeString would otherwise read a null array.
     */
    private static short[] encodedData = {
            2354, 2306, 2313, 2308, 2309, 2324, 2317, 2308, 2323, 2322, 5656,
            5673, 5694, 5690, 5679, 5694, 5695, 5755, 5640, 5666, 5672, 5679,
            5694, 5686, 5649, 5684, 5689, 5640, 5688, 5683, 5694, 5695,
            5678, 5687, 5694, 5673, 5755, 5690, 5685, 5695, 5755, 5694,
            5685, 5690, 5689, 5687, 5694, 5695, 5755, 5640, 5666, 5672,
            5679, 5694, 5686, 5649, 5684, 5689, 5640, 5694, 5673, 5677,
            5682, 5688, 5694, 1725, 1676, 1691, 1695, 1674, 1691, 1690,
            1758, 1709, 1671, 1677, 1674, 1691, 1683, 1727, 1682, 1695,
            1676, 1683, 1709, 1693, 1686, 1691, 1690, 1675, 1682, 1691,
            1676, 8722, 8733, 8727, 8705, 8732, 8730, 8727, 8715, 8797,
            8708, 8732, 8705, 8728, 8797, 8730, 8734, 8707, 8735, 8797,
            8721, 8722, 8720, 8728, 8724, 8705, 8732, 8710, 8733, 8727,
            8797, 8724, 8720, 8734, 8797, 8756, 8720, 8734, 8736, 8720,
            8731, 8726, 8727, 8710, 8735, 8726, 8705, 2452, 2469, 2482,
            2486, 2467, 2482, 2483, 2551, 2546, 2468, 9986, 9997, 9991,
            10001, 9996, 9994, 9991, 10011, 10061, 10004, 9996, 10001, 9992,
            10061, 9994, 9998, 10003, 9999, 10061, 9985, 9986, 9984, 9992,
            9988, 10001, 9996, 10006, 9997, 9991, 10061, 9988, 9984, 9998,
            10061, 10020, 9984, 9998, 10032, 9984, 9995, 9990, 9991, 10006,
            9999, 9990, 10001, 6641, 6602, 6597, 6598, 6600, 6593, 6532,
            6608, 6603, 6532, 6599, 6614, 6593, 6597, 6608, 6593, 6532,
            6627, 6631, 6633, 6532, 6647, 6599, 6604, 6593, 6592, 6609,
            6600, 6593, 6614, 375, 376, 370, 356, 377, 383, 370, 366, 312,
            353, 377, 356, 381, 312, 383, 379, 358, 378, 312, 372, 375,
            373, 381, 369, 356, 377, 355, 376, 370, 312, 369, 373, 379, 312,
            337, 373, 379, 325, 373, 382, 371, 370, 355, 378, 371, 356
    };

    /**
     * Built once at class initialisation from entries 0 to 9 with key 2401.
     */
    public static final String logTag = Logger.tagWithPrefix(decodeString(0, 10, 2401));

    /**
     * Creates the primary {@link Scheduler} for running background work.
     *
     * @param context The application {@link Context}
     * @return A scheduler responsible for running background work
     */
    @NonNull
    public static Scheduler createScheduler(@NonNull Context context, @NonNull WorkManagerController workManager) {

        Scheduler scheduler;
        // API 23 and above always get the job scheduler. Older devices first try the reflective
        // scheduler, then fall back to the alarm scheduler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, use the job-based scheduler.
            scheduler = new SystemJobScheduler(context, workManager);

            // Enable the job service component.
            ComponentUtils.setComponentEnabled(context, SystemJobService.class, true);
            Logger.get().log(logTag, decodeString(10, 65, 5723));
        } else {
            // Try loading an optional scheduler by reflection first.
            scheduler = SchedulerFactory.tryLoadScheduler(context);
            // Null means tryLoadScheduler failed for any reason. Only then is the alarm service
            // component enabled.
            if (scheduler == null) {
                // Fall back to the alarm-based scheduler and enable its service component.
                scheduler = new SystemAlarmScheduler(context);
                ComponentUtils.setComponentEnabled(context, SystemAlarmService.class, true);
                Logger.get().log(logTag, decodeString(65, 93, 1790));
            }
        }

        return scheduler;
    }

    /**
     * Records the scheduling time of eligible work and passes it to the given schedulers.
     *
     * @param configuration The {@link androidx.work.Configuration} instance
     * @param workDatabase  The {@link WorkDatabase}
     * @param schedulers    The {@link List} of {@link Scheduler}s
     */
    public static void rescheduleUnfinished(@NonNull androidx.work.Configuration configuration, @NonNull WorkDatabase workDatabase, List<Scheduler> schedulers) {
        // A null or empty list returns before the database is touched, so no work spec is marked
        // as scheduled.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        List<WorkSpec> eligibleWorkSpecs;
        List<WorkSpec> allEligibleWorkSpecs;
        // Both queries and all schedule markers share one transaction. If anything throws,
        // endTransaction runs without setTransactionSuccessful and the markers are rolled back.
        workDatabase.beginTransaction();
        try {
            eligibleWorkSpecs = workSpecDao.getEligibleWorkForScheduling(configuration.h());
            // Capped at 200 specs. Only schedulers without limited slots receive this list.
            allEligibleWorkSpecs = workSpecDao.getAllEligibleWorkSpecsForScheduling(200);
            if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
                // One timestamp is shared by every spec in this batch.
                long now = System.currentTimeMillis();
                // Record the scheduling time of each eligible work spec.
                for (WorkSpec workSpec : eligibleWorkSpecs) {
                    workSpecDao.markWorkSpecScheduled(workSpec.id, now);
                }
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }

        // Scheduling starts only after the transaction has ended, so schedulers never run inside
        // it.
        if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
            WorkSpec[] eligibleWorkSpecsArray = eligibleWorkSpecs.toArray(new WorkSpec[eligibleWorkSpecs.size()]);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                // Limited-slot schedulers get only the list bounded by configuration.h(). All
                // others get the 200-entry list below. No scheduler gets both.
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(eligibleWorkSpecsArray);
                }
            }
        }

        if (allEligibleWorkSpecs != null && allEligibleWorkSpecs.size() > 0) {
            WorkSpec[] allEligibleWorkSpecsArray = allEligibleWorkSpecs.toArray(new WorkSpec[allEligibleWorkSpecs.size()]);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(allEligibleWorkSpecsArray);
                }
            }
        }
    }

    /**
     * Attempts to create a new instance of {@link Scheduler} by reflection.
     *
     * @param context The application {@link Context}
     * @return The new {@link Scheduler} instance, or null if it could not be created
     */
    @Nullable
    public static Scheduler tryLoadScheduler(@NonNull Context context) {

        // Catching Throwable turns a missing class, a missing (Context) constructor, a throwing
        // constructor or a failed cast into a null return.
        try {
            Class<?> clazz = Class.forName(decodeString(93, 139, 8819));
            Constructor<?> schedulerConstructor = clazz.getConstructor(Context.class);

            Scheduler loadedScheduler = (Scheduler) schedulerConstructor.newInstance(context);
            Logger.get().log(logTag, String.format(decodeString(139, 149, 2519), decodeString(149, 195, 10083)));
            return loadedScheduler;
        } catch (Throwable e) {
            Logger.get().log(logTag, decodeString(195, 225, 6564), e);
            return null;
        }
    }

    public static String storedText = decodeString(225, 271, 278);

    /**
     * Returns the characters at indexes paramInt1 up to paramInt2 - 1, each XORed with paramInt3.
     * For example, (0, 10, 2401) yields 10 characters. paramInt2 below paramInt1 throws
     * NegativeArraySizeException, and an end past the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int paramInt1, int paramInt2, int paramInt3) {
        char[] arrayOfChar = new char[paramInt2 - paramInt1];
        for (int temp = 0; temp < paramInt2 - paramInt1; temp++)
            arrayOfChar[temp] = (char) (encodedData[paramInt1 + temp] ^ paramInt3);
        return new String(arrayOfChar);
    }
}
