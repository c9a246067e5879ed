/*
 * Static helpers that turn a java.util.Optional into a value, a collection or a sequence. A
 * present value yields that value or a one-element result. An empty Optional yields a default,
 * null or an empty result. Each method first passes its non-null parameters to NullChecks, along
 * with a name that decode builds from its own slice of the shared array.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import kotlin.OptIn;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.jetbrains.annotations.Nullable;

public final class OptionalKt {
    private static short[] encoded = new short[]{7581, 7637, 7625, 7624, 7634, 7583, 2501, 2445, 2449, 2448, 2442, 2503, 3639, 3711, 3683, 3682, 3704, 3637, 3426, 3427, 3424, 3431, 3443, 3434, 3442, 3408, 3431, 3434, 3443, 3427, 225, 169, 181, 180, 174, 227, 1040, 1112, 1092, 1093, 1119, 1042, 1873, 1872, 1862, 1857, 1884, 1883, 1876, 1857, 1884, 1882, 1883, 5465, 5467, 5450, 5398, 5399, 8061, 7989, 7977, 7976, 7986, 8063, 7397, 7341, 7345, 7344, 7338, 7399};

    /**
     * The slices run 0–6, 6–12, 12–18, 18–30, 30–36, 36–42, 42–53, 53–58, 58–64 and 64–70,
     * covering all 70 entries, each decoded with its own key.
     */
    private static String decode(int start, int end, final int key) {
        final char[] chars = new char[end - start];

        for (int index = 0;
             index < end - start;
             index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }


    @SinceVersion(
            version = "1.8"
    )
    @OptIn(
            markerClass = {ExperimentalApi.class}
    )
    @NonNull
    public static final <T> Sequence<T> asSequence(@NonNull Optional<? extends T> $this$asSequence) {
        NullChecks.checkParameterNotNull($this$asSequence, decode(0, 6, 7585));
        // get is only reached after isPresent, so it cannot throw NoSuchElementException. An empty
        // Optional gives an empty sequence.
        return $this$asSequence.isPresent() ? SequencesKt.sequenceOf($this$asSequence.get()) : SequencesKt.emptySequence();
    }

    @SinceVersion(
            version = "1.8"
    )
    @OptIn(
            markerClass = {ExperimentalApi.class}
    )
    public static final <T> T getOrDefault(@NonNull Optional<? extends T> $this$valueOrDefault, T defaultValue) {
        NullChecks.checkParameterNotNull($this$valueOrDefault, decode(6, 12, 2553));
        // defaultValue is returned as given, even if null, but only for an empty Optional. The
        // caller evaluates it either way.
        return $this$valueOrDefault.isPresent() ? $this$valueOrDefault.get() : defaultValue;
    }

    @SinceVersion(
            version = "1.8"
    )
    @OptIn(
            markerClass = {ExperimentalApi.class}
    )
    public static final <T> T getOrElse(@NonNull Optional<? extends T> $this$valueOrElse, @NonNull Function0<? extends T> defaultValue) {
        NullChecks.checkParameterNotNull($this$valueOrElse, decode(12, 18, 3595));
        NullChecks.checkParameterNotNull(defaultValue, decode(18, 30, 3334));
        // invoke runs only for an empty Optional, so work done by the supplier is skipped whenever
        // a value is present.
        return $this$valueOrElse.isPresent() ? $this$valueOrElse.get() : defaultValue.invoke();
    }

    @SinceVersion(
            version = "1.8"
    )
    @OptIn(
            markerClass = {ExperimentalApi.class}
    )
    @Nullable
    public static final <T> T getOrNull(@NonNull Optional<T> $this$getOrNull) {
        NullChecks.checkParameterNotNull($this$getOrNull, decode(30, 36, 221));
        // A java.util.Optional never holds null, so a null result here always means the Optional
        // was empty.
        return $this$getOrNull.orElse(null);
    }

    @SinceVersion(
            version = "1.8"
    )
    @OptIn(
            markerClass = {ExperimentalApi.class}
    )
    @NonNull
    public static final <T, C extends Collection<? super T>> C toCollection(@NonNull Optional<T> $this$toCollection, @NonNull C destination) {
        NullChecks.checkParameterNotNull($this$toCollection, decode(36, 42, 1068));
        NullChecks.checkParameterNotNull(destination, decode(42, 53, 1845));
        // An empty Optional leaves destination unchanged.
        if ($this$toCollection.isPresent()) {
            T v = $this$toCollection.get();
            // The value is checked before add, so destination only ever receives a checked value.
            NullChecks.checkValueNotNull(v, decode(53, 58, 5438));
            destination.add(v);
        }

        // Returns the caller's own collection, which lets calls chain onto the same destination.
        return destination;
    }

    @SinceVersion(
            version = "1.8"
    )
    @OptIn(
            markerClass = {ExperimentalApi.class}
    )
    @NonNull
    public static final <T> List<T> toList(@NonNull Optional<? extends T> $this$toList) {
        NullChecks.checkParameterNotNull($this$toList, decode(58, 64, 8001));
        // Present gives a one-element list, empty gives an empty list.
        return $this$toList.isPresent() ? CollectionsKt.listOf($this$toList.get()) : CollectionsKt.emptyList();
    }

    @SinceVersion(
            version = "1.8"
    )
    @OptIn(
            markerClass = {ExperimentalApi.class}
    )
    @NonNull
    public static final <T> Set<T> toSet(@NonNull Optional<? extends T> $this$toSet) {
        NullChecks.checkParameterNotNull($this$toSet, decode(64, 70, 7385));
        // Present gives a one-element set, empty gives an empty set.
        return $this$toSet.isPresent() ? SetsKt.setOf($this$toSet.get()) : SetsKt.emptySet();
    }

}
