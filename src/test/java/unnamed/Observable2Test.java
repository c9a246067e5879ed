package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Observable2Test {

    /** The launch timer: fires off the main thread, then completes on the main Looper. */
    @Test
    public void timerObservedOnMainCompletesOnMainThread() throws Exception {
        List<String> events = new ArrayList<>();
        Thread[] completeThread = new Thread[1];
        Observable2.timer(10, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new Observer2<Long>() {
                    @Override
                    public void onSubscribe(Disposable3 d) {
                        events.add("subscribe");
                    }

                    @Override
                    public void onNext(Long value) {
                        events.add("next " + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        events.add("error");
                    }

                    @Override
                    public void onComplete() {
                        events.add("complete");
                        completeThread[0] = Thread.currentThread();
                    }
                });
        // The signals wait on the main Looper, which runs only here.
        for (int i = 0; i < 500 && events.size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("subscribe", "next 0", "complete"), events);
        assertSame(Looper.getMainLooper().getThread(), completeThread[0]);
    }

    /** A throwing mapper ends the stream with its error and drops later items. */
    @Test
    public void mapperErrorEndsStream() {
        RxSetup<Integer> subject = RxSetup.create();
        List<Object> got = new ArrayList<>();
        IllegalStateException boom = new IllegalStateException("boom");
        Disposable3 d = subject.map(v -> {
            if (v == 2) {
                throw boom;
            }
            return v * 10;
        }).subscribe(got::add, got::add);
        subject.onNext(1);
        subject.onNext(2);
        subject.onNext(3);
        assertEquals(List.of(10, boom), got);
        assertTrue(d.isDisposed());
        assertTrue(!subject.hasObservers());
    }

    /** zip fails with the first error; onErrorResumeNext turns it into another stream. */
    @Test
    public void zipErrorResumes() {
        Throwable[] error = new Throwable[1];
        List<String> got = new ArrayList<>();
        RuntimeException fail = new RuntimeException("server");
        Observable2.zip(Observable2.just("a"), Observable2.<String>error(fail), (x, y) -> x + y)
                .onErrorResumeNext(e -> Observable2.just("resumed " + e.getMessage()))
                .subscribe(got::add, e -> error[0] = e);
        assertEquals(List.of("resumed server"), got);
        assertNull(error[0]);
    }

    /**
     * The app's event bus: each subscription gets only its own event class (a transmitter step,
     * ItemPosition, does not reach the sensor step subscriber), until it is disposed.
     */
    @Test
    public void eventBusDeliversByTypeUntilDisposed() {
        RxBusManager bus = new RxBusManager();
        List<Object> got = new ArrayList<>();
        bus.subscribeTransmitterStep(got::add);
        bus.subscribeSensorGuideStep(got::add);
        bus.subscribeUploadBsData(got::add);
        ItemPosition transmitterStep = new ItemPosition(2);
        bus.post(transmitterStep);
        UploadBsDataEvent upload = new UploadBsDataEvent();
        bus.post(upload);
        bus.disposeUploadBsData();
        bus.post(new UploadBsDataEvent());
        assertEquals(List.of(transmitterStep, upload), got);
    }

    /** concatMapSingle keeps item order; a failing inner Single ends the stream. */
    @Test
    public void concatMapSingleOrderAndInnerError() {
        RxSetup<Integer> subject = RxSetup.create();
        List<Object> got = new ArrayList<>();
        subject.concatMapSingle(v -> v < 0 ? Single2.<String>error(new IllegalArgumentException("neg")) : Single2.just("v" + v))
                .subscribe(got::add, e -> got.add(e.getMessage()), () -> got.add("done"));
        subject.onNext(1);
        subject.onNext(2);
        subject.onNext(-1);
        subject.onNext(3);
        assertEquals(List.of("v1", "v2", "neg"), got);
        assertTrue(!subject.hasObservers());
    }

    /** A failing database read (Single2) and write (Completable) reach their error callbacks. */
    @Test
    public void singleAndCompletableErrorsReachCallbacks() {
        List<Object> got = new ArrayList<>();
        IllegalStateException readFailed = new IllegalStateException("read");
        Single2.fromCallable(() -> {
            throw readFailed;
        }).map(v -> "mapped " + v).subscribe(got::add, got::add);
        Completable.fromCallable(() -> {
            throw new IllegalStateException("write");
        }).subscribe(() -> got.add("written"), e -> got.add(e.getMessage()));
        Completable.fromAction(() -> got.add("ran")).subscribe(() -> got.add("written"));
        assertEquals(List.of(readFailed, "write", "ran", "written"), got);
    }
}
