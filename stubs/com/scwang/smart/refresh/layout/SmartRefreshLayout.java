// Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout: a container for one scrolling
// child that keeps the refresh/load-more state and calls its listeners on autoRefresh/autoLoadMore.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    /** finishRefresh(delayed) under its obfuscated name: the refresh ends after the delay (ms). */
    public RefreshLayout i0(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as if the user pulled down. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || refreshListener == null) return false;
        refreshing = true;
        noMoreData = false;
        refreshListener.onRefresh(this);
        return true;
    }

    /** Asks for more as if the user pulled up. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loading || noMoreData || loadMoreListener == null) return false;
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    // The library's obfuscated names of the same members, as the app's code calls them.
    public RefreshLayout P(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout g0(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    public boolean s() {
        return autoRefresh();
    }

    public RefreshLayout k0() {
        return finishLoadMoreWithNoMoreData();
    }

    public RefreshLayout X() {
        return finishLoadMore();
    }

    public boolean e0() {
        return isRefreshing();
    }

    public RefreshLayout x() {
        return finishRefresh();
    }

    /** finishRefresh after the given delay (ms). */
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    public RefreshLayout o0(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    /** A display flag of the library (obfuscated d) that this stand-in keeps without acting on it. */
    public RefreshLayout d(boolean enabled) {
        return this;
    }

    /** Lets load-more run again after finishLoadMoreWithNoMoreData. */
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    /** setEnableLoadMore under its obfuscated name. */
    public RefreshLayout T(boolean enabled) {
        return setEnableLoadMore(enabled);
    }
}
