/*
 * shouldConsume returns false for every input, ignoring the event, context and object.
 */
package unnamed;

import android.content.Context;

import com.qiyukf.unicorn.api.event.UnicornEventBase;

public final class UnicornEventFilter<T> {
    public static boolean shouldConsume(UnicornEventBase event, Context context, Object obj) {
        return false;
    }
}
