/*
 * Stand-in for Kotlin's kotlin.random.Random under the name AbstractRandom: a generator defined by
 * nextBits, with Kotlin's derived nextInt/nextLong/... on top.
 */
package unnamed;

public abstract class AbstractRandom extends kotlin.random.Random {
}
