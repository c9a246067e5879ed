/*
 * Describes a request listing metering points for auto-focus, auto-exposure and
 * auto-white-balance, plus an auto-cancel timeout. A Builder sorts each point into up to three
 * lists by a bit mask (1 AF, 2 AE, 4 AWB, 7 all) after checking its arguments, and build() hands
 * those lists to the request. The request wraps the builder's lists in read-only views rather than
 * copying them, so points added to the same Builder after build() also appear in requests it
 * already produced.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MeteringRequest {
    public static final int METERING_MODE_AF = 1;
    public static final int METERING_MODE_AE = 2;
    public static final int METERING_MODE_AWB = 4;
    public static final int METERING_MODE_ALL = 7;
    /**
     * The same 5000 ms is the Builder's starting value for autoCancelDurationMillis.
     */
    public static final long DEFAULT_AUTO_CANCEL_DURATION = 5000L;
    public final List<MeteringPoint> afPoints;
    public final List<MeteringPoint> aePoints;
    public final List<MeteringPoint> awbPoints;
    public final long autoCancelDurationMillis;

    public MeteringRequest(MeteringRequest.Builder builder) {
        this.afPoints = Collections.<MeteringPoint>unmodifiableList(builder.afPoints);
        this.aePoints = Collections.<MeteringPoint>unmodifiableList(builder.aePoints);
        this.awbPoints = Collections.<MeteringPoint>unmodifiableList(builder.awbPoints);
        this.autoCancelDurationMillis = builder.autoCancelDurationMillis;
    }

    public long getAutoCancelDurationMillis() {
        return this.autoCancelDurationMillis;
    }

    @NonNull
    public List<MeteringPoint> getAePoints() {
        return this.aePoints;
    }

    @NonNull
    public List<MeteringPoint> getAfPoints() {
        return this.afPoints;
    }

    @NonNull
    public List<MeteringPoint> getAwbPoints() {
        return this.awbPoints;
    }

    /**
     * Zero turns auto-cancel off; disableAutoCancel sets it, and so can a very short duration, as
     * setAutoCancelDuration shows.
     */
    public boolean isAutoCancelEnabled() {
        return this.autoCancelDurationMillis > 0L;
    }

    /**
     * Source retention means the annotation is discarded at compile time and leaves nothing in
     * compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep2(Keep2.KeepTarget.ANNOTATION_TYPE)
    public @interface MeteringModeFlag {
    }

    public static class Builder {
        private static short[] $ = {1537, 1598, 1592, 1599, 1573, 1649, 1586, 1584, 1599, 1599, 1598, 1573, 1649, 1587, 1588, 1649, 1599, 1572, 1597, 1597, 1663, 8888, 8863, 8839, 8848, 8861, 8856, 8853, 8913, 8860, 8852, 8837, 8852, 8835, 8856, 8863, 8854, 8913, 8860, 8862, 8853, 8852, 8913, 901, 913, 912, 907, 935, 901, 906, 903, 897, 904, 928, 913, 918, 901, 912, 909, 907, 906, 964, 905, 913, 919, 912, 964, 902, 897, 964, 901, 912, 964, 904, 897, 901, 919, 912, 964, 981};
        public final List<MeteringPoint> afPoints = new ArrayList<>();
        public final List<MeteringPoint> aePoints = new ArrayList<>();
        public final List<MeteringPoint> awbPoints = new ArrayList<>();
        public long autoCancelDurationMillis = 5000L;

        public Builder(@NonNull MeteringPoint meteringPoint) {
            // Mode 7 sets all three bits, so the point joins the AF, AE and AWB lists.
            this(meteringPoint, 7);
        }

        public Builder(@NonNull MeteringPoint meteringPoint, int meteringMode) {
            this.addPointWithMode(meteringPoint, meteringMode);
        }

        @NonNull
        public MeteringRequest.Builder addPoint(@NonNull MeteringPoint meteringPoint) {
            return this.addPointWithMode(meteringPoint, 7);
        }

        @NonNull
        public MeteringRequest.Builder addPointWithMode(@NonNull MeteringPoint meteringPoint, int meteringMode) {
            // Error messages come from the $ helper; both argument checks run before any list is
            // changed, so a rejected call leaves the builder untouched.
            Assertions2.checkArgument(meteringPoint != null, $(0, 21, 1617));
            boolean validMode;
            // Only masks 1 to 7 pass, so 0, negatives and 8 or more are rejected; mode 3, for
            // example, adds the point to afPoints and aePoints but not awbPoints.
            if (meteringMode >= 1 && meteringMode <= 7) {
                validMode = true;
            } else {
                validMode = false;
            }

            Assertions2.checkArgument(validMode, $(21, 43, 8945) + meteringMode);
            if ((meteringMode & 1) != 0) {
                this.afPoints.add(meteringPoint);
            }

            if ((meteringMode & 2) != 0) {
                this.aePoints.add(meteringPoint);
            }

            if ((meteringMode & 4) != 0) {
                this.awbPoints.add(meteringPoint);
            }

            return this;
        }

        @NonNull
        public MeteringRequest build() {
            return new MeteringRequest(this);
        }

        @NonNull
        public MeteringRequest.Builder disableAutoCancel() {
            this.autoCancelDurationMillis = 0L;
            return this;
        }

        @NonNull
        public MeteringRequest.Builder setAutoCancelDuration(@androidx.annotation.IntRange(from = 1L) long duration, @NonNull TimeUnit timeUnit) {
            Assertions2.checkArgument(duration >= 1L, $(43, 80, 996));
            // toMillis truncates, so 500 microseconds stores 0 and isAutoCancelEnabled then
            // returns false even though the argument check passed.
            this.autoCancelDurationMillis = timeUnit.toMillis(duration);
            return this;
        }

        /**
         * Builds a string by XOR-ing each table entry from start up to end minus one with key.
         */
        private static String $(int start, int end, int key) {
            char[] buf = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buf[i] = (char) ($[start + i] ^ key);
            }
            return new String(buf);
        }
    }
}
