package unnamed;

/**
 * A status with its level, message, origin and the throwable that came with it, if any.
 */
public abstract class StatusBase implements Status {

    public final int level;
    public final String message;
    public final Object origin;
    public final Throwable throwable;
    public final long timestamp = System.currentTimeMillis();

    public StatusBase(int level, String message, Object origin, Throwable throwable) {
        this.level = level;
        this.message = message;
        this.origin = origin;
        this.throwable = throwable;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Object getOrigin() {
        return origin;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
