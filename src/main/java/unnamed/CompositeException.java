package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries several errors that happened together; the first is the cause, the others are kept as
 * suppressed and in {@link #getExceptions()}.
 */
public final class CompositeException extends RuntimeException {
    private static final long serialVersionUID = 3026362227162912146L;

    private final List<Throwable> exceptions;

    public CompositeException(Throwable... errors) {
        super(errors.length + " exceptions occurred. ", errors.length > 0 ? errors[0] : null);
        List<Throwable> list = new ArrayList<>();
        for (Throwable t : errors) {
            Throwable e = t != null ? t : new NullPointerException("Throwable was null!");
            list.add(e);
            if (e != getCause()) {
                addSuppressed(e);
            }
        }
        exceptions = Collections.unmodifiableList(list);
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }

    public int size() {
        return exceptions.size();
    }
}
