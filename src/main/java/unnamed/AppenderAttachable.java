package unnamed;

/** Something appenders can be attached to, e.g. a logger (logback's AppenderAttachable). */
public interface AppenderAttachable<E> {
    void addAppender(ReaderResult<E> appender);
}
