package cn.jpush.android.report2;

import android.content.Context;

/**
 * The push module's location reporter (ReportManager makes it): each location message the cache
 * gets, or gets changed, is handed to LocationReporter.dispatch; no position is known here, so
 * dispatch leaves the position out.
 */
public class BuildPropReader extends LocationReporter {

    public BuildPropReader(Context context) {
        super(context);
    }

    @Override
    public void onMessage(PushMessage message) {
        dispatch(message, null);
    }

    @Override
    public void onMessageChanged(PushMessage origin, PushMessage updated) {
        dispatch(updated, null);
    }

    @Override
    public void onMessageRemoved(PushMessage message) {
    }
}
