package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * A {@link WorkRequest} that repeats at a set interval.
 */
public final class PeriodicWorkRequest extends WorkRequest {

    /**
     * Minimum repeat interval for a {@link PeriodicWorkRequest} (in milliseconds).
     */
    @SuppressLint("MinMaxConstant")
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 900000L;

    /**
     * Minimum flex interval for a {@link PeriodicWorkRequest} (in milliseconds).
     */
    @SuppressLint("MinMaxConstant")
    public static final long MIN_PERIODIC_FLEX_MILLIS = 300000L;

    /**
     * Takes the builder's id, work spec and tags. The checks live in Builder.createRequest and do
     * not run here.
     */
    public PeriodicWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    /**
     * Builder for {@link PeriodicWorkRequest}s. This allows you to specify the repeat interval or
     * the repeat interval + the flex duration.
     */
    public static final class Builder extends WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> {

        private   static short[] encodedShorts={(short)8428,(short)8398,(short)8385,(short)8385,(short)8384,(short)8411,(short)8335,(short)8412,(short)8394,(short)8411,(short)8335,(short)8397,(short)8398,(short)8396,(short)8388,(short)8384,(short)8393,(short)8393,(short)8335,(short)8396,(short)8413,(short)8390,(short)8411,(short)8394,(short)8413,(short)8390,(short)8398,(short)8335,(short)8384,(short)8385,(short)8335,(short)8398,(short)8385,(short)8335,(short)8390,(short)8395,(short)8387,(short)8394,(short)8335,(short)8386,(short)8384,(short)8395,(short)8394,(short)8335,(short)8389,(short)8384,(short)8397,(short)9477,(short)9520,(short)9511,(short)9532,(short)9530,(short)9521,(short)9532,(short)9526,(short)9474,(short)9530,(short)9511,(short)9534,(short)9479,(short)9520,(short)9508,(short)9504,(short)9520,(short)9510,(short)9505,(short)9510,(short)9589,(short)9526,(short)9524,(short)9531,(short)9531,(short)9530,(short)9505,(short)9589,(short)9527,(short)9520,(short)9589,(short)9520,(short)9517,(short)9509,(short)9520,(short)9521,(short)9532,(short)9505,(short)9520,(short)9521,};
  // XORs a slice of encodedShorts with the given key
  private static String decodeString( int _start, int _end, int _base) {
    char [] chars=new char[_end-_start];
    for(int index=0;index<_end-_start;index+=1) {
      chars[index]=(char)(encodedShorts[_start+index]^_base);
    }
    return new String(chars);
  }


        /**
         * Builds a repeating {@link PeriodicWorkRequest} with the repeat interval defined by
         * {@code repeatInterval}.
         *
         * @param workerClass            The {@link ListenableWorker} class to run periodically
         * @param repeatInterval         The interval in {@link TimeUnit}
         * @param repeatIntervalTimeUnit The {@link TimeUnit} for {@code repeatInterval}
         */
        public Builder(@NonNull Class<? extends ListenableWorker> workerClass,
                       long repeatInterval,
                       @NonNull TimeUnit repeatIntervalTimeUnit) {
            super(workerClass);
            // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing. For example, 1
            // HOURS becomes 3600000.
            workSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval));
        }

        /**
         * Builds a repeating {@link PeriodicWorkRequest} with the repeat interval defined by
         * {@code repeatInterval} and flex defined by {@code flexInterval}.
         *
         * @param workerClass            The {@link ListenableWorker} class to run periodically
         * @param repeatInterval         The interval in {@link TimeUnit}
         * @param repeatIntervalTimeUnit The {@link TimeUnit} for {@code repeatInterval}
         * @param flexInterval           The flex interval in {@link TimeUnit}
         * @param flexIntervalTimeUnit   The {@link TimeUnit} for {@code flexInterval}
         */
        public Builder(@NonNull Class<? extends ListenableWorker> workerClass,
                       long repeatInterval,
                       @NonNull TimeUnit repeatIntervalTimeUnit,
                       long flexInterval,
                       @NonNull TimeUnit flexIntervalTimeUnit) {
            super(workerClass);
            // Each value is converted with its own unit, so units may differ. For example, 2 HOURS
            // and 30 MINUTES give 7200000 and 1800000.
            workSpec.setPeriodic(repeatIntervalTimeUnit.toMillis(repeatInterval),
                    flexIntervalTimeUnit.toMillis(flexInterval));
        }

        /**
         * Builds a repeating {@link PeriodicWorkRequest} with the repeat interval defined by
         * {@code repeatInterval}.
         *
         * @param workerClass    The {@link ListenableWorker} class to run periodically
         * @param repeatInterval The interval in {@link Duration}
         */
        @RequiresApi(26)
        public Builder(
                @NonNull Class<? extends ListenableWorker> workerClass,
                @NonNull Duration repeatInterval) {
            // java.time.Duration requires API 26. Duration.toMillis throws ArithmeticException
            // when the value does not fit in a long.
            super(workerClass);
            workSpec.setPeriodic(repeatInterval.toMillis());
        }

        /**
         * Builds a repeating {@link PeriodicWorkRequest} with the repeat interval defined by
         * {@code repeatInterval} and flex defined by {@code flexInterval}.
         *
         * @param workerClass    The {@link ListenableWorker} class to run periodically
         * @param repeatInterval The interval in {@link Duration}
         * @param flexInterval   The flex interval in {@link Duration}
         */
        @RequiresApi(26)
        public Builder(
                @NonNull Class<? extends ListenableWorker> workerClass,
                @NonNull Duration repeatInterval,
                @NonNull Duration flexInterval) {
            // Both durations are converted separately. Either conversion can throw on overflow
            // before setPeriodic is called.
            super(workerClass);
            workSpec.setPeriodic(repeatInterval.toMillis(), flexInterval.toMillis());
        }

        @Override
        @NonNull
        public PeriodicWorkRequest createRequest() {
            // Backoff together with a device-idle constraint is rejected. The SDK check comes
            // before the constraints call, so requiresDeviceIdle is only consulted on API 23 and
            // above.
            if (backoffCriteriaSet && Build.VERSION.SDK_INT >= 23 && workSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException(
                        decodeString(0,47,(short)8367));
            }
            // Expedited work is always rejected for periodic requests.
            if (workSpec.expedited) {
                throw new IllegalArgumentException(
                        decodeString(47,87,(short)9557));
            }
            return new PeriodicWorkRequest(this);
        }

        @Override
        @NonNull
        public Builder getThis() {
            return this;
        }
    }
}
