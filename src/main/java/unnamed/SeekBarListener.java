package unnamed;

/** Callbacks for changes of a {@link SeekBarView}. */
public interface SeekBarListener {

    void onEnabledChanged(SeekBarView seekBar, boolean enabled);

    void onPositionChanged(SeekBarView seekBar, int maxPosition, int from);

    void onTransformUpdated(SeekBarView seekBar, boolean withUp, float zoomLevel, int offsetX, int offsetY, int from);

    void onIndexChanged(SeekBarView seekBar, int currentIndex, int maxIndex);
}
