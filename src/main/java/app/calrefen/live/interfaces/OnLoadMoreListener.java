/*
 * One no-argument callback, onLoadMore, for a list asking to load more.
 */
package app.calrefen.live.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
