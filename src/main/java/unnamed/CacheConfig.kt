/*
 * Annotation that carries a CacheMode and falls back to CacheMode.DEFAULT.
 */
package unnamed

annotation class CacheConfig(val cache: CacheMode = CacheMode.DEFAULT)
