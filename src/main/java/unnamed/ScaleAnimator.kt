package unnamed

/**
 * The item-animation helper an AnimationFactory binds to a quick adapter; it keeps the adapter it
 * works on.
 */
open class ScaleAnimator(val baseQuickAdapter: BaseQuickAdapter<*, *>)
