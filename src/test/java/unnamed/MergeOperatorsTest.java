package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The combining operators: withLatestFrom, flatMapSingle, window by boundary, sorted merge, concatMap on a scheduler, repeatUntil, single-or-default, flatMap, parallel flatMap and flatMapIterable. */
public class MergeOperatorsTest {

    static class Recorder<T> implements Subscriber2<T> {
        final List<Object> events = new ArrayList<>();

        @Override public void onSubscribe(Subscription s) { s.request(Long.MAX_VALUE); }
        @Override public void onNext(T t) { events.add(t); }
        @Override public void onError(Throwable e) { events.add(e); }
        @Override public void onComplete() { events.add("complete"); }
    }

    @Test
    public void withLatestFromCombinesWithLatestOtherAndFailsWhenCombinerThrows() {
        PublishProcessor<Integer> main = PublishProcessor.create();
        PublishProcessor<String> other = PublishProcessor.create();
        Recorder<String> r = new Recorder<>();
        IllegalStateException boom = new IllegalStateException("boom");
        new WithLatestFromObservable<Integer, String, String>(main, (t, u) -> {
            if (t == 9) {
                throw boom;
            }
            return t + u;
        }, other).subscribe(r);

        main.onNext(1);
        other.onNext("a");
        main.onNext(2);
        other.onNext("b");
        main.onNext(3);
        main.onNext(9);
        main.onNext(4);
        assertEquals(List.of("2a", "3b", boom), r.events);
        assertFalse(main.hasSubscribers() || other.hasSubscribers());
    }

    static class ObserverRecorder<T> implements Observer2<T> {
        final List<Object> events = new ArrayList<>();

        @Override public void onSubscribe(Disposable3 d) { }
        @Override public void onNext(T t) { events.add(t); }
        @Override public void onError(Throwable e) { events.add(e); }
        @Override public void onComplete() { events.add("complete"); }
    }

    @Test
    public void flatMapSingleEmitsInCompletionOrderAndStopsAtInnerError() {
        Map<Integer, SingleObserver2<? super String>> inners = new TreeMap<>();
        ObservableSource2<Integer> source = o -> {
            o.onSubscribe(Disposables.empty());
            o.onNext(1);
            o.onNext(2);
            o.onNext(3);
            o.onComplete();
        };
        ObserverRecorder<String> r = new ObserverRecorder<>();
        new ObservableFlatMapSingle<Integer, String>(source,
                t -> (SingleSource2<String>) so -> { so.onSubscribe(Disposables.empty()); inners.put(t, so); }, false)
                .subscribe(r);
        inners.get(2).onSuccess("two");
        inners.get(1).onSuccess("one");
        assertEquals(List.of("two", "one"), r.events);
        IllegalStateException boom = new IllegalStateException();
        inners.get(3).onError(boom);
        assertEquals(List.of("two", "one", boom), r.events);
    }

    @Test
    public void windowBoundaryStartsNewWindowOnEachBoundaryItem() {
        PublishProcessor<Integer> main = PublishProcessor.create();
        PublishProcessor<Object> boundary = PublishProcessor.create();
        List<Recorder<Integer>> windows = new ArrayList<>();
        Recorder<AbstractFlowable<Integer>> outer = new Recorder<AbstractFlowable<Integer>>() {
            @Override public void onNext(AbstractFlowable<Integer> w) {
                Recorder<Integer> r = new Recorder<>();
                windows.add(r);
                w.subscribe(r);
            }
        };
        new WindowBoundary<Integer, Object>(main, boundary, 16).subscribe(outer);
        main.onNext(1);
        main.onNext(2);
        boundary.onNext("cut");
        main.onNext(3);
        main.onComplete();
        assertEquals(2, windows.size());
        assertEquals(List.of(1, 2, "complete"), windows.get(0).events);
        assertEquals(List.of(3, "complete"), windows.get(1).events);
        assertEquals(List.of("complete"), outer.events);
        assertFalse(boundary.hasSubscribers());
    }

    @Test
    public void sortedMergeInterleavesTheRailsListsInComparatorOrder() {
        List<List<Integer>> rails = List.of(List.of(1, 4, 7), List.of(2, 3, 9));
        SourceGroup<List<Integer>> group = new SourceGroup<List<Integer>>() {
            @Override public int getParallelism() { return rails.size(); }
            @Override public void subscribeActual(Subscriber2<? super List<Integer>>[] subscribers) {
                for (int i = 0; i < subscribers.length; i++) {
                    PublishProcessor<List<Integer>> rail = PublishProcessor.create();
                    rail.subscribe(subscribers[i]);
                    rail.onNext(rails.get(i));
                    rail.onComplete();
                }
            }
        };
        Recorder<Integer> r = new Recorder<>();
        new SortedMerge<Integer>(group, Integer::compare).subscribe(r);
        assertEquals(List.of(1, 2, 3, 4, 7, 9, "complete"), r.events);
    }

