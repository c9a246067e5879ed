package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

/** Error and completion paths of the operators (Maybe onErrorReturn, timeout, delay; Single delay; doOnLifecycle). */
public class ReactiveOperatorsTest {

    static class Recorder<T> implements MaybeObserver<T> {
        final List<Object> events = new ArrayList<>();

        @Override public void onSubscribe(Disposable3 d) { }
        @Override public void onSuccess(T t) { events.add("success:" + t); }
        @Override public void onError(Throwable e) { events.add(e); }
        @Override public void onComplete() { events.add("complete"); }
    }

    static <T> MaybeSource<T> failing(Throwable e) {
        return o -> { o.onSubscribe(Disposables.empty()); o.onError(e); };
    }

    static <T> MaybeSource<T> completing() {
        return o -> { o.onSubscribe(Disposables.empty()); o.onComplete(); };
    }

    @Test
    public void onErrorReturnGivesValueAndJoinsSupplierFailure() {
        Recorder<String> ok = new Recorder<>();
        new OnErrorReturnObservable<String>(failing(new IOException()), e -> "fallback").subscribe(ok);
        assertEquals("[success:fallback]", ok.events.toString());

        IOException source = new IOException("source");
        IllegalStateException supplier = new IllegalStateException("supplier");
        Recorder<String> bad = new Recorder<>();
        new OnErrorReturnObservable<String>(failing(source), e -> { throw supplier; }).subscribe(bad);
        CompositeException ce = (CompositeException) bad.events.get(0);
        assertEquals(List.of(source, supplier), ce.getExceptions());
    }

    @Test
    public void timeoutSignalSwitchesToFallbackOrFailsWithoutOne() {
        MaybeSource<String> never = o -> o.onSubscribe(Disposables.empty());
        MaybeSource<String> fallback = o -> { o.onSubscribe(Disposables.empty()); o.onSuccess("late"); };

        Recorder<String> withFallback = new Recorder<>();
        new TimeoutSingle<String, Object>(never, completing(), fallback).subscribe(withFallback);
        assertEquals("[success:late]", withFallback.events.toString());

        Recorder<String> without = new Recorder<>();
        new TimeoutSingle<String, Object>(never, completing(), null).subscribe(without);
        assertTrue(without.events.get(0) instanceof TimeoutException);
    }

    @Test
    public void outcomeIsHeldUntilOtherSignals() {
        MaybeSource<String> success = o -> { o.onSubscribe(Disposables.empty()); o.onSuccess("v"); };
        Publisher<Integer> emits = s -> { s.onSubscribe(EmptySubscription.INSTANCE); s.onNext(1); };
        Recorder<String> r = new Recorder<>();
        new TakeUntilMaybe<String, Integer>(success, emits).subscribe(r);
        assertEquals("[success:v]", r.events.toString());

        IOException main = new IOException("main");
        IOException second = new IOException("other");
        Publisher<Integer> fails = s -> { s.onSubscribe(EmptySubscription.INSTANCE); s.onError(second); };
        Recorder<String> both = new Recorder<>();
        new TakeUntilMaybe<String, Integer>(failing(main), fails).subscribe(both);
        assertEquals(List.of(main, second), ((CompositeException) both.events.get(0)).getExceptions());
    }

    @Test
    public void singleDelayedByTriggerFailsWithoutSubscribingSource() {
        boolean[] subscribed = {false};
        SingleSource2<String> source = o -> { subscribed[0] = true; o.onSubscribe(Disposables.empty()); o.onSuccess("s"); };
        List<Object> events = new ArrayList<>();
        SingleObserver2<String> rec = new SingleObserver2<String>() {
            @Override public void onSubscribe(Disposable3 d) { }
            @Override public void onSuccess(String t) { events.add(t); }
            @Override public void onError(Throwable e) { events.add(e); }
        };
        IOException trigger = new IOException();
        new DelayUntilSingle<String, Integer>(source, o -> { o.onSubscribe(Disposables.empty()); o.onError(trigger); }).subscribe(rec);
        assertEquals(List.of(trigger), events);
        assertEquals(false, subscribed[0]);

        new DelayUntilSingle<String, Integer>(source, o -> { o.onSubscribe(Disposables.empty()); o.onSuccess(1); }).subscribe(rec);
        assertEquals("s", events.get(1));
    }

    @Test
    public void doOnLifecycleFailingOnSubscribeDisposesUpstreamAndErrors() {
        Disposable3 upstream = Disposables.empty();
        Observable2<String> source = new Observable2<String>() {
            @Override public void subscribeActual(Observer2<? super String> o) { o.onSubscribe(upstream); }
        };
        IllegalStateException boom = new IllegalStateException();
        List<Object> events = new ArrayList<>();
        new ObservableDoOnLifecycle<String>(source, d -> { throw boom; }, () -> { }).subscribe(events::add, events::add);
        assertTrue(upstream.isDisposed());
        assertEquals(List.of(boom), events);
    }

