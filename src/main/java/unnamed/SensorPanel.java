/*
 * Contract for a named, closable, resettable object that holds a filter, layout and error handler
 * and accepts an event listener.
 */
package unnamed;

public interface SensorPanel {
    void attachListener(SinkEvent listener);
    boolean isOpen();

    void close();

    void setHandler(ErrorLogger handler);

    Filter getFilter();

    ManagedBean getLayout();

    String getName();

    void reset();

    void setFilter(Filter filter);

    ErrorLogger getHandler();

    void setLayout(ManagedBean layout);

    void setName(String name);

}
