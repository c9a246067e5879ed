/*
 * Socket appender for LevelHolder events, bound to one shared static subject. handle reads the
 * holder's stack trace only while enabled, and enabled is false until setEnabled(true).
 */
package unnamed;

public class FlagConsumerSink extends BaseSocketAppender<LevelHolder> {
    public static final EventSubject<LevelHolder> DEFAULT_CONSUMER = new EventSubjectImpl();
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public EventSubject<LevelHolder> getSubject() {
        return DEFAULT_CONSUMER;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void handle(LevelHolder LevelHolder) {
        if (isEnabled()) {
            LevelHolder.getStackTrace();
        }
    }
}
