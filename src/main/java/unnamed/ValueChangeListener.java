/*
 * Combines SeekBarListener and ZoomControlListener, and adds callbacks for a SeekBarView's enabled
 * state, position, transform and index, and for a ZoomControlView's offset, scale, committed
 * transform and visibility.
 */
package unnamed;

/**
 * Callbacks for changes of a {@link SeekBarView} and a {@link ZoomControlView}.
 */
public interface ValueChangeListener extends SeekBarListener, ZoomControlListener {

    void onEnabledChanged(SeekBarView seekBar, boolean enabled);

    void onPositionChanged(SeekBarView seekBar, int maxPosition, int from);

    void onOffsetChanged(ZoomControlView zoomControlView, int offset, int bound);

    void onScaleChanged(ZoomControlView zoomControlView, int scale, int bound);

    /**
     * Takes a zoom level plus x and y offsets; onTransformCommitted carries the same values for a
     * ZoomControlView.
     */
    void onTransformUpdated(SeekBarView seekBar, boolean withUp, float zoomLevel, int offsetX, int offsetY, int from);

    void onTransformCommitted(ZoomControlView zoomControlView, boolean withUp, float zoomLevel, int offsetX, int offsetY, int changeFrom);

    void onIndexChanged(SeekBarView seekBar, int currentIndex, int maxIndex);

    void onVisibilityChanged(ZoomControlView zoomControlView, boolean visible);
}
