package unnamed;

import java.util.List;

/** Takes the cues a text renderer shows now (an empty list clears them). */
public interface CueListener {
    void onCues(List<Cue> cues);
}
