package unnamed;

/**
 * Called when the user pulls a {@link RefreshLayout} up for more.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
