/*
 * Calls loadData on the first onResume and marks it done. onDestroy resets the flag, so a
 * recreated view loads again.
 */
package app.base;

/**
 * 描述：
 * 子类实现loadData即可实现懒加载
 */

public abstract class LazyBaseFragment extends BaseFragment {

    public boolean lazyLoaded = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        lazyLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            loadData();
            lazyLoaded = true;
        }
    }

    protected abstract void loadData();
}
