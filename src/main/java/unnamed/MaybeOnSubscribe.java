package unnamed;

/** The body of a Maybe made with SingleBase.create: run once for every observer. */
public interface MaybeOnSubscribe<T> {
    void subscribe(MaybeEmitter<T> emitter) throws Exception;
}
