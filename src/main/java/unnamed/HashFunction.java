package unnamed;

/** A hash function: newHasher starts a hash, bits is the length of the codes it makes. */
public interface HashFunction {

    ByteSink newHasher();

    int bits();
}
