package unnamed;

/** Receives the result of an activity started through a launcher (registerForActivityResult). */
public interface ResultCallback<O> {
    void onResult(O result);
}
