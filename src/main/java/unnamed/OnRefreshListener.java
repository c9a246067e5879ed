package unnamed;

/**
 * Called when the user pulls a {@link RefreshLayout} down to refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
