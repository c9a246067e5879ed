/*
 * Changes reference counts on groups of DeferrableSurface objects and collects their Surfaces into
 * one future bounded by a timeout. prepareAll raises every count, or undoes the ones it already
 * raised when it meets a closed surface, and releaseAll lowers each count once. getSurfaces asks
 * each surface for a future and joins them with Futures.allAsList inside CallbackToFutureAdapter.
 * That join races a task scheduled after timeoutMillis: whichever finishes first completes the
 * result, and the other is cancelled.
 */
package unnamed;

import android.view.Surface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SurfaceUtils {

    /**
     * Message characters, decoded by XOR with a per-call key.
     */
    private static short[] stringTable = {5830, 5860, 5867, 5867, 5866, 5873, 5797, 5862, 5866, 5864,
            5877, 5865, 5856, 5873, 5856, 5797, 5878, 5872, 5879, 5859, 5860, 5862, 5856, 5833,
            5868, 5878, 5873, 5797, 5874, 5868, 5873, 5869, 5868, 5867, 5797, 802, 804, 803, 823, 816, 818, 820, 797, 824, 802, 805};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (stringTable[start + k] ^ key);
        }
        return new String(chars);
    }

    /**
     * Decrements once per entry, so a surface listed twice is released twice, matching prepareAll.
     */
    public static void releaseAll(@NonNull List<DeferrableSurface> surfaceList) {
        for (DeferrableSurface surface : surfaceList) {
            surface.decrementRefCount();
        }
    }

    /**
     * 增加指定的surfaces集合中每个surface的引用次数
     * <p>
     * 如果失败，已经增加的引用次数都会回退。如果成功，之后应该调用{@link #releaseAll}
     * @param surfaceList 需要更新引用次数的surface集合
     * @throws DeferrableSurface.SurfaceClosedException 当有一个surface已经关闭时抛出这个错误
     */
    public static void prepareAll(@NonNull List<DeferrableSurface> surfaceList) throws DeferrableSurface.SurfaceClosedException {
        // An empty list does nothing, and this check also keeps get(0) from running on it.
        if (!surfaceList.isEmpty()) {
            int i = 0;
            try {
                while (true) {
                    surfaceList.get(i).incrementRefCount();
                    i++;
                    if (i >= surfaceList.size()) {
                        break;
                    }
                }
            } catch (DeferrableSurface.SurfaceClosedException e) {
                // 回退已经增加的引用次数
                for (i--; i >= 0; i--) {
                    surfaceList.get(i).decrementRefCount();
                }
                throw e;
            }
        }
    }

    /**
     * Runs when the timeout fires. If the joined future is still pending, the result fails with a
     * TimeoutException whose message ends with the timeout value, and the pending surface requests
     * are cancelled.
     */
    public static void failOnTimeout(ListenableFuture surfaceFuture,
                                     CallbackToFutureAdapter.Completer completer,
                                     long timeoutMillis) {
        if (!surfaceFuture.isDone()) {
            completer.setException(new TimeoutException(decodeString(0, 35, 5765) + timeoutMillis));
            surfaceFuture.cancel(true);
        }
    }

    /**
     * Moves the timeout check from the scheduler thread onto the callback executor.
     */
    public static void scheduleTimeout(Executor executor,
                                       final ListenableFuture surfaceFuture,
                                       final CallbackToFutureAdapter.Completer completer,
                                       final long timeoutMillis) {
        executor.execute(() -> {
            failOnTimeout(surfaceFuture, completer, timeoutMillis);
        });
    }

    public static void cancelFuture(ListenableFuture future) {
        future.cancel(true);
    }

    public static Object awaitSurfacesWithTimeout(List list,
                                                  ScheduledExecutorService scheduledExecutor,
                                                  final Executor executor,
                                                  final long timeoutMillis,
                                                  final boolean removeNullSurfaces,
                                                  final CallbackToFutureAdapter.Completer completer) throws Exception {
        // allAsList succeeds only when every surface future succeeds, and fails as soon as any one
        // fails.
        final ListenableFuture future = Futures.allAsList(list);
        final ScheduledFuture timeoutFuture = scheduledExecutor.schedule(() -> {
            scheduleTimeout(executor, future, completer, timeoutMillis);
        }, timeoutMillis, TimeUnit.MILLISECONDS);

        // Cancelling the future that getSurfaces returns also cancels the pending surface
        // requests.
        completer.addCancellationListener(() -> cancelFuture(future), executor);
        Futures.addCallback(future, new FutureCallback<List<Surface>>() {

            @Override
            public void onSuccess(@Nullable List<Surface> result) {
                // The result is copied before nulls are removed. removeAll with a singleton null
                // drops every null entry, not just the first.
                List surfaces = new ArrayList(result);
                if (removeNullSurfaces) {
                    surfaces.removeAll(Collections.singleton(null));
                }
                completer.set(surfaces);
                timeoutFuture.cancel(true);
            }

            @Override
            public void onFailure(Throwable t) {
                // Any failed request yields an empty list instead of an exception, so callers have
                // to check for an empty result.
                completer.set(Collections.unmodifiableList(Collections.emptyList()));
                timeoutFuture.cancel(true);
            }
        }, executor);
        // Returns a fixed string built from the table. The surfaces reach the caller only through
        // completer.
        return decodeString(35, 46, 849);
    }

    /**
     * 获取deferrable surface列表里所有的surfaces
     * <p>
     * 在指定时间内没有完成时，返回的future以超时错误结束。获取失败时返回空列表。
     * @param removeNullSurfaces 是否从结果中删除null的surfaces
     * @param timeoutMillis 超时的毫秒数
     * @param executor 用于完成future和执行回调的executor
     * @param scheduledExecutorService 用于调度超时检测的调度器
     * @param deferrableSurfaces deferrable surfaces的集合用于请求surfaces
     * @return surfaces列表的future
     */
    @NonNull
    public static ListenableFuture<List<Surface>> getSurfaces(@NonNull Collection<DeferrableSurface> deferrableSurfaces,
                                                              final boolean removeNullSurfaces,
                                                              final long timeoutMillis,
                                                              @NonNull final Executor executor,
                                                              @NonNull final ScheduledExecutorService scheduledExecutorService) {
        List list = new ArrayList();
        for (DeferrableSurface surface : deferrableSurfaces) {
            // acquireSurface is called for every surface before the future is created.
            list.add(surface.acquireSurface());
        }
        return CallbackToFutureAdapter.getFuture(completer -> awaitSurfacesWithTimeout(list,
                scheduledExecutorService, executor, timeoutMillis, removeNullSurfaces, completer));
    }

    /**
     * A false result means one surface was closed and every increment made by this call was
     * undone.
     */
    public static boolean tryPrepareAll(@NonNull List<DeferrableSurface> surfaceList) {
        try {
            prepareAll(surfaceList);
            return true;
        } catch (DeferrableSurface.SurfaceClosedException e) {
            return false;
        }
    }

}
