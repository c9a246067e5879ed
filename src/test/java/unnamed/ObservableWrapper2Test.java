package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObservableWrapper2Test {

    /** Cancelling reaches the source once and detaches both ends: what the source still sends is dropped. */
    @Test
    public void cancelDetachesBothEnds() {
        List<Object> got = new ArrayList<>();
        List<String> upstreamCalls = new ArrayList<>();
        Subscriber2<? super String>[] sourceSide = new Subscriber2[1];
        AbstractFlowable<String> source = new AbstractFlowable<String>() {
            @Override
            public void subscribeActual(Subscriber2<? super String> subscriber) {
                sourceSide[0] = subscriber;
                subscriber.onSubscribe(new Subscription() {
                    @Override public void request(long count) {
                        upstreamCalls.add("request " + count);
                    }

                    @Override public void cancel() {
                        upstreamCalls.add("cancel");
                    }
                });
            }
        };
        Subscription[] downstreamSide = new Subscription[1];
        new ObservableWrapper2<>(source).subscribe(new Subscriber2<String>() {
            @Override public void onSubscribe(Subscription s) {
                downstreamSide[0] = s;
                s.request(2);
            }

            @Override public void onNext(String value) {
                got.add(value);
            }

            @Override public void onError(Throwable t) {
                got.add(t);
            }

            @Override public void onComplete() {
                got.add("complete");
            }
        });
        sourceSide[0].onNext("a");
        downstreamSide[0].cancel();
        downstreamSide[0].cancel();
        downstreamSide[0].request(5);
        sourceSide[0].onNext("b");
        sourceSide[0].onComplete();
        assertEquals(List.of("a"), got);
        assertEquals(List.of("request 2", "cancel"), upstreamCalls);
    }
}
