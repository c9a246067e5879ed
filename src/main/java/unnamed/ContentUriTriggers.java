package unnamed;

import android.net.Uri;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** The content URIs whose changes start a piece of work. */
public final class ContentUriTriggers {
    /** One watched URI, and whether changes below it count too. */
    public static final class Trigger {
        private final Uri uri;
        private final boolean triggerForDescendants;

        public Trigger(@NonNull Uri uri, boolean triggerForDescendants) {
            this.uri = uri;
            this.triggerForDescendants = triggerForDescendants;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean shouldTriggerForDescendants() {
            return triggerForDescendants;
        }
    }

    private final List<Trigger> triggers = new ArrayList<>();

    public void add(@NonNull Uri uri, boolean triggerForDescendants) {
        triggers.add(new Trigger(uri, triggerForDescendants));
    }

    public List<Trigger> getTriggers() {
        return triggers;
    }

    public int size() {
        return triggers.size();
    }
}
