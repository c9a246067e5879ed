/*
 * Runs an ObservableSource2 to its end on the calling thread. blockingSubscribe waits through
 * BlockingHelper for a terminal signal. subscribeWithCallbacks checks its callbacks and then hands
 * off to subscribeQueued. subscribeQueued has a BlockingObserver place the source's signals in a
 * queue, then replays them to the observer on the caller's thread until the stream ends or is
 * disposed.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingSubscribe {
    // Decodes a slice of the XOR-scrambled character table.
    private static String unscramble(int start, int end, int key) {
        // The result has end - start characters, with end exclusive. A negative span or an index
        // past the table throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return new String(chars);
    }

    public BlockingSubscribe() {
        // Construction always throws, so the class is used only through its static methods.
        throw new IllegalStateException(unscramble(0, 13, 8000));
    }

    /**
     * Runs on the caller's thread. After BlockingHelper.awaitForComplete returns, any throwable left
     * in error.error is rethrown through ExceptionHelper.wrapOrThrow.
     */
    public static <T> void blockingSubscribe(ObservableSource2<? extends T> source) {
        final BlockingIgnoringReceiver error = new BlockingIgnoringReceiver();
        // One receiver serves as both the error and the completion callback, so it records the
        // terminal outcome. Items go to an empty consumer and are dropped.
        LambdaObserver callbackObserver = new LambdaObserver<T>(Functions.emptyConsumer(), error, error, Functions.emptyConsumer());
        source.subscribe(callbackObserver);
        BlockingHelper.awaitForComplete(error, callbackObserver);
        Throwable e = error.error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static <T> void subscribeWithCallbacks(ObservableSource2<? extends T> observable, Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete) {
        NullChecks.requireNonNull(onNext, unscramble(13, 27, 5996));
        NullChecks.requireNonNull(onError, unscramble(27, 42, 1336));
        NullChecks.requireNonNull(onComplete, unscramble(42, 60, 6009));
        subscribeQueued(observable, new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer()));
    }

    public static <T> void subscribeQueued(ObservableSource2<? extends T> source, Observer2<? super T> observer) {
        BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        // qd is the only subscriber to the source. The observer receives it as its disposable, so
        // disposing it ends the loop below.
        BlockingObserver qd = new BlockingObserver<>(queue);
        observer.onSubscribe(qd);
        source.subscribe(qd);
        while (!qd.isDisposed()) {
            // poll returns null at once on an empty queue, and only then does take block for the
            // next item.
            Object o = queue.poll();
            if (o == null) {
                try {
                    o = queue.take();
                } catch (InterruptedException ex) {
                    // An interrupt while waiting disposes qd and reaches the observer as onError.
                    qd.dispose();
                    observer.onError(ex);
                    return;
                }
            }
            // The loop stops if qd was disposed while waiting, if the TERMINATED marker arrives,
            // or if acceptFull returns true after delivering o. Otherwise it takes the next item.
            if (qd.isDisposed() || o == BlockingObserver.TERMINATED || NotificationLite.acceptFull(o, observer)) {
                return;
            }
        }
    }
    
    private static final short[] ENCODED_CHARS = { 7950, 7983, 8032, 7977, 7982, 7987, 7988, 7969, 7982, 7971, 7973, 7987, 8033, 5891, 5890, 5922, 5897, 5908, 5912, 5964, 5893, 5919, 5964, 5890, 5913, 5888, 5888, 1367, 1366, 1405, 1354, 1354, 1367, 1354, 1304, 1361, 1355, 1304, 1366, 1357, 1364, 1364, 5910, 5911, 5946, 5910, 5908, 5897, 5909, 5916, 5901, 5916, 5977, 5904, 5898, 5977, 5911, 5900, 5909, 5909 };
}
