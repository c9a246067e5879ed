package unnamed;

/**
 * A message a component reports about itself, at info, warn or error level.
 */
public interface Status {

    int INFO = 0;
    int WARN = 1;
    int ERROR = 2;

    int getLevel();

    String getMessage();

    Object getOrigin();

    Throwable getThrowable();

    /** When the status was made, in milliseconds since the epoch. */
    long getTimestamp();
}
