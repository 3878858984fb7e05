// Stand-in for RefreshListenerAdapter (library com.lcodecore:tkrefreshlayout): the refresh callbacks, both no-ops until overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
