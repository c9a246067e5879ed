/*
 * Property marker kept only in source; compiled code never carries it.
 */
package unnamed

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class BindingMarker2
