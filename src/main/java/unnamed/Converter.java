/*
 * Converts an F into a T, where both input and result may be null and callers may ignore the
 * result.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@CompatibleAnnotation
public interface Converter<F, T> {
    @NullableDecl
    @CanIgnoreReturnValue
    T apply(@NullableDecl F input);

    @Override
    boolean equals(@NullableDecl Object object);
}
