package unnamed;

/**
 * The library's timeline under its short names: windows (d_2) made of periods (b), with the
 * default window navigation for repeat modes 0 (off), 1 (one) and 2 (all). It is the Timeline a
 * player reads; the long names map onto the short ones here. -1 marks no index.
 */
public abstract class PeriodTimeline extends Timeline {

    /** Fills period with the period at periodIndex; with setIds its uid is set too. */
    public abstract b l(int periodIndex, b period, boolean setIds);

    /** The index of the period with the given uid, or -1. */
    public abstract int g(Object uid);

    /** Fills window with the window at windowIndex. */
    public abstract d_2 v(int windowIndex, d_2 window, long defaultPositionProjectionUs);

    /** The uid of the period at periodIndex. */
    public abstract Object t(int periodIndex);

    /** The period with the given uid. */
    public b m(Object periodUid, b period) {
        return l(g(periodUid), period, true);
    }

    public boolean x() {
        return getWindowCount() == 0;
    }

    /** The first window index, or -1 when empty. */
    public int f(boolean shuffleModeEnabled) {
        return x() ? -1 : 0;
    }

    /** The last window index, or -1 when empty. */
    public int h(boolean shuffleModeEnabled) {
        return x() ? -1 : getWindowCount() - 1;
    }

    /** The window after windowIndex in the given repeat mode, or -1. */
    public int j(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0:
                return windowIndex == h(shuffleModeEnabled) ? -1 : windowIndex + 1;
            case 1:
                return windowIndex;
            case 2:
                return windowIndex == h(shuffleModeEnabled) ? f(shuffleModeEnabled) : windowIndex + 1;
            default:
                throw new IllegalStateException();
        }
    }

    /** The window before windowIndex in the given repeat mode, or -1. */
    public int s(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0:
                return windowIndex == f(shuffleModeEnabled) ? -1 : windowIndex - 1;
            case 1:
                return windowIndex;
            case 2:
                return windowIndex == f(shuffleModeEnabled) ? h(shuffleModeEnabled) : windowIndex - 1;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public final boolean isEmpty() {
        return x();
    }

    @Override
    public final Window getWindow(int windowIndex, Window window) {
        return v(windowIndex, (d_2) window, 0);
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return j(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return s(windowIndex, repeatMode, shuffleModeEnabled);
    }

    /** A period: b its uid, c the index of the window it belongs to. */
    public static final class b {
        public Object b;
        public int c;
    }

    /** A window: a its uid, o and p the indices of its first and last period. */
    public static final class d_2 extends Window {
        /** The uid of a timeline's only window. */
        public static final Object r = new Object();
        public Object a = r;
        public int o;
        public int p;
    }
}
