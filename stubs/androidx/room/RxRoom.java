// Stand-in for Room's RxJava bridge androidx.room.RxRoom: createSingle runs the query when the
// stream is subscribed.
package androidx.room;

import java.util.concurrent.Callable;

import unnamed.Single2;

public class RxRoom {
    public static <T> Single2<T> createSingle(Callable<? extends T> callable) {
        return Single2.fromCallable(callable);
    }
}
