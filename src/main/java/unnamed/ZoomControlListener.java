package unnamed;

/** Callbacks for changes of a {@link ZoomControlView}. */
public interface ZoomControlListener {

    void onOffsetChanged(ZoomControlView zoomControlView, int offset, int bound);

    void onScaleChanged(ZoomControlView zoomControlView, int scale, int bound);

    void onTransformCommitted(ZoomControlView zoomControlView, boolean withUp, float zoomLevel, int offsetX, int offsetY, int changeFrom);

    void onVisibilityChanged(ZoomControlView zoomControlView, boolean visible);
}
