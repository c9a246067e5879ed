package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of cues in the form a Bundle carries them.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Each cue as its Bundle, in order. */
    public static ArrayList<Bundle> toArrayList(List<Cue> cues) {
        ArrayList<Bundle> bundles = new ArrayList<>(cues.size());
        for (Cue cue : cues) {
            bundles.add(cue.toBundle());
        }
        return bundles;
    }
}
