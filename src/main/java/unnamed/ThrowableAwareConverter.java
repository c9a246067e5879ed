package unnamed;

/**
 * Base of the converters that write the event's throwable; a chain holding one needs no other.
 */
public abstract class ThrowableAwareConverter extends AbstractBindingAdapter {
}
