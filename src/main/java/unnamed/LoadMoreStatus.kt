package unnamed

/**
 * The states of the load-more footer (LoadMoreHelper): waiting, loading, a page came, loading failed.
 */
enum class LoadMoreStatus {
    IDLE,
    LOADING,
    COMPLETE,
    FAILED
}
