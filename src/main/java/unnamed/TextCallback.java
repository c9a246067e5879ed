package unnamed;

/**
 * Hands back a text worked out in the background (e.g. GlucoseStats.loadGlucoseSummary's TIR text).
 */
public interface TextCallback {
    void onResult(String text);
}