    @Test
    public void flowableWaitsForOtherThenRelaysMainOrOthersError() {
        int[] mainSubscriptions = {0};
        Publisher<String> main = s -> {
            mainSubscriptions[0]++;
            s.onSubscribe(EmptySubscription.INSTANCE);
            s.onNext("m");
            s.onComplete();
        };
        List<Object> events = new ArrayList<>();
        Subscriber2<String> rec = new Subscriber2<String>() {
            @Override public void onSubscribe(Subscription s) { s.request(Long.MAX_VALUE); }
            @Override public void onNext(String v) { events.add(v); }
            @Override public void onError(Throwable t) { events.add(t); }
            @Override public void onComplete() { events.add("complete"); }
        };
        Publisher<Object> completes = s -> { s.onSubscribe(EmptySubscription.INSTANCE); s.onComplete(); };
        new TakeUntilObservable<String, Object>(main, completes).subscribe(rec);
        assertEquals("[m, complete]", events.toString());

        IOException otherError = new IOException();
        events.clear();
        Publisher<Object> fails = s -> { s.onSubscribe(EmptySubscription.INSTANCE); s.onError(otherError); };
        new TakeUntilObservable<String, Object>(main, fails).subscribe(rec);
        assertEquals(List.of(otherError), events);
        assertEquals(1, mainSubscriptions[0]);
    }

    @Test
    public void fromArrayEndsWithErrorAtNullItemAndFusesSynchronously() {
        List<Object> events = new ArrayList<>();
        new ObservableFromArray<String>(new String[]{"a", null, "c"}).subscribe(events::add, events::add, () -> events.add("complete"));
        assertEquals("a", events.get(0));
        assertTrue(events.get(1) instanceof NullPointerException);
        assertEquals(2, events.size());

        ObservableFromArray.ArrayDisposable<String> fused = new ObservableFromArray.ArrayDisposable<>(null, new String[]{"x", "y"});
        assertEquals(QueueFuseable.SYNC, fused.requestFusion(QueueFuseable.ANY));
        assertEquals("x", fused.poll());
        assertEquals("y", fused.poll());
        assertEquals(null, fused.poll());
        assertTrue(fused.isEmpty());
    }

    @Test
    public void supplierSourcesReportNullOrThrownValueAsError() {
        List<Object> events = new ArrayList<>();
        new SupplierSingle<String>(() -> null).subscribe(new SingleObserver2<String>() {
            @Override public void onSubscribe(Disposable3 d) { }
            @Override public void onSuccess(String t) { events.add(t); }
            @Override public void onError(Throwable e) { events.add(e); }
        });
        assertTrue(events.get(0) instanceof NullPointerException);

        IOException thrown = new IOException();
        new CompletableFromSupplier(() -> { throw thrown; }).subscribe(new CompletableObserver2() {
            @Override public void onSubscribe(Disposable3 d) { }
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onError(Throwable e) { events.add(e); }
        });
        assertEquals(thrown, events.get(1));
    }

    @Test
    public void forEachWhileStopsOnFalseAndTurnsPredicateFailureIntoError() {
        List<Object> events = new ArrayList<>();
        IllegalStateException boom = new IllegalStateException();
        ConsumingSubscriber<Integer> c = new ConsumingSubscriber<>(v -> {
            if (v == 3) { throw boom; }
            events.add(v);
            return v < 2;
        }, events::add, () -> events.add("complete"));
        Disposable3 upstream = Disposables.empty();
        c.onSubscribe(upstream);
        c.onNext(1);
        c.onNext(2);
        c.onNext(3);
        assertEquals("[1, 2, complete]", events.toString());
        assertTrue(upstream.isDisposed());

        ConsumingSubscriber<Integer> failing = new ConsumingSubscriber<>(v -> { throw boom; }, events::add, () -> events.add("complete"));
        failing.onSubscribe(Disposables.empty());
        failing.onNext(0);
        assertEquals(boom, events.get(3));
        assertTrue(failing.isDisposed());
    }

