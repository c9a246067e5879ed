/*
 * Resettable count: both reset() and count() are left to implementers.
 */
package unnamed;

public interface Counter {

    void reset();

    int count();

}
