/*
 * Base appender holding a settable name and a started flag that start sets and stop clears;
 * subclasses turn each event into a FilterResult through convertEvent.
 */
package unnamed;

public abstract class AbstractAppender<E> extends ContextAwareBase2
        implements Startable{

    public boolean started = false;
    public String name;

    public String getName() {
        return name;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

   
    public abstract FilterResult convertEvent(E event);

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void start() {
        this.started = true;
    }

    @Override
    public void stop() {
        this.started = false;
    }

   
}
