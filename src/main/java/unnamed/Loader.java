package unnamed;

import java.io.IOException;

/**
 * Loads things on a background thread.
 */
public final class Loader {
    private Loader() {
    }

    /** Something to load: load runs on the loading thread; cancel asks a running load to stop. */
    public interface Loadable {
        void cancel();

        void load() throws IOException;
    }

    /** A load failed with something other than an IOException. */
    public static final class LoaderException extends IOException {
        public LoaderException(Throwable cause) {
            super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
        }
    }
}
