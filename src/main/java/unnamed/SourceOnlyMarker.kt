/*
 * Declares a marker annotation kept only in source, so it is absent from compiled classes and
 * reflection.
 */
package unnamed

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker
