package unnamed;

/**
 * The first padding of the queue-drain classes: fifteen volatile longs (120 bytes) placed before
 * the work-in-progress counter of DrainWipBase, so that counter does not share a cache line with
 * the fields of the object header.
 */
public class DrainBaseParent {
    // Padding fields, never read.
    public volatile long p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15;
}