    @Test
    public void subscribeOnSubscribesOnTheSchedulerAndRelaysError() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        Thread[] subscribedOn = new Thread[1];
        IOException error = new IOException();
        MaybeSource<String> source = o -> {
            subscribedOn[0] = Thread.currentThread();
            o.onSubscribe(Disposables.empty());
            o.onError(error);
        };
        List<Object> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        new ObservableSubscribeOn<String>(source, AppSchedulers.io()).subscribe(new Recorder<String>() {
            @Override public void onError(Throwable e) { errors.add(e); done.countDown(); }
        });
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(List.of(error), errors);
        assertTrue(subscribedOn[0] != Thread.currentThread());
    }

    static Subscriber2<String> subscriber(List<Object> events, long request) {
        return new Subscriber2<String>() {
            @Override public void onSubscribe(Subscription s) { if (request > 0) { s.request(request); } }
            @Override public void onNext(String v) { events.add(v); }
            @Override public void onError(Throwable t) { events.add(t); }
            @Override public void onComplete() { events.add("complete"); }
        };
    }

    @Test
    public void publishProcessorFailsUnrequestedSubscriberAndReplaysTerminalError() {
        PublishProcessor<String> processor = PublishProcessor.create();
        List<Object> eager = new ArrayList<>();
        List<Object> idle = new ArrayList<>();
        processor.subscribe(subscriber(eager, Long.MAX_VALUE));
        processor.subscribe(subscriber(idle, 0));
        processor.onNext("a");
        assertEquals("[a]", eager.toString());
        assertTrue(idle.get(0) instanceof MissingBackpressureException);

        IOException error = new IOException();
        processor.onError(error);
        List<Object> late = new ArrayList<>();
        processor.subscribe(subscriber(late, 1));
        assertEquals(List.of("a", error), eager);
        assertEquals(List.of(error), late);
        assertTrue(processor.hasThrowable());
    }

    @Test
    public void behaviorSubjectGivesLatestValueThenTerminalSignalToLateSubscribers() {
        PublishSubject<String> subject = PublishSubject.createWithValue("first");
        subject.onNext("latest");
        List<Object> early = new ArrayList<>();
        subject.subscribe(subscriber(early, Long.MAX_VALUE));
        List<Object> idle = new ArrayList<>();
        subject.subscribe(subscriber(idle, 0));
        assertEquals("[latest]", early.toString());
        assertTrue(idle.get(0) instanceof MissingBackpressureException);

        subject.onComplete();
        List<Object> late = new ArrayList<>();
        subject.subscribe(subscriber(late, 1));
        assertEquals("[latest, complete]", early.toString());
        assertEquals("[complete]", late.toString());
        assertTrue(subject.hasComplete());
    }

    @Test
    public void distinctAndMapFailOnBadCallbacksAndPassSyncFusionThrough() throws Throwable {
        List<Object> events = new ArrayList<>();
        new DistinctByKey<String, Integer>(new ObservableFromArray<>(new String[]{"a", "bb", "c", "dd"}), String::length, java.util.HashSet::new)
                .subscribe(events::add, events::add, () -> events.add("complete"));
        assertEquals("[a, bb, complete]", events.toString());

        events.clear();
        new FlowableMap<String, String>(new ObservableFromArray<>(new String[]{"x", "y"}), v -> null)
                .subscribe(events::add, events::add, () -> events.add("complete"));
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof NullPointerException);

        List<Object> polled = new ArrayList<>();
        new FlowableMap<String, String>(new DistinctByKey<String, String>(new ObservableFromArray<>(new String[]{"p", "p", "q"}), v -> v, java.util.HashSet::new), String::toUpperCase)
                .subscribe(new Observer2<String>() {
                    @Override public void onSubscribe(Disposable3 d) {
                        @SuppressWarnings("unchecked") QueueDisposable<String> q = (QueueDisposable<String>) d;
                        assertEquals(QueueFuseable.SYNC, q.requestFusion(QueueFuseable.SYNC));
                        try {
                            for (String v = q.poll(); v != null; v = q.poll()) { polled.add(v); }
                        } catch (Throwable e) { polled.add(e); }
                    }
                    @Override public void onNext(String v) { polled.add("onNext " + v); }
                    @Override public void onError(Throwable e) { polled.add(e); }
                    @Override public void onComplete() { polled.add("complete"); }
                });
        assertEquals("[P, Q]", polled.toString());
    }

    @Test
    public void ignoreElementsKeepsOnlyTerminalAndEmptyCompletableObserverReportsUnhandledError() {
        List<Object> events = new ArrayList<>();
        new ObservableWrapper3<String>(new ObservableFromArray<>(new String[]{"a", "b"}))
                .subscribe(events::add, events::add, () -> events.add("complete"));
        assertEquals("[complete]", events.toString());

        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins2.setErrorHandler(unhandled::add);
        try {
            CallbackCompletableObserver2 observer = new CallbackCompletableObserver2();
            observer.onSubscribe(Disposables.empty());
            IOException error = new IOException();
            observer.onError(error);
            assertTrue(observer.isDisposed());
            assertEquals(error, ((UnhandledErrorException) unhandled.get(0)).getCause());
        } finally {
            RxJavaPlugins2.setErrorHandler(null);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void zipOfMaybesEndsEmptyOrFailedWhenOneSourceDoesAndDisposesTheRest() {
        MaybeSource<String> a = o -> { o.onSubscribe(Disposables.empty()); o.onSuccess("a"); };
        MaybeSource<String> b = o -> { o.onSubscribe(Disposables.empty()); o.onSuccess("b"); };
        Disposable3 pending = Disposables.empty();
        MaybeSource<String> never = o -> o.onSubscribe(pending);

        Recorder<String> zipped = new Recorder<>();
        new SingleZipArray<String, String>(new MaybeSource[]{a, b}, arr -> arr[0] + "" + arr[1]).subscribe(zipped);
        assertEquals("[success:ab]", zipped.events.toString());

        Recorder<String> empty = new Recorder<>();
        new SingleZipArray<String, String>(new MaybeSource[]{never, completing()}, arr -> "x").subscribe(empty);
        assertEquals("[complete]", empty.events.toString());
        assertTrue(pending.isDisposed());

        IOException error = new IOException();
        Recorder<String> failed = new Recorder<>();
        new SingleZipArray<String, String>(new MaybeSource[]{failing(error)}, arr -> "x").subscribe(failed);
        assertEquals(List.of(error), failed.events);
    }
}
