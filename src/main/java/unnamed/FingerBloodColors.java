package unnamed;

/** The finger-blood page's glucose ring before a reading is shown: its gradient and its track. */
public final class FingerBloodColors {
    private FingerBloodColors() {
    }

    public static final int[] GRADIENT_COLORS = {0xFF43A047, 0xFFA5D6A7};
    public static final int BG_ARC_COLOR = 0xFFEEEEEE;
}
