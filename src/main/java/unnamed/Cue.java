package unnamed;

/**
 * One subtitle cue: the text shown while it is active.
 */
public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
