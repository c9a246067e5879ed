package unnamed;

import android.os.SystemClock;
import android.util.Pair;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Selects candidates from a collection according to their weight.
 */
public final class WeightedRandomSelector {
    /**
     * Picks among the lowest-priority unblocked candidates. Blocks are keyed by candidate key and
     * by priority, with values holding elapsedRealtime expiry in ms.
     */
    public final Random random;
    /**
     * Keyed by the (key, weight) list of the chosen group, so the same group keeps its first pick
     * until clear().
     */
    public final Map<List<Pair<String, Integer>>, WeightedCandidate> cache;
    public final Map<String, Long> blockedKeys;
    public final Map<Integer, Long> blockedIds;

    /**
     * Creates a new weighted random selector.
     */
    public WeightedRandomSelector() {
        this(new Random());
    }

    /**
     * Creates a new weighted random selector.
     *
     * @param random The {@link Random} to select candidates.
     */
    @ExperimentalAnnotation
    public WeightedRandomSelector(Random random) {
        this.random = random;
        cache = new HashMap<>();
        blockedKeys = new HashMap<>();
        blockedIds = new HashMap<>();
    }

    /**
     * Adds an entry to the map, or updates an existing entry.
     *
     * <p>If the key does not exist in the map, it is added mapping to the {@code value}.
     *
     * <p>If the key does exist, the mapping is updated to the greater of the current value and
     * {@code value}.
     *
     * @param key   The key at which the {@code value} should be set.
     * @param value The value to set.
     * @param map   The map in which to set the value.
     */
    public static <T> void putMaxExpiry(T key, long value, Map<T, Long> map) {
        // A block is never shortened. With 5000 stored and 3000 given, 5000 stays.
        long newValue = value;
        if (map.containsKey(key)) {
            newValue = Math.max(value, Util2.castNonNull(map.get(key)));
        }
        map.put(key, newValue);
    }

    /**
     * Sorts by ascending priority, then by key, so the order is deterministic and equal inputs
     * build equal cache keys.
     */
    public static int compareCandidates(WeightedCandidate c1, WeightedCandidate c2) {
        int priorityCompare = Integer.compare(c1.priority, c2.priority);
        return (priorityCompare == 0) ? c1.key.compareTo(c2.key) : priorityCompare;
    }

    /**
     * Ignores blocks. An empty list gives 0.
     */
    public static int countDistinctPriorities(List<WeightedCandidate> candidates) {
        Set<Integer> priorities = new HashSet<>();
        for (int i = 0; i < candidates.size(); i++) {
            WeightedCandidate candidate = candidates.get(i);
            priorities.add(candidate.priority);
        }
        return priorities.size();
    }

    /**
     * Removes entries from the map if their value is less than or equal to the {@code expiry}.
     *
     * @param expiry The timestamp for which entries should be removed.
     * @param map    The map in which to remove entries.
     */
    public static <T> void removeExpired(long expiry, Map<T, Long> map) {
        // Keys are collected first because removing during entrySet iteration would throw
        // ConcurrentModificationException. A value equal to expiry also counts as expired.
        List<T> expiredKeys = new ArrayList<>();
        for (Map.Entry<T, Long> entry : map.entrySet()) {
            if (entry.getValue() <= expiry) {
                expiredKeys.add(entry.getKey());
            }
        }
        for (int i = 0; i < expiredKeys.size(); i++) {
            map.remove(expiredKeys.get(i));
        }
    }

