/*
 * Defines a source that is read with a session, a task and bit flags, and that can be skipped,
 * polled for readiness and closed. FLAG_FIRST, FLAG_SECOND and FLAG_THIRD are 1, 2 and 4, so they
 * can be OR-combined.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface StreamSource {


    public abstract int read(SessionHolder session, BaseTask task, int flags);


    public abstract int skip(long n);

    public abstract boolean isReady();

    public abstract void close() throws IOException;

    /**
     * Retained only in source, so Internal and Stable do not appear in class files.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface Internal {}


    public static final int FLAG_FIRST = 1;

    public static final int FLAG_SECOND = FLAG_FIRST * 2;

    public static final int FLAG_THIRD = FLAG_FIRST * 4;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface Stable {}

}
