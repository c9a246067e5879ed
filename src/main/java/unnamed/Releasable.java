package unnamed;

/** A resource that is freed with release. */
public interface Releasable {
    void release();
}
