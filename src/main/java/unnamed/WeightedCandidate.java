package unnamed;

/**
 * One choice for WeightedRandomSelector: a key, a priority (lower goes first) and a weight (its
 * share of the random pick among candidates of the same priority).
 */
public final class WeightedCandidate {
    public final String key;
    public final int priority;
    public final int weight;

    public WeightedCandidate(String key, int priority, int weight) {
        this.key = key;
        this.priority = priority;
        this.weight = weight;
    }
}
