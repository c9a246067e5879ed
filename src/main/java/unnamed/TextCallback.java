package unnamed;

/** Receives a text result, such as the glucose summary GlucoseStats.loadGlucoseSummary makes. */
public interface TextCallback {
    void onResult(String text);
}
