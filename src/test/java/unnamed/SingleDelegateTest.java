package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SingleDelegateTest {

    /** The downstream sees the delegate, not the upstream; its answer passes and its dispose reaches the upstream. */
    @Test
    public void hidesTheUpstreamAndPassesItsAnswer() {
        Disposable3 upstream = Disposables.empty();
        List<Object> seen = new ArrayList<>();
        Disposable3[] given = new Disposable3[1];
        SingleSource2<String> login = o -> {
            o.onSubscribe(upstream);
            o.onSuccess("token");
        };

        new SingleDelegate<>(login).subscribe(new SingleObserver2<String>() {
            @Override
            public void onSubscribe(Disposable3 d) {
                given[0] = d;
            }

            @Override
            public void onSuccess(String value) {
                seen.add(value);
            }

            @Override
            public void onError(Throwable e) {
                seen.add(e);
            }
        });
        given[0].dispose();

        assertNotSame(upstream, given[0]);
        assertEquals(List.of("token"), seen);
        assertTrue(upstream.isDisposed());
    }
}