    public final List<WeightedCandidate> filterBlocked(List<WeightedCandidate> candidates) {
        // elapsedRealtime is used so wall-clock changes do not shift block expiry.
        long elapsedMs = SystemClock.elapsedRealtime();
        removeExpired(elapsedMs, blockedKeys);
        removeExpired(elapsedMs, blockedIds);
        List<WeightedCandidate> allowedCandidates = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            WeightedCandidate candidate = candidates.get(i);
            if (!blockedKeys.containsKey(candidate.key)
                    && !blockedIds.containsKey(candidate.priority)) {
                allowedCandidates.add(candidate);
            }
        }
        return allowedCandidates;
    }

    /**
     * Blocks the given {@link WeightedCandidate} from selection in
     * {@linkplain #select(List) future selections} until after the specified blocking duration.
     * Both the candidate's key and its {@linkplain WeightedCandidate#priority priority} are
     * blocked.
     *
     * @param candidate          The {@link WeightedCandidate} to block.
     * @param blockDurationMs    The duration in milliseconds for which the candidate should be
     *                           blocked.
     */
    public void block(WeightedCandidate candidate, long blockDurationMs) {
        long blockedUntilMs = SystemClock.elapsedRealtime() + blockDurationMs;
        putMaxExpiry(candidate.key, blockedUntilMs, blockedKeys);
        putMaxExpiry(candidate.priority, blockedUntilMs, blockedIds);
    }

    /**
     * Returns the number of {@linkplain WeightedCandidate#priority priorities} that are currently
     * available for selection in a list of candidates.
     *
     * @param candidates The candidates from which to count priorities.
     * @return The number of priorities that are currently available for selection.
     */
    public int countAvailable(List<WeightedCandidate> candidates) {
        Set<Integer> availablePriorities = new HashSet<>();
        List<WeightedCandidate> allowedCandidates = filterBlocked(candidates);
        for (int i = 0; i < allowedCandidates.size(); i++) {
            WeightedCandidate allowedCandidate = allowedCandidates.get(i);
            availablePriorities.add(allowedCandidate.priority);
        }
        return availablePriorities.size();
    }

    /**
     * Resets this {@link WeightedRandomSelector} removing any {@linkplain #block(WeightedCandidate,
     * long) blocks}.
     */
    public void clear() {
        blockedKeys.clear();
        blockedIds.clear();
        cache.clear();
    }

    /**
     * Selects a candidate from the provided list according to the {@linkplain WeightedCandidate
     * weights} and {@linkplain WeightedCandidate#priority priority}.
     *
     * <p>The candidate which can be selected depends on the {@linkplain
     * WeightedRandomSelector#block(WeightedCandidate, long) blocks} that are in place and the
     * priorities in {@code candidates}.
     *
     * <p>The selection process follows the following logic:
     <ul>
     <li>
     Candidates which are blocked will not be selected.
     <li>
     Among the remaining candidates with the lowest {@linkplain WeightedCandidate#priority}, one is
     picked at random according to the weights; the pick is remembered for the same group.
     </ul>
     *
     * @param candidates The candidates to consider for selection.
     * @return The candidate selected according to the rules of the selector.
     */
    @Nullable
    public WeightedCandidate select(List<WeightedCandidate> candidates) {
        List<WeightedCandidate> allowedCandidates = filterBlocked(candidates);
        // With 0 allowed candidates this returns null, and with 1 it returns that one, using
        // neither random nor cache.
        if (allowedCandidates.size() < 2) {
            return CollectionUtils.firstOrDefault(allowedCandidates, /* defaultValue= */ null);
        }
        Collections.sort(allowedCandidates, (c1, c2) -> compareCandidates(c1, c2));
        List<Pair<String, Integer>> forRandomSelection = new ArrayList<>();
        int currentPriority = allowedCandidates.get(0).priority;
        for (int i = 0; i < allowedCandidates.size(); i++) {
            WeightedCandidate currentCandidate = allowedCandidates.get(i);
            if (currentPriority == currentCandidate.priority) {
                forRandomSelection.add(new Pair<>(currentCandidate.key, currentCandidate.weight));
            } else {
                // A lone lowest-priority candidate is returned uncached. If every candidate shares
                // one priority, the loop never breaks.
                if (forRandomSelection.size() == 1) {
                    return allowedCandidates.get(0);
                }
                break;
            }
        }
        WeightedCandidate selectedCandidate = cache.get(forRandomSelection);
        if (selectedCandidate == null) {
            selectedCandidate =
                    weightedRandom(
                            allowedCandidates.subList(
                                    0, forRandomSelection.size() /* toExclusive= */));
            cache.put(forRandomSelection, selectedCandidate);
        }
        return selectedCandidate;
    }

    /**
     * Selects a weighted random element from the provided candidates.
     *
     * @param candidates The candidates to select from.
     * @return The selected candidate.
     */
    public final WeightedCandidate weightedRandom(List<WeightedCandidate> candidates) {
        int weightSum = 0;
        for (int i = 0; i < candidates.size(); i++) {
            WeightedCandidate candidate = candidates.get(i);
            weightSum += candidate.weight;
        }
        // weightSum must be positive or nextInt throws IllegalArgumentException. With weights 1
        // and 3, the sum is 4: index 0 picks the first, 1 to 3 pick the second. Zero weights are
        // never picked.
        int selectIndex = random.nextInt(weightSum);
        int weightCounter = 0;
        for (int i = 0; i < candidates.size(); i++) {
            WeightedCandidate candidate = candidates.get(i);
            weightCounter += candidate.weight;
            if (selectIndex < weightCounter) {
                return candidate;
            }
        }
        // Reached only if the running sum never exceeds selectIndex.
        return CollectionUtils.lastOrNull(candidates);
    }
}
