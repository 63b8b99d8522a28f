/*
 * Two-method listener; WordListAdapter2 passes an empty implementation to WorldForwardView.bind.
 */
package app.adapter;

public interface RefreshCallback {
    void onRefresh();

    void onDone();
}
