package unnamed;

import android.util.Log;

/**
 * Runs the app's local database operations (Room's Single2 and Completable) off the main thread and
 * hands the result back on it: a read gives its rows to the callback (null when no row or on error),
 * a write is just run.
 */
public final class Callbacks {
    private static final String TAG = "Callbacks";

    private Callbacks() {
    }

    public static <T> void subscribe(Single2<T> source, ResponseCallback<T> callback) {
        source.subscribeOn(AppSchedulers.io()).observeOn(AppSchedulers.mainThread()).subscribe(
                result -> {
                    if (callback != null) callback.response(result);
                },
                error -> {
                    Log.w(TAG, "database read failed", error);
                    if (callback != null) callback.response(null);
                });
    }

    /** subscribe under the name the repositories use for single-row reads. */
    public static <T> void query(Single2<T> source, ResponseCallback<T> callback) {
        subscribe(source, callback);
    }

    public static void complete(Completable source) {
        source.subscribeOn(AppSchedulers.io()).subscribe(() -> { }, error -> Log.w(TAG, "database write failed", error));
    }
}
