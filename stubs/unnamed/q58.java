/*
 * Stand-in for Kotlin's kotlin.sequences.Sequence under the obfuscated name q58 that the library
 * files implement: a lazily iterated sequence.
 */
package unnamed;

import java.util.Iterator;

public interface q58<T> {
    Iterator<T> iterator();
}
