package unnamed;

/**
 * A Single or Maybe operator over a Flowable that can give the same operator as a Flowable, so a
 * later Flowable stage works on the original source.
 */
public interface FlowableFusible<T> {
    AbstractFlowable<T> fuse();
}
