package unnamed

/**
 * Creates the helpers bound to an adapter; each one has a default implementation.
 */
interface AnimationFactory {

    /**
     * Each default returns a new instance bound to the given adapter on every call. Override to
     * supply another.
     */
    fun alphaAnimator(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreHelper = LoadMoreHelper(baseQuickAdapter)

    fun scaleAnimator(baseQuickAdapter: BaseQuickAdapter<*, *>): ScaleAnimator = ScaleAnimator(baseQuickAdapter)

    fun slideInAnimator(baseQuickAdapter: BaseQuickAdapter<*, *>): UpFetchController = UpFetchController(baseQuickAdapter)
}
