package unnamed;

/** A hash function: newHasher starts a hash, bits is the length of the codes it makes. */
public interface HashFunction {

    ByteSink newHasher();

    int bits();

    /** A new hasher for an input of about expectedInputSize bytes (a sizing hint only). */
    default ByteSink hasherForSeed(int expectedInputSize) {
        Preconditions2.checkArgument(expectedInputSize >= 0);
        return newHasher();
    }
}