    @Test
    public void concatMapOnWorkerKeepsOrderAndDelaysInnerErrorToTheEnd() throws Exception {
        IllegalStateException boom = new IllegalStateException("inner");
        CountDownLatch done = new CountDownLatch(1);
        Recorder<String> r = new Recorder<String>() {
            @Override public void onError(Throwable e) { super.onError(e); done.countDown(); }
            @Override public void onComplete() { super.onComplete(); done.countDown(); }
        };
        PublishProcessor<Integer> main = PublishProcessor.create();
        new FlatMapOperator4<Integer, String>(main, t -> (Publisher<String>) s -> s.onSubscribe(new Subscription() {
            boolean sent;
            @Override public void request(long n) {
                if (!sent) {
                    sent = true;
                    s.onNext(t + "a");
                    if (t == 1) {
                        s.onError(boom);
                    } else {
                        s.onNext(t + "b");
                        s.onComplete();
                    }
                }
            }
            @Override public void cancel() { }
        }), 2, ErrorMode.END, AppSchedulers.computation()).subscribe(r);
        main.onNext(1);
        main.onNext(2);
        main.onComplete();
        done.await(5, TimeUnit.SECONDS);
        assertEquals(List.of("1a", "2a", "2b", boom), r.events);
    }

    @Test
    public void repeatUntilResubscribesUntilTheConditionHolds() {
        int[] rounds = {0};
        AbstractFlowable<Integer> source = new AbstractFlowable<Integer>() {
            @Override public void subscribeActual(Subscriber2<? super Integer> s) {
                int round = ++rounds[0];
                s.onSubscribe(new Subscription() {
                    boolean sent;
                    @Override public void request(long n) {
                        if (!sent) {
                            sent = true;
                            s.onNext(round);
                            s.onComplete();
                        }
                    }
                    @Override public void cancel() { }
                });
            }
        };
        Recorder<Integer> r = new Recorder<>();
        new RepeatUntilFlowable<Integer>(source, () -> rounds[0] == 3).subscribe(r);
        assertEquals(List.of(1, 2, 3, "complete"), r.events);
    }

    static <T> AbstractFlowable<T> items(List<T> values) {
        return new AbstractFlowable<T>() {
            @Override public void subscribeActual(Subscriber2<? super T> s) {
                PublishProcessor<T> p = PublishProcessor.create();
                p.subscribe(s);
                values.forEach(p::onNext);
                p.onComplete();
            }
        };
    }

    @Test
    public void singleOrDefaultGivesTheOnlyItemOrDefaultAndRefusesTwo() {
        Recorder<Integer> one = new Recorder<>();
        new SingleOrDefault<Integer>(items(List.of(5)), 7, true).subscribe(one);
        assertEquals(List.of(5, "complete"), one.events);
        Recorder<Integer> none = new Recorder<>();
        new SingleOrDefault<Integer>(items(List.of()), 7, true).subscribe(none);
        assertEquals(List.of(7, "complete"), none.events);
        Recorder<Integer> two = new Recorder<>();
        new SingleOrDefault<Integer>(items(List.of(1, 2)), 7, true).subscribe(two);
        assertTrue(two.events.get(0) instanceof IllegalArgumentException);
    }

    @Test
    public void flatMapMergesInnerItemsAndStopsAtMapperFailure() {
        IllegalStateException boom = new IllegalStateException();
        Recorder<Integer> r = new Recorder<>();
        new FlatMapSource<Integer, Integer>(items(List.of(1, 2, 3, 4)), t -> {
            if (t == 3) {
                throw boom;
            }
            return items(List.of(t * 10, t * 10 + 1));
        }, false, 2, 16).subscribe(r);
        assertEquals(List.of(10, 11, 20, 21, boom), r.events);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void parallelFlatMapRunsEachRailAndRefusesWrongSubscriberCount() {
        SourceGroup<Integer> rails = new SourceGroup<Integer>() {
            @Override public int getParallelism() { return 2; }
            @Override public void subscribeActual(Subscriber2<? super Integer>[] subscribers) {
                for (int i = 0; i < subscribers.length; i++) {
                    items(List.of(i + 1)).subscribe(subscribers[i]);
                }
            }
        };
        ParallelFlatMap<Integer, Integer> flat = new ParallelFlatMap<>(rails, t -> items(List.of(t, t * 10)), false, 4, 16);
        Recorder<Integer> a = new Recorder<>();
        Recorder<Integer> b = new Recorder<>();
        flat.subscribeActual(new Subscriber2[] {a, b});
        assertEquals(List.of(1, 10, "complete"), a.events);
        assertEquals(List.of(2, 20, "complete"), b.events);

        Recorder<Integer> only = new Recorder<>();
        flat.subscribeActual(new Subscriber2[] {only});
        assertTrue(only.events.get(0) instanceof IllegalArgumentException);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void parallelFlatMapIterableEmitsWithinDemand() {
        SourceGroup<Integer> rail = new SourceGroup<Integer>() {
            @Override public int getParallelism() { return 1; }
            @Override public void subscribeActual(Subscriber2<? super Integer>[] subscribers) {
                items(List.of(1, 2)).subscribe(subscribers[0]);
            }
        };
        Subscription[] sub = new Subscription[1];
        Recorder<Integer> r = new Recorder<Integer>() {
            @Override public void onSubscribe(Subscription s) { sub[0] = s; s.request(3); }
        };
        new FlatMapOperator3<Integer, Integer>(rail, t -> List.of(t, -t), 4).subscribeActual(new Subscriber2[] {r});
        assertEquals(List.of(1, -1, 2), r.events);
        sub[0].request(5);
        assertEquals(List.of(1, -1, 2, -2, "complete"), r.events);
    }
}
