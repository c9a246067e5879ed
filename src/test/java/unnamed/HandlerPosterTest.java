package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HandlerPosterTest {

    /** Posted work runs when due; work posted under a token is dropped when the token is removed. */
    @Test
    public void runsWhenDueAndDropsByToken() {
        Handler handler = new Handler(Looper.getMainLooper());
        List<String> ran = new ArrayList<>();
        Object token = new Object();
        HandlerPoster.postDelayed(handler, 100, null, () -> { ran.add("delayed"); return Unit.INSTANCE; });
        HandlerPoster.postAtTime(handler, SystemClock.uptimeMillis() + 50, null, () -> { ran.add("at time"); return Unit.INSTANCE; });
        HandlerPoster.postDelayed(handler, 100, token, () -> { ran.add("tokened"); return Unit.INSTANCE; });
        handler.removeCallbacksAndMessages(token);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(List.of("at time"), ran);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(List.of("at time", "delayed"), ran);
    }
}
