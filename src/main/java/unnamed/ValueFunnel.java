package unnamed;

/** Writes the fields of an object of type T into a sink, so that the object can be hashed. */
public interface ValueFunnel<T> {
    void funnel(T from, ValueSink into);
}
