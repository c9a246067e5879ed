/*
 * Annotates type uses; SOURCE retention keeps it out of compiled output.
 */
package unnamed

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeUseMarker
