package unnamed;

/** Told of each status added to a status manager (logback's StatusListener). */
public interface StatusEventListener {
    void addStatusEvent(Status status);
}
