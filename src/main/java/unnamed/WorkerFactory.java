/*
 * Creates ListenableWorker instances by class name. Subclasses implement createWorker.
 * createWorkerWithReflection first calls that method, then falls back to loading the named class
 * and calling its (Context, WorkerParameters) constructor. A failure in either fallback step is
 * logged and leaves the result null. A non-null worker for which q() returns true is rejected with
 * an IllegalStateException.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class WorkerFactory {
    
    /**
     * Packed character codes for the log tag and messages, decoded by range and key in
     * decodeString.
     */
    private static short[] encodedChars = {5632, 5688, 5669, 5692, 5682, 5669, 5649, 5686, 5684, 5667, 5688, 5669, 5678, 1881, 1918, 1894, 1905, 1916, 1913, 1908, 1840, 1907, 1916, 1905, 1891, 1891, 1834, 1840, 2500, 2536, 2546, 2539, 2531, 2471, 2537, 2536, 2547, 2471, 2542, 2537, 2548, 2547, 2534, 2537, 2547, 2542, 2534, 2547, 2530, 2471, 325, 381, 352, 377, 375, 352, 340, 371, 369, 358, 381, 352, 363, 306, 314, 311, 353, 315, 306, 352, 375, 358, 359, 352, 380, 375, 374, 306, 371, 380, 306, 379, 380, 353, 358, 371, 380, 369, 375, 306, 381, 372, 306, 371, 306, 350, 379, 353, 358, 375, 380, 371, 368, 382, 375, 325, 381, 352, 377, 375, 352, 306, 314, 311, 353, 315, 306, 357, 378, 379, 369, 378, 306, 378, 371, 353, 306, 371, 382, 352, 375, 371, 374, 363, 306, 368, 375, 375, 380, 306, 379, 380, 356, 381, 377, 375, 374, 316, 306, 369, 352, 375, 371, 358, 375, 325, 381, 352, 377, 375, 352, 314, 315, 306, 383, 359, 353, 358, 306, 371, 382, 357, 371, 363, 353, 306, 352, 375, 358, 359, 352, 380, 306, 371, 306, 380, 375, 357, 306, 379, 380, 353, 358, 371, 380, 369, 375, 306, 381, 372, 306, 371, 306, 350, 379, 353, 358, 375, 380, 371, 368, 382, 375, 325, 381, 352, 377, 375, 352, 316};
    
    /**
     * Built once at class load from the first 13 codes.
     */
    public static final String TAG = Logger3.tagWithPrefix(decodeString(0, 13, 5719));
    
    private static String decodeString(int begin, int end, int xorKey) {
        char[] charArray = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            charArray[i] = (char) (encodedChars[begin + i] ^ xorKey);
        }
        return new String(charArray);
    }
    
    @NonNull
    @Keep2(Keep2.KeepTarget.ALL)
    public static WorkerFactory createDefault() {
        // The default factory creates no workers itself, so createWorkerWithReflection always
        // takes the reflective path with it.
        return new WorkerFactory() {
            @Nullable
            @Override
            public ListenableWorker createWorker(@NonNull Context appContext,
                    @NonNull String workerClassName,
                    @NonNull WorkerParameters workerParameters) {
                return null;
            }
        };
    }
    
    /**
     * Returning null makes createWorkerWithReflection fall back to reflection.
     */
    @Nullable
    public abstract ListenableWorker createWorker(@NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters);
    
    @Nullable
    @Keep2(Keep2.KeepTarget.ALL)
    public final ListenableWorker createWorkerWithReflection(@NonNull Context appContext,
            @NonNull String workerClassName,
            @NonNull WorkerParameters workerParameters) {
        ListenableWorker worker = createWorker(appContext, workerClassName, workerParameters);
        if (worker == null) {
            Class<? extends ListenableWorker> clazz = null;
            try {
                // asSubclass throws ClassCastException when the class is not a ListenableWorker.
                // That failure, like a missing class, is caught and logged, and clazz stays null.
                clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
            } catch (Throwable e) {
                Logger3.get().error(TAG, decodeString(13, 28, 1808) + workerClassName, e);
            }
            if (clazz != null) {
                try {
                    // getDeclaredConstructor also finds non-public constructors. If newInstance
                    // cannot call the constructor, the exception is caught and logged, and worker
                    // stays null.
                    Constructor<? extends ListenableWorker> constructor =
                            clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
                    worker = constructor.newInstance(appContext, workerParameters);
                } catch (Throwable e) {
                    Logger3.get().error(
                            TAG,
                            decodeString(28, 50, 2439) + workerClassName,
                            e);
                }
            }
        }
        // Applied to workers from both paths. The message is a format string filled with this
        // factory's class name and the worker class name.
        if (worker != null && worker.q()) {
            String message = String.format(
                    decodeString(50, 220, 274),
                    getClass().getName(),
                    workerClassName
            );
            throw new IllegalStateException(message);
        }
        return worker;
    }
}
