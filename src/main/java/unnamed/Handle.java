package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The app's foreground notification as NotificationClickReceiver sees it: what a tap on it does.
 */
public class Handle {

    /** What a tap on the notification does. */
    public interface ClickHandler {
        void onNotificationClick(Context context, Intent intent);
    }

    private final ClickHandler clickHandler;

    public Handle(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }
}
