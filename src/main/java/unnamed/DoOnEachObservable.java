/*
 * Decorates a source so that per-event callbacks run around the events it forwards.
 * `subscribeActual` wraps the downstream in one of two subscribers with the same callback order.
 * In both, the `onNext` callback runs before the value is passed on and the completion callback
 * runs before completion. The error callback runs before or as part of error delivery, and
 * `onAfterTerminateAction` runs after the terminal signal. The shared `done` flag blocks any
 * signal after termination. When fusion is active, `onNext` only signals the downstream, and the
 * callbacks run inside `poll` as values are pulled.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 在转发 onNext、onError、onComplete 事件前调用对应回调，终止后再调用 onAfterTerminate 回调。
 *
 * @param <T> 处理元素的类型
 */
public final class DoOnEachObservable<T> extends AbstractOperator<T, T> {
    public final Consumer2<? super T> onNextConsumer;
    public final Consumer2<? super Throwable> onErrorConsumer;
    public final Action onCompleteAction;
    public final Action onAfterTerminateAction;

    public DoOnEachObservable(AbstractFlowable<T> source, Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
        super(source);
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onAfterTerminateAction = onAfterTerminate;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        // A conditional downstream gets the conditional wrapper so `tryOnNext` can report per
        // value whether it was consumed.
        if (observer instanceof ConditionalSubscriber) {
            source.subscribe(new DoOnEachConditionalSubscriber<>(
                    (ConditionalSubscriber<? super T>) observer,
                    onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        } else {
            source.subscribe(new DoOnEachSubscriber<>(observer, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
        }
    }

    public static final class DoOnEachConditionalSubscriber<T> extends FuseableConditionalSubscriber<T, T> {

        public final Consumer2<? super T> onNextConsumer;
        public final Consumer2<? super Throwable> onErrorConsumer;
        public final Action onCompleteAction;
        public final Action onAfterTerminateAction;

        public DoOnEachConditionalSubscriber(ConditionalSubscriber<? super T> actual,
                                      Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
            super(actual);
            this.onNextConsumer = onNext;
            this.onErrorConsumer = onError;
            this.onCompleteAction = onComplete;
            this.onAfterTerminateAction = onAfterTerminate;
        }

        public int negotiateFusion(int mode) {
            return requestFusion(mode);
        }

        @Override
        public boolean tryOnNext(T value) {
            // After termination, values are refused with false and no callback runs.
            if (done) {
                return false;
            }

            try {
                // If the callback throws, the error goes to `fail` and false is returned, so the
                // value never reaches the downstream.
                onNextConsumer.accept(value);
            } catch (Throwable e) {
                fail(e);
                return false;
            }

            // The downstream's own answer is returned, so the caller learns whether the value was
            // taken.
            return downstream.tryOnNext(value);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            try {
                // The completion callback runs before `done` is set; if it throws, `fail` handles
                // it and `downstream.onComplete` is not reached from here.
                onCompleteAction.run();
            } catch (Throwable e) {
                fail(e);
                return;
            }

            // `done` is set before notifying the downstream, so any signal arriving during or
            // after `downstream.onComplete` hits the early return.
            done = true;
            downstream.onComplete();

            try {
                // The downstream has already terminated, so a failure here is passed through
                // `ExceptionHelper.throwIfFatal` and then to `RxJavaPlugins2.onError` instead of
                // being sent on.
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal error cannot go downstream, so it is routed to
                // `RxJavaPlugins2.onError`.
                RxJavaPlugins2.onError(t);
                return;
            }

            boolean relay = true;
            // `done` is set before the callback, so a throwing error callback cannot lead to a
            // second terminal signal through this subscriber.
            done = true;

            try {
                onErrorConsumer.accept(t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                // When the callback throws, the downstream gets one `CompositeException` holding
                // the original error and the callback error, and `relay` stops the plain error
                // from also being sent.
                downstream.onError(new CompositeException(t, e));
                relay = false;
            }

            if (relay) {
                downstream.onError(t);
            }

            try {
                // Runs whether or not the error callback threw, after the downstream has received
                // its single `onError`.
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            // 融合模式下只通知下游，由下游通过 poll 取值
            if (sourceMode != 0) {
                // Nothing is consumed or checked here; `onNextConsumer` runs later in `poll`, when
                // the value is actually taken.
                downstream.onNext(null);
                return;
            }

            try {
                onNextConsumer.accept(value);
            } catch (Throwable e) {
                fail(e);
                return;
            }

            downstream.onNext(value);
        }

        @Nullable
        @Override
        public T poll() throws Throwable {
            T v;

            try {
                // An exception from the upstream queue first goes to `onErrorConsumer`. If that
                // throws too, both errors leave together in a `CompositeException`; otherwise the
                // original leaves through `ExceptionHelper.wrapOrThrow`.
                v = queueSubscription.poll();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                try {
                    onErrorConsumer.accept(ex);
                } catch (Throwable exc) {
                    ExceptionHelper.throwIfFatal(exc);
                    throw new CompositeException(ex, exc);
                }
                throw ExceptionHelper.wrapOrThrow(ex);
            }

            if (v != null) {
                try {
                    onNextConsumer.accept(v);
                } catch (Throwable ex) {
                    try {
                        ExceptionHelper.throwIfFatal(ex);
                        try {
                            onErrorConsumer.accept(ex);
                        } catch (Throwable exc) {
                            ExceptionHelper.throwIfFatal(exc);
                            throw new CompositeException(ex, exc);
                        }
                        throw ExceptionHelper.wrapOrThrow(ex);
                    } finally {
                        onAfterTerminateAction.run();
                    }
                }

                onAfterTerminateAction.run();
            } else if (sourceMode == 1) {
                // 同步融合且队列已空：视为完成
                onCompleteAction.run();
                // Neither action is guarded here, so an exception from either one propagates
                // straight to the caller of `poll`.
                onAfterTerminateAction.run();
            }

            return v;
        }
    }

    /**
     * Same callback order and guards as the conditional variant, for a plain `Subscriber2` without
     * `tryOnNext`.
     */
    public static final class DoOnEachSubscriber<T> extends BasicFuseableSubscriber<T, T> {
        public final Consumer2<? super T> onNextConsumer;
        public final Consumer2<? super Throwable> onErrorConsumer;
        public final Action onCompleteAction;
        public final Action onAfterTerminateAction;

        public DoOnEachSubscriber(Subscriber2<? super T> actual, Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
            super(actual);
            this.onNextConsumer = onNext;
            this.onErrorConsumer = onError;
            this.onCompleteAction = onComplete;
            this.onAfterTerminateAction = onAfterTerminate;
        }

        public int negotiateFusion(int mode) {
            return requestFusion(mode);
        }

        @Override
        public void onComplete() {
            // A completion signal after termination is dropped without running any callback.
            if (done) {
                return;
            }

            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                fail(e);
                return;
            }

            // As in the conditional variant, `done` flips only after the completion callback
            // succeeds, so a throwing callback leaves termination to `fail`.
            done = true;
            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }

            boolean relay = true;
            // Termination is marked before `onErrorConsumer` runs, so the callback cannot trigger
            // a nested second error signal here.
            done = true;

            try {
                onErrorConsumer.accept(t);
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                downstream.onError(new CompositeException(t, e));
                relay = false;
            }

            if (relay) {
                downstream.onError(t);
            }

            try {
                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ExceptionHelper.throwIfFatal(e);
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void onNext(T value) {
            if (done) {
                return;
            }

            // 融合模式下只通知下游，由下游通过 poll 取值
            if (sourceMode != 0) {
                // Fused mode: the null only signals that data is ready, and the downstream pulls
                // the value through `poll`.
                downstream.onNext(null);
                return;
            }

            try {
                onNextConsumer.accept(value);
            } catch (Throwable e) {
                fail(e);
                return;
            }

            downstream.onNext(value);
        }

        @Nullable
        @Override
        public T poll() throws Throwable {
            T v;

            try {
                // The upstream queue is read first; callbacks run only on what it yields or
                // throws.
                v = queueSubscription.poll();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                try {
                    onErrorConsumer.accept(ex);
                } catch (Throwable exc) {
                    ExceptionHelper.throwIfFatal(exc);
                    throw new CompositeException(ex, exc);
                }
                throw ExceptionHelper.wrapOrThrow(ex);
            }

            if (v != null) {
                try {
                    onNextConsumer.accept(v);
                } catch (Throwable ex) {
                    try {
                        ExceptionHelper.throwIfFatal(ex);
                        try {
                            onErrorConsumer.accept(ex);
                        } catch (Throwable exc) {
                            ExceptionHelper.throwIfFatal(exc);
                            throw new CompositeException(ex, exc);
                        }
                        throw ExceptionHelper.wrapOrThrow(ex);
                    } finally {
                        onAfterTerminateAction.run();
                    }
                }

                onAfterTerminateAction.run();
            } else if (sourceMode == 1) {
                // 同步融合且队列已空：视为完成
                onCompleteAction.run();
                // Reached only when synchronous fusion reports an empty queue; asynchronous fusion
                // returning null runs no callbacks.
                onAfterTerminateAction.run();
            }

            return v;
        }
    }
}
