/*
 * Fragment base whose view is supplied by setContentView and handed back unchanged from
 * onCreateView, rather than inflated there. finish and setResult are not performed by the fragment
 * itself; they are forwarded to a Finishable and a ResultHost attached through the listener
 * methods, and do nothing until one is attached. Activity results go first to an optional
 * PageDelegate, which may consume them before the default handling runs. Extras come from
 * getIntent, which merges the fragment arguments into a lazily created Intent. Subclasses must set
 * their content before onCreateView runs for the fragment to show anything, and can react in
 * onContentReady.
 */
package cn.fenberel.library.base.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.fenberel.library.base.activity.Finishable;
import cn.fenberel.library.base.activity.PageDelegate;
import cn.fenberel.library.base.activity.ResultHost;

/**
 * finish and setResult are forwarded to hosts attached from outside. The view comes from
 * setContentView and is not inflated in onCreateView.
 */
public abstract class BaseFragment extends Fragment implements ResultHost, ResultHost.ResultListener, Finishable, Finishable.FinishListener {

    /**
     * Set only by setContentView; findView, setTitle and onCreateView all read it.
     */
    protected View rootView;
    /**
     * Created lazily by getIntent.
     */
    protected Intent intent;
    protected ResultHost resultHost;
    protected Finishable finishHost;

    /**
     * When set, it gets the first chance to consume activity results.
     */
    protected PageDelegate resultHandler;


    @Override
    public void attachResultHost(ResultHost resultHost) {
        this.resultHost = resultHost;
    }

    /**
     * Zero is ignored. Inflating with a null parent means layout params from the root XML element
     * are not applied.
     */
    public void setLayoutRes(@LayoutRes int idRes) {
        if (idRes == 0) {
            return;
        }
        View view = getLayoutInflater().inflate(idRes, null);
        setContentView(view);
    }

    /**
     * Arguments are merged on every call, so they overwrite any same-named extra put on the
     * returned intent earlier.
     */
    public Intent getIntent() {
        Bundle bundle = getArguments();
        if (intent == null) {
            intent = new Intent();
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; result stays 0 when the resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void finish() {
        // Skips forwarding when the host is this fragment itself, which would otherwise recurse
        // forever; with no host, nothing happens.
        if (null != finishHost && finishHost != this) {
            finishHost.finish();
        }
    }

    public View getContentView() {
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != resultHandler) {
            // A true return means the delegate handled the result, so the default handling is
            // skipped.
            if (resultHandler.dispatchActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the view stored by setContentView; if none was set, the fragment has no view.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setResult(int code, Intent result) {
        // Same self-check as finish: forwarding to itself would loop.
        if (null != resultHost && resultHost != this) {
            resultHost.setResult(code, result);
        }
    }

    @Override
    public void attachFinishable(Finishable finishable) {
        this.finishHost = finishable;
    }

    public void setTitle(CharSequence title) {
        // Only changes text when the content contains a TextView with this platform id; otherwise
        // it does nothing.
        View titleView = findView(android.R.id.widget_frame);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        View contentView = getContentView();
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    /**
     * Must be called before onCreateView for the view to be shown; it then triggers the
     * onContentReady hook.
     */
    public void setContentView(View view) {
        rootView = view;
        onContentReady();
    }

    protected void onContentReady() {

    }

    /**
     * 开启时状态栏透明、内容延伸到状态栏下方；关闭时取消半透明状态栏（API 19 起生效）
     *
     */
    public void setLightStatusBar(boolean light) {
        // Below API 19 nothing changes; API 19 to 22 only toggle the translucent status flag; API
        // 23 and up clear that flag and, when light is true, lay content under the bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Requires the fragment to be attached to an activity at call time.
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if(light){
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return;
        }
        // 清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // On API 23 and up, passing false only clears the translucent flag and leaves any layout
        // flags set earlier.
        if (light) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // An ARGB value of all zeros is a fully transparent status bar.
            window.setStatusBarColor(0x00000000);
        }
    }


}
