package unnamed;

/**
 * Runs database work off the main thread and hands results back on it.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /**
     * Runs the query on the io scheduler and gives its row to the callback on the main thread; a
     * query that finds nothing (or fails) gives null.
     */
    public static <T> Disposable3 query(Single2<T> source, ResponseCallback<T> callback) {
        return source.subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(callback::response, error -> callback.response(null));
    }

    /** query under the name the record helper uses. */
    public static <T> Disposable3 observe(Single2<T> source, ResponseCallback<T> callback) {
        return query(source, callback);
    }

    /** query under the name the view models use for their list reads. */
    public static <T> Disposable3 subscribe(Single2<T> source, ResponseCallback<T> callback) {
        return query(source, callback);
    }

    /** Runs the write on the io scheduler; a failed write is dropped. */
    public static Disposable3 complete(Completable source) {
        return source.subscribeOn(AppSchedulers.io()).subscribe(() -> {
        }, error -> {
        });
    }
}
