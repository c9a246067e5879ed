package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread (posted to the main Looper).
 */
public final class AppExecutors implements Executor {
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
