package unnamed

/**
 * What a CanvasDrawer draws from at a given progress; the drawers that read it are in no source,
 * so it carries nothing yet.
 */
open class DrawData
