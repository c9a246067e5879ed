package unnamed;

/**
 * The app's name for SmartRefreshLayout's RefreshLayout: a pull-to-refresh / load-more container.
 */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether the layout takes refresh gestures (the view's enabled state). */
    void setEnabled(boolean enabled);

    boolean isRefreshing();

    boolean isLoading();

    /** isLoading under the name the life-events view model uses. */
    default boolean isLoadingMore() {
        return isLoading();
    }
}
