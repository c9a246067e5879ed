package unnamed;

/**
 * Where an {@link Extractor} wants the input to continue when it returns RESULT_SEEK.
 */
public final class PositionHolder {
    public long position;
}
