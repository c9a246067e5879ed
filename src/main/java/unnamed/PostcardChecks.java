package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Completes a postcard from the route tables, so callers can read its destination class and start
 * it themselves (widgets, notifications).
 */
public final class PostcardChecks {
    private PostcardChecks() {
    }

    public static void complete(Postcard postcard) {
        Router.getInstance().complete(postcard);
    }
}
