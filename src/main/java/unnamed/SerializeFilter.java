package unnamed;

/**
 * A filter of the JSON serializer; a bean's {@link RuleSet} sorts each one into the lists of the
 * kinds it implements.
 */
public interface SerializeFilter {
}
