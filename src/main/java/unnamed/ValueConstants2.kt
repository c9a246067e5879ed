package unnamed

/**
 * type constants holder 值常量容器
 */
interface ValueConstants2 {
    /**
     * Values skip odd numbers; MODE_NONE is zero.
     */
    companion object {
        const val MODE_NONE = 0
        const val MODE_SECOND = 2
        const val MODE_FOURTH = 4
    }
}
