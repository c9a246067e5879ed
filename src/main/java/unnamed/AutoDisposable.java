package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import org.jetbrains.annotations.NotNull;

public abstract class AutoDisposable<T> implements Observer2<T>, Disposable3 {

    public final AtomicReference<Disposable3> upstream = new AtomicReference<>();


    /**
     * 首次成功设置 upstream 后调用，子类可重写以执行初始化。
     */
    public void onStart() {
    }

    /**
     * 取消当前 {@link Disposable3}.
     */
    @Override
    public final void dispose() {
        // isDisposed reports true only once upstream holds the DISPOSED marker.
        DisposableHelper2.dispose(upstream);
    }

    /**
     * 如果当前 {@link Disposable3} 通过原子访问 upstream 字段对象取消，则返回 true。
     *
     * @return true 如果这个 AutoDisposable 被取消
     */
    @Override
    public final boolean isDisposed() {
        // An upstream that was never set also reports false.
        return upstream.get() == DisposableHelper2.DISPOSED;
    }

    @Override
    public final void onSubscribe(@NotNull Disposable3 d) {
        // onStart runs only when setOnce returns true, so a repeated onSubscribe never triggers it
        // again.
        if (SubscribeOnceHelper.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }
}
