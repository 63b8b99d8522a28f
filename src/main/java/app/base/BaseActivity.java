/*
 * Activity base that binds annotated views with ButterKnife once the content is ready. It lazily
 * creates one ActivityHost as its page delegate, with the activity set and the fragment argument
 * null, and reuses it afterwards.
 */
package app.base;

import app.base.listener.ActivityHost;

import butterknife.ButterKnife;

public class BaseActivity extends cn.fenberel.library.base.BaseActivity {

    @Override
    protected void onContentReady() {
        super.onContentReady();
        bindViews();
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public ActivityHost getPageDelegate() {
        if (pageDelegate == null) {
            pageDelegate = new ActivityHost(this, null);
        }
        return (ActivityHost) pageDelegate;
    }

    public BaseActivity getPage() {
        return this;
    }

}
