/*
 * Unchecked exception whose four constructors pass message and cause straight to RuntimeException.
 * Any of them may be null.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@CompatibleAnnotation
public class ExtractorException extends RuntimeException {
    public ExtractorException() {
    }

    public ExtractorException(@NullableDecl String message) {
        super(message);
    }

    public ExtractorException(@NullableDecl String message, @NullableDecl Throwable cause) {
        super(message, cause);
    }

    public ExtractorException(@NullableDecl Throwable cause) {
        super(cause);
    }
}
