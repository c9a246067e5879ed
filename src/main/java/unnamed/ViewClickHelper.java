package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that ignore a second tap on the same view within half a second. */
public final class ViewClickHelper {
    private static final long MIN_INTERVAL_MS = 500;

    private ViewClickHelper() {
    }

    public static void setOnSingleClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick >= MIN_INTERVAL_MS) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
