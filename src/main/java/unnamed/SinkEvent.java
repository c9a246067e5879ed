package unnamed;

/**
 * An event handed to the log sinks and written out by the pattern converters.
 */
public interface SinkEvent {
    /** The level the event was logged at. */
    CueRange getRange();
}
