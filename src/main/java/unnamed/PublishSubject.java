/*
 * Keeps the latest signal and pushes each new one to every current subscription, replaying the
 * latest value to subscribers that join later. Values, completion and errors share one
 * AtomicReference as NotificationLite objects. setCurrent updates it together with a counter under
 * the write lock, and each subscription takes a snapshot of both under the read lock when it
 * starts. The subscriber list is a copy-on-write array swapped by compare-and-set, and terminate
 * replaces it with the TERMINATED marker so later adds fail. Each PublishSubscription is itself
 * the AtomicLong count of requested items and fails its subscriber when a value arrives with no
 * demand.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.errorprone.annotations.CheckReturnValue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 保存当前值的处理器。新的订阅者会先收到最新的值（或者终止信号），之后收到后续派发的值。
 * 支持多个订阅者，派发给每个订阅者的值取决于它的请求数量（背压）。
 *
 * @param <T> 这个PublishSubject能够发射的元素类型
 */
public final class PublishSubject<T> extends FlowableProcessor<T> {

    /**
     * Message characters, decoded by XOR with a per-call key.
     */
    private static short[] stringTable = {2213, 2212, 2215, 2208, 2228, 2221, 2229, 2199, 2208, 2221, 2228, 2212, 2273, 2216,
            2226, 2273, 2223, 2228, 2221, 2221, -19809, -19810, -19787, -19838, -19838, -19809, -19838, -19760, -19821,
            -19823, -19812, -19812, -19819, -19820, -19760, -19833, -19815, -19836, -19816, -19760, -19823, -19760,
            -19810, -19835, -19812, -19812, -19760, -19804, -19816, -19838, -19809, -19833, -19823, -19822, -19812,
            -19819, -19746, 5707, 5706, 5738, 5697, 5724, 5712, 5636, 5703, 5701, 5704, 5704, 5697, 5696, 5636, 5715,
            5709, 5712, 5708, 5636, 5701, 5636, 5706, 5713, 5704, 5704, 5636, 5714, 5701, 5704, 5713, 5697, 5642, 1010,
            1019, 1019, 1016, 1007, 957, 1022, 1020, 1009, 1009, 1016, 1017, 957, 1002, 1012, 1001, 1013, 957, 1020,
            957, 1011, 1000, 1009, 1009, 957, 1003, 1020, 1009, 1000, 1016, 947};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (stringTable[start + k] ^ key);
        }
        return new String(chars);
    }

    /** Subscribers */
    public final AtomicReference<PublishSubscription<T>[]> subscribers;

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * The initial subscriber array. It is compared by identity, so it must stay a different object
     * from TERMINATED even though both are empty.
     */
    @SuppressWarnings("rawtypes")
    public static final PublishSubscription[] EMPTY = new PublishSubscription[0];

    /**
     * Installed by terminate. add checks for it by reference to refuse subscriptions after a
     * terminal signal.
     */
    @SuppressWarnings("rawtypes")
    public static final PublishSubscription[] TERMINATED = new PublishSubscription[0];

    /**
     * 表示已经终止的错误信号。
     */
    public final AtomicReference<Throwable> error;

    /** 有效值. */
    public final AtomicReference<Object> value;

    /**
     *  这个使用读写锁可以有更多的读线程，只有一个写（设置值给新的订阅者）线程会发生竞争。
     */
    public final Lock readLock;
    public final Lock writeLock;
    public final ReadWriteLock lock;

    /**
     * Counts setCurrent calls. It is written only under writeLock, and initialize reads it
     * together with value under readLock.
     */
    public long index;

    /**
     * 创建空状态的PublishSubject
     * @param <T> 这个PublishedSubject能够发射的元素类型
     * @return 新创建的PulishSubject实例
     */
    @CheckReturnValue
    @NonNull
    public static <T> PublishSubject<T> create() {
        return new PublishSubject<T>();
    }

    /**
     * 创建以指定值作为初始值的PublishSubject
     * @param defaultValue 初始值，不能为null
     * @param <T> 这个PublishedSubject能够发射的元素类型
     * @return 新创建的PulishSubject实例
     */
    @CheckReturnValue
    @NonNull
    public static <T> PublishSubject<T> createWithValue(T defaultValue) {
        // A null default is rejected because a null value means nothing has been emitted yet, and
        // hasValue and initialize rely on that.
        Objects.requireNonNull(defaultValue, decodeString(0, 20, 2241));
        return new PublishSubject<T>(defaultValue);
    }

    @SuppressWarnings("unchecked")
    public PublishSubject() {
        lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        subscribers = new AtomicReference<PublishSubscription<T>[]>(EMPTY);
        error = new AtomicReference<Throwable>();
        value = new AtomicReference<Object>();
    }

    public PublishSubject(T defaultValue) {
        this();
        value.lazySet(defaultValue);
    }

    /**
     * Appends by copying into an array one longer, retrying when another thread swapped the list
     * between the read and the compare-and-set. It returns false only once the list is TERMINATED.
     */
    public boolean add(PublishSubscription<T> ps) {
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            int len = a.length;

            @SuppressWarnings("unchecked")
            PublishSubscription<T>[] b = new PublishSubscription[len + 1];
            System.arraycopy(a, 0, b, 0, len);
            b[len] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * 移除订阅者
     * @param ps the subscriber to remove
     */
    @SuppressWarnings("unchecked")
    public void remove(PublishSubscription<T> ps) {
        // Removes with the same compare-and-set retry as add. An empty array, including
        // TERMINATED, or a subscription that is not present ends the call without a change.
        for (;;) {
            PublishSubscription<T>[] a = subscribers.get();
            int len = a.length;
            if (len == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < len; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishSubscription<T>[] b;

            // Removing the last subscription reuses EMPTY instead of allocating another empty
            // array.
            if (len == 1) {
                b = EMPTY;
            } else {
                b = new PublishSubscription[len - 1];
                // For example, with len 3 and j 1 the first copy takes a[0] and the second copies
                // a[2] into b[1].
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, len - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public PublishSubscription<T>[] terminate(Object terminalValue) {
        // The terminal value is stored before the swap so that a subscription initializing
        // afterward replays it. The old array is returned so the caller can signal each subscriber
        // that was registered.
        setCurrent(terminalValue);
        return subscribers.getAndSet(TERMINATED);
    }

    @Override
    public void onSubscribe(@NonNull Subscription subscription) {
        // An already terminated subject cancels a new upstream. Otherwise it requests everything,
        // because demand is enforced per subscription instead.
        if (error.get() != null) {
            subscription.cancel();
        } else {
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        NullChecks.requireNonNull(t, decodeString(57, 89, 5668));

        // Values that arrive after a terminal signal are dropped without notice.
        Throwable ex = error.get();
        if (ex != null) {
            return;
        }

        Object o = NotificationLite.next(t);

        // Storing first makes this value the replay for subscribers that join during the loop.
        // emitNext skips any subscription whose snapshot index already equals the current one.
        setCurrent(o);

        for (PublishSubscription<T> ps : subscribers.get()) {
            ps.emitNext(o, index);
        }
    }

    @Override
    public void onError(@NonNull Throwable t) {
        NullChecks.requireNonNull(t, decodeString(20, 57, -19728));
        // Only the first terminal signal wins the compare-and-set, and a later error goes to
        // RxJavaPlugins2.onError instead of to subscribers.
        if (!error.compareAndSet(null, t)) {
            RxJavaPlugins2.onError(t);
            return;
        }
        Object o = NotificationLite.error(t);
        for (PublishSubscription<T> ps : terminate(o)) {
            ps.emitNext(o, index);
        }
    }

    @Override
    public void onComplete() {
        // Completion is recorded as ExceptionHelper.TERMINATED in error, which subscribeActual
        // uses to tell completion from failure. A repeated terminal call returns without effect.
        if (!error.compareAndSet(null, ExceptionHelper.TERMINATED)) {
            return;
        }
        Object o = NotificationLite.complete();
        for (PublishSubscription<T> ps : terminate(o)) {
            ps.emitNext(o, index);
        }
    }

    @Override
    public void subscribeActual(@NonNull Subscriber2<? super T> t) {
        PublishSubscription<T> ps = new PublishSubscription<T>(t, this);
        // onSubscribe runs before the subscription is added, so a cancel made inside it finds
        // nothing to remove. The cancelled check after add handles that case.
        t.onSubscribe(ps);
        if (add(ps)) {
            if (ps.cancelled) {
                remove(ps);
            } else {
                ps.initialize();
            }
        } else {
            // add fails only after termination, so the late subscriber gets the terminal signal
            // straight from error.
            Throwable ex = error.get();
            if (ex == ExceptionHelper.TERMINATED) {
                t.onComplete();
            } else {
                t.onError(ex);
            }
        }
    }

    /**
     * 返回这个PublishedSubject订阅者数量的快照
     * @return 这个PublishSubject订阅者数量的快照
     */
    @CheckReturnValue
    public int subscriberCount() {
        return subscribers.get().length;
    }

    @Override
    @CheckReturnValue
    @Nullable
    public Throwable getThrowable() {
        Object o = value.get();
        if (NotificationLite.isError(o)) {
            return NotificationLite.getError(o);
        }
        return null;
    }

    /**
     * 返回这个PublishedSubject的最新值
     * @return 最新有效值，也可能是null
     */
    @CheckReturnValue
    @Nullable
    public T getValue() {
        Object o = value.get();
        if (NotificationLite.isComplete(o) || NotificationLite.isError(o)) {
            return null;
        }
        return NotificationLite.getValue(o);
    }

    @Override
    @CheckReturnValue
    public boolean hasComplete() {
        Object o = value.get();
        return NotificationLite.isComplete(o);
    }

    @Override
    @CheckReturnValue
    public boolean hasThrowable() {
        Object o = value.get();
        return NotificationLite.isError(o);
    }

    @Override
    @CheckReturnValue
    public boolean hasSubscribers() {
        return subscribers.get().length != 0;
    }

    /**
     * 返回这个PublishSubject是否包含有效值
     * @return 如果这个PublishSubject有值返回true
     *  <p>
     * 注意：如果这个PublishSubject包含Throwable或者已经完整了，返回false
     */
    @CheckReturnValue
    public boolean hasValue() {
        Object o = value.get();
        // A null value means nothing has been emitted and no default was given.
        return o != null && !NotificationLite.isComplete(o) && !NotificationLite.isError(o);
    }

    @CheckReturnValue
    public boolean tryOnNext(@NonNull T t) {
        NullChecks.requireNonNull(t, decodeString(89, 120, 925));

        // One snapshot serves both the demand check and the emission, so subscribers added in
        // between are not part of this attempt. With no subscribers the check passes and the value
        // is still stored.
        PublishSubscription<T>[] array = subscribers.get();
        for (PublishSubscription<T> ps : array) {
            // If any subscriber has no outstanding request, nothing is stored or emitted and the
            // method returns false.
            if (ps.hasNoDemand()) {
                return false;
            }
        }

        Object o = NotificationLite.next(t);
        setCurrent(o);

        for (PublishSubscription<T> ps: array) {
            ps.emitNext(o, index);
        }

        return true;
    }

    /**
     * Increments index and publishes the value under one write lock, so initialize, holding the
     * read lock, never sees a value paired with a stale index.
     */
    public void setCurrent(Object o) {
        Lock wl = writeLock;
        wl.lock();
        index++;
        value.lazySet(o);
        wl.unlock();
    }

    /**
     * 代理PublishSubject状态的订阅
     * @param <T> 这个订阅者接收的元素类型
     */
    public static final class PublishSubscription<T>
        extends AtomicLong
        implements Subscription, AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

        private static final long serialVersionUID = 3293175281126227086L;

        private static short[] stringTable = {17676, 17696, 17722, 17699, 17707, 17775, 17697, 17696, 17723, 17775, 17707, 17706,
                17699, 17702, 17721, 17706, 17725, 17775, 17721, 17710, 17699, 17722, 17706, 17775, 17707, 17722, 17706,
                17775, 17723, 17696, 17775, 17699, 17710, 17708, 17700, 17775, 17696, 17705, 17775, 17725, 17706, 17726,
                17722, 17706, 17724, 17723, 17724};

        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int k = 0; k < end - start; k++) {
                chars[k] = (char) (stringTable[start + k] ^ key);
            }
            return new String(chars);
        }

        /** child subscriber */
        public final Subscriber2<? super T> downstream;

        /** State of the Publishsubject */
        public final PublishSubject<T> state;

        /**
         * These flags coordinate the replay done by initialize with the values pushed by emitNext.
         * Apart from fastEmit, they change only while this object's monitor is held.
         */
        public boolean fastEmit;
        public boolean emitting;
        public boolean next;
        /**
         * The subject's index at the moment initialize took its snapshot.
         */
        public long index;

        public volatile boolean cancelled;

        /**
         * Holds values that arrive while the replay is being delivered. It is created on first use
         * with capacity 4, and drain empties it in arrival order.
         */
        public AppendOnlyLinkedArrayList<Object> queue;

        public PublishSubscription(Subscriber2<? super T> subscriber, PublishSubject<T> state) {
            this.downstream = subscriber;
            this.state = state;
        }

        @Override
        public void request(long n) {
            // Only amounts that pass SubscriptionHelper.validate are added to this AtomicLong, and
            // test decrements it for each value it delivers.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(this, n);
            }
        }

        @Override
        public void cancel() {
            // The flag is set first so that the emission paths stop at their next check, and then
            // the subscription detaches from the subject.
            if (!cancelled) {
                cancelled = true;
                state.remove(this);
            }
        }

        public boolean hasNoDemand() {
            return get() == 0L;
        }

        /**
         * Replays the subject's current value at most once. If next is already set, emitNext has
         * taken over delivery, and replaying the older snapshot would put values out of order.
         */
        public void initialize() {
            if (cancelled) {
                return;
            }

            Object o;
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                if (next) {
                    return;
                }

                PublishSubject<T> s = state;

                Lock readLock = s.readLock;
                readLock.lock();
                index = s.index;
                o = s.value.get();
                readLock.unlock();

                // 开启fast-path
                emitting = o != null;
                next = true;
            }

            if (o != null) {
                // A terminal or failing replay stops here. Otherwise, values queued during the
                // replay are delivered next.
                if (test(o)) {
                    return;
                }
                drain();
            }
        }

        public void emitNext(Object value, long stateIndex) {
            if (cancelled) {
                return;
            }
            // Until fastEmit is set, every call goes through the monitor. After that, values go
            // straight to test.
            if (!fastEmit) {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    // Equal indices mean initialize already replayed this value, so it is not sent
                    // twice. For example, setCurrent raises index to 7, initialize takes its
                    // snapshot at 7, and then emitNext(o, 7) returns here.
                    if (index == stateIndex) {
                        return;
                    }
                    // The replay is still running, so the value waits in the queue behind it to
                    // keep order.
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = q;
                        }
                        q.add(value);
                        return;
                    }
                    // Records that live delivery has begun, so a later initialize will not replay.
                    next = true;
                }
                fastEmit = true;
            }
            test(value);
        }

        @Override
        public boolean test(Object o) {
            if (cancelled) {
                return true;
            }
            if (NotificationLite.isComplete(o)) {
                downstream.onComplete();
                return true;
            } else if (NotificationLite.isError(o)) {
                downstream.onError(NotificationLite.getError(o));
                return true;
            }
            // Long.MAX_VALUE means unbounded demand and is never decremented.
            long r = get();
            if (r != 0L) {
                downstream.onNext(NotificationLite.getValue(o));
                if (r != Long.MAX_VALUE) {
                    decrementAndGet();
                }
                return false;
            }
            // Zero demand counts as overflow: the subscription cancels itself and fails its
            // subscriber with MissingBackpressureException.
            cancel();
            downstream.onError(new MissingBackpressureException(decodeString(0, 47, 17743)));
            return true;
        }

        /**
         * Takes the whole queue under the monitor and delivers it outside, repeating until no new
         * queue has appeared. Only then is emitting cleared, so emitNext can move to the fast
         * path.
         */
        public void drain() {
            for (;;) {
                if (cancelled) {
                    return;
                }
                AppendOnlyLinkedArrayList<Object> q;
                synchronized(this) {
                    q = queue;
                    if (q == null) {
                        emitting = false;
                        return;
                    }
                    queue = null;
                }
                q.forEachWhile(this);
            }
        }
    }
}
