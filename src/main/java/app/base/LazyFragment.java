/*
 * Plain Fragment version of the same lazy load. loadData runs on the first onResume and again only
 * after onDestroy clears the flag.
 */
package app.base;

import androidx.fragment.app.Fragment;

/**
 * 子类实现loadData即可实现懒加载
 */
public abstract class LazyFragment extends Fragment {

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
