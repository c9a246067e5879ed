package unnamed;

/**
 * A stream of at most one item: success with a value, completion without one, or an error.
 */
public abstract class SingleBase<T> implements MaybeSource<T> {

    public abstract void subscribeActual(MaybeObserver<? super T> observer);

    @Override
    public final void subscribe(MaybeObserver<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionHelper.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    /** A Maybe whose body runs for every observer and signals through the emitter it is given. */
    public static <T> SingleBase<T> create(MaybeOnSubscribe<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        return new MaybeCreate<>(source);
    }
}
