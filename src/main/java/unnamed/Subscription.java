/*
 * Two-method contract: request takes a long count, and cancel takes nothing.
 */
package unnamed;

public interface Subscription {
    void request(long count);
    void cancel();
}
