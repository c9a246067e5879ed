/*
 * Factory for ItemSource instances holding a fixed list of CaptureStage values, built from a list,
 * from varargs or from the single default stage. CaptureStageList rejects null or empty input and
 * keeps an unmodifiable copy, so later changes to the caller's list do not show through.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureStages {
    /**
     * Create stage list
     */
    @NonNull
    public static ItemSource ofList(@NonNull List<CaptureStage> list) {
        return new CaptureStageList(list);
    }

    /**
     * Create stage list
     */
    @NonNull
    public static ItemSource ofArray(@NonNull CaptureStage... list) {
        // Arrays.asList wraps the varargs array, and the constructor then copies it, so the caller
        // may reuse the array afterwards.
        return new CaptureStageList(Arrays.asList(list));
    }

    @NonNull
    public static ItemSource defaultStages() {
        return ofArray(new CaptureStage.DefaultStage());
    }

    public static final class CaptureStageList implements ItemSource {
        private static short[] ENCODED = {8561, 8531, 8540, 8540, 8541, 8518, 8466, 8513, 8535, 8518, 8466, 8531, 8540, 8466, 8535, 8543, 8514, 8518, 8523, 8466, 8561, 8531, 8514, 8518, 8519, 8512, 8535, 8545, 8518, 8531, 8533, 8535, 8466, 8542, 8539, 8513, 8518, 8476};

        public final List<CaptureStage> stages;

        public CaptureStageList(List<CaptureStage> stages) {
            if (stages == null || stages.isEmpty()) {
                // Null and empty input fail the same way, with an IllegalArgumentException whose
                // message is decoded from ENCODED.
                throw new IllegalArgumentException(decode(0, 38, 8498));
            }

            // The copy is taken before wrapping, which makes the stored list independent of the
            // argument and read-only to getItems callers.
            this.stages = Collections.unmodifiableList(new ArrayList<>(stages));
        }

        @Override
        public List<CaptureStage> getItems() {
            return stages;
        }

        private static String decode(int s, int e, int with) {
            char[] cs = new char[e - s];
            for (int i = 0; i < e - s; i++) {
                cs[i] = (char) (ENCODED[s + i] ^ with);
            }
            return new String(cs);
        }
    }
}
