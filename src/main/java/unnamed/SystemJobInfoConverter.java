/*
 * Translates a WorkSpec and its Constraints into a JobInfo aimed at SystemJobService, applying
 * each constraint only on API levels where the matching JobInfo.Builder method exists.
 * convertWorkSpec does the work: it stores the work id and periodic flag in the extras and maps
 * the network type through setRequiredNetworkType and mapNetworkType. It then adds content URI
 * triggers through toTriggerContentUri and sets latency, backoff and expedited state from the next
 * run time and the attempt count.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.work.impl.background.systemjob.SystemJobService;

@Keep2(Keep2.KeepTarget.LIBRARY_GROUP)
@RequiresApiLevel(api = Build.VERSION_CODES.M)
public class SystemJobInfoConverter {
    private static short[] encodedStrings = {5734, 5708, 5702, 5697, 5712, 5720, 5759, 5722, 5719, 5756, 5723, 5715, 5722, 5750, 5722, 5723, 5699, 5712, 5703, 5697, 5712, 5703, 9335, 9318, 9343, 9238, 9280, 9299, 9284, 9285, 9311, 9305, 9304, 9238, 9282, 9305, 9305, 9238, 9306, 9305, 9281, 9240, 9238, 9333, 9303, 9304, 9304, 9305, 9282, 9238, 9301, 9305, 9304, 9280, 9299, 9284, 9282, 9238, 9304, 9299, 9282, 9281, 9305, 9284, 9309, 9238, 9282, 9295, 9286, 9299, 9238, 9280, 9303, 9306, 9283, 9299, 9238, 9235, 9285, 5873, 5868, 5856, 5862, 5877, 5867, 5859, 5883, 5862, 5887, 5867, 5863, 5860, 5873, 5879, 5867, 5885, 5872, 7559, 7578, 7574, 7568, 7555, 7581, 7563, 7569, 7581, 7570, 7559, 7568, 7563, 7565, 7558, 7563, 7553, 5422, 5427, 5439, 5433, 5418, 5428, 5436, 5412, 5433, 5408, 5428, 5432, 5435, 5422, 5416, 5428, 5410, 5423, 1374, 1347, 1359, 1353, 1370, 1348, 1362, 1352, 1348, 1355, 1374, 1353, 1362, 1364, 1375, 1362, 1368};
    /**
     * encodedStrings must stay declared above these fields, because static initializers run in
     * textual order and decryptString reads that table.
     */
    public static String extraKeyOne = decryptString(114, 132, 5483);
    public static String extraKeyTwo = decryptString(132, 149, 1307);
    public static final String logTag = Logger3.tagWithPrefix(decryptString(0, 22, 5685));
    public final ComponentName componentName;

    // Decodes a slice of the XOR-masked string table.
    private static String decryptString(int startPosition, int endPosition, int key) {
        char[] chars = new char[endPosition - startPosition];
        for (int i = 0; i < endPosition - startPosition; i++) {
            chars[i] = (char) (encodedStrings[startPosition + i] ^ key);
        }
        return new String(chars);
    }

    @TestVisibility(otherwise = 3)
    public SystemJobInfoConverter(@NonNull Context context){
        Context context2 = context.getApplicationContext();
        componentName = new ComponentName(context2, SystemJobService.class);
    }

    public static int mapNetworkType(NetworkType networkType) {
        // NOT_ROAMING below API 24, METERED below API 26, and any value without a case all fall
        // through to a warning and NETWORK_TYPE_ANY.
        switch (networkType) {
            case NOT_REQUIRED:
                return JobInfo.NETWORK_TYPE_NONE;
            case CONNECTED:
                return JobInfo.NETWORK_TYPE_ANY;
            case UNMETERED:
                return JobInfo.NETWORK_TYPE_UNMETERED;
            case NOT_ROAMING:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return JobInfo.NETWORK_TYPE_NOT_ROAMING;
                }
                break;
            case METERED:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return JobInfo.NETWORK_TYPE_METERED;
                }
                break;
        }
        Logger3.get().warning(logTag, String.format(SystemJobInfoConverter.decryptString(22, 79, 9270), networkType));
        return JobInfo.NETWORK_TYPE_ANY;
    }

    public static void setRequiredNetworkType(@NonNull JobInfo.Builder builder, @NonNull NetworkType networkType) {
        // On API 30 and above, TEMPORARILY_UNMETERED becomes a NetworkRequest with the
        // temporarily-not-metered capability. On older levels it reaches mapNetworkType, which has
        // no case for it and falls back to NETWORK_TYPE_ANY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED) {
            builder.setRequiredNetwork(
                    new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED)
                            .build());
        } else {
            builder.setRequiredNetworkType(mapNetworkType(networkType));
        }
    }

    @RequiresApiLevel(Build.VERSION_CODES.N)
    public static JobInfo.TriggerContentUri toTriggerContentUri(ContentUriTriggers.Trigger trigger){
        // Changes to descendants of the URI also trigger the job only when the trigger asks for
        // them; otherwise the flags are 0.
        int flag = trigger.shouldTriggerForDescendants()? JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS:0;
        return new JobInfo.TriggerContentUri(trigger.getUri(),flag);
    }

    public JobInfo convertWorkSpec(WorkSpec workSpec,int jobId){
        Constraints constraints = workSpec.constraints;
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putString(decryptString(79,97,5812), workSpec.id);
        persistableBundle.putBoolean(decryptString(97,114,7618), workSpec.isPeriodic());

        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName)
                .setRequiresCharging(constraints.requiresCharging())
                .setRequiresDeviceIdle(constraints.requiresDeviceIdle())
                .setExtras(persistableBundle);
        setRequiredNetworkType(builder, constraints.getRequiredNetworkType());
        // Backoff criteria are skipped for idle-mode jobs, because JobInfo.Builder.build rejects a
        // backoff policy combined with setRequiresDeviceIdle.
        if (!constraints.requiresDeviceIdle()) {
            int backoffPolicy = workSpec.backoffPolicy == BackoffPolicy.LINEAR ? JobInfo.BACKOFF_POLICY_LINEAR : JobInfo.BACKOFF_POLICY_EXPONENTIAL;
            builder.setBackoffCriteria(workSpec.backoffDelayDuration, backoffPolicy);
        }
        // This is the delay until the next run, clamped at 0. A run due 5000 ms from now gives
        // 5000, and an overdue run gives 0.
        final long nextFireTimeDelta = Math.max(workSpec.calculateNextRunTime() - System.currentTimeMillis(), 0L);
        // Up to API 28 the latency is always set, even when it is 0. Later levels set it only when
        // it is positive, and a job due now that is not expedited is marked important while
        // foreground instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            builder.setMinimumLatency(nextFireTimeDelta);
        } else if (nextFireTimeDelta > 0) {
            builder.setMinimumLatency(nextFireTimeDelta);
        } else if (!workSpec.expedited) {
            builder.setImportantWhileForeground(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && constraints.hasContentUriTriggers()) {
            for (ContentUriTriggers.Trigger trigger : constraints.getContentUriTriggers().getTriggers()) {
                builder.addTriggerContentUri(toTriggerContentUri(trigger));
            }
            builder.setTriggerContentUpdateDelay(constraints.getTriggerContentUpdateDelay());
            builder.setTriggerContentMaxDelay(constraints.getTriggerMaxContentDelay());
        }
        // Jobs are not persisted across device reboots.
        builder.setPersisted(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(constraints.requiresBatteryNotLow());
            builder.setRequiresStorageNotLow(constraints.requiresStorageNotLow());
        }
        // When BuildVersions.isAtLeastS() holds, only a first attempt with no delay is expedited.
        // As a result, an expedited job never carries a positive minimum latency.
        final boolean isRetry = workSpec.runAttemptCount > 0;
        final boolean isDelayed = nextFireTimeDelta > 0;
        if (BuildVersions.isAtLeastS() && workSpec.expedited && !isRetry && !isDelayed) {
            builder.setExpedited(true);
        }
        return builder.build();
    }
}
