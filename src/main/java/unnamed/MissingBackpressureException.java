package unnamed;

/** Signalled when an item arrives that the Subscriber has not requested. */
public final class MissingBackpressureException extends RuntimeException {

    private static final long serialVersionUID = 8517344746016032542L;

    public MissingBackpressureException() {
    }

    public MissingBackpressureException(String message) {
        super(message);
    }
}
