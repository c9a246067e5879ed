package unnamed;

/**
 * Three boolean tests, each applied to a Disposable2 value.
 */
public interface ItemFilter
{
    boolean isEligible(Disposable2 valveType);

    boolean accepts(Disposable2 nxtConnection);

    boolean rejects(Disposable2 nxtConnection);
}
