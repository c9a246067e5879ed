/*
 * Turns a string into a value of a comparable type T.
 */
package unnamed;

public interface Parser<T extends Comparable<T>> {

    T parse(String str);
}
