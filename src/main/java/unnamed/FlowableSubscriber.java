package unnamed;

/**
 * {@link FlowableSubscriber2} under the name some operators implement.
 */
public interface FlowableSubscriber<T> extends FlowableSubscriber2<T> {
}
