package unnamed;

/**
 * Base of the log receivers (log4j's Receiver under the library's name): onStart runs when its
 * options are set and it is started; post hands a received event on to the appenders of the
 * logger the event names.
 */
public class TimerBase {
    public boolean started;

    public void onStart() {
        started = true;
    }

    public void post(SinkEvent event) {
        BaseModelHolder logger = BaseModelHolder.getLogger(event.getLoggerName());
        if (event.getLevel().isAtLeast(logger.getEffectiveLevel())) {
            logger.callAppenders(event);
        }
    }
}
