/*
 * A Producer that also reports a count through getCount.
 */
package unnamed;

public interface CountedResult<R> extends Producer<R> {
   int getCount();
}
