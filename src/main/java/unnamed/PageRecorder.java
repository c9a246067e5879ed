package unnamed;

import android.content.Context;

/** Records the pages (pop-ups included) the user opens, as page events. */
public final class PageRecorder {
    private static volatile PageRecorder instance;

    private PageRecorder() {
    }

    public static PageRecorder get(Context context) {
        if (instance == null) {
            synchronized (PageRecorder.class) {
                if (instance == null) {
                    instance = new PageRecorder();
                }
            }
        }
        return instance;
    }

    public void record(String pageId) {
        AnalyticsTracker.INSTANCE.logEvent(new String[]{"page"}, new String[]{pageId});
    }
}
