package unnamed;

/**
 * The outcome of a request made to the work scheduler (enqueue, cancel, prune), as a
 * WorkContinuation hands it back.
 */
public interface WorkOperation {
}
