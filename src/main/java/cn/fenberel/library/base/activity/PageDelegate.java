/*
 * Shared UI helper for an Activity or a Fragment. It resolves the context and handles loading and
 * alert dialogs, toasts, the soft keyboard, inflation, dp conversion and activity-result requests.
 * When both hosts are set, the activity wins. One progressDialog field serves both
 * updateLoadingDialog and toggleLoading, so whichever runs first decides whether later calls reuse
 * a LoadingDialog or a TransparentLoadingDialog. startRequest records a request before launching
 * it, and the host's onActivityResult must call dispatchActivityResult to deliver the result and
 * remove the request.
 */
package cn.fenberel.library.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cn.fenberel.library.base.support.ToastUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PageDelegate {
    private Activity activity;
    private Fragment fragment;
    /**
     * Created lazily, then reused; it is never replaced once set.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced on each showAlertDialog call that has a message.
     */
    AlertDialog alertDialog;
    /**
     * Null until the first startRequest. A request leaves the list when its result is dispatched.
     */
    private List<ActivityResultRequest> pendingRequests;

    public PageDelegate(Activity activity, Fragment fragment) {
        new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Without an activity this returns the fragment's activity, which can be null while the
     * fragment is detached. Several methods below return early on a null context for this reason.
     */
    public Activity getActivity() {
        if (activity != null) return activity;
        return fragment.getActivity();
    }

    public Context getContext() {
        if (activity != null) return activity;
        return fragment.getContext();
    }

    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showLoading(CharSequence message) {
        // Cancelable. Because toggleLoading hides a dialog that is showing, two calls in a row
        // show the dialog and then hide it.
        toggleLoading(message, true);
    }

    public void showLoadingDialog(CharSequence message) {
        updateLoadingDialog(message, true);
    }

    public void updateLoadingMessage(CharSequence message) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.setMessage(message);
    }

    /**
     * A null message hides the dialog. Any other message, including an empty one, shows or updates
     * the single dialog instance.
     */
    public void updateLoadingDialog(CharSequence message, boolean cancelable) {
        if (message == null) {
            if (progressDialog != null) progressDialog.dismiss();
            return;
        }
        Context context = getContext();
        if (context == null) return;
        if ("".equals(message)) message = "";
        if (progressDialog == null) progressDialog = new LoadingDialog(this, context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void toggleLoading(CharSequence message, boolean cancelable) {
        // Hides the dialog when the message is null or the dialog is already showing, which makes
        // this call a toggle.
        if (message == null || (progressDialog != null && progressDialog.isShowing())) {
            if (progressDialog != null) progressDialog.dismiss();
            return;
        }
        Context context = getContext();
        if (context == null) return;
        Activity activity;
        // Doesn't show anything over a finishing activity.
        if (context instanceof Activity && ((activity = (Activity) context)).isFinishing()) return;

        if ("".equals(message)) message = "";
        if (progressDialog == null) progressDialog = new TransparentLoadingDialog(this, context);
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void showAlertDialog(CharSequence message, CharSequence positive,
                                DialogInterface.OnClickListener listener) {
        // An empty or null message dismisses the current alert instead of showing one.
        if (TextUtils.isEmpty(message)) {
            if (alertDialog != null) alertDialog.dismiss();
            return;
        }
        Context context = getContext();
        if (context == null) return;
        if (positive == null) positive = "";
        // Keeps one alert at a time: each call dismisses the previous alert and builds a new one.
        if (alertDialog != null) alertDialog.dismiss();
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, listener);
        alertDialog.show();
    }

    /**
     * Showing uses the given view directly. Hiding needs the view's window token and returns false
     * when the view isn't attached to a window. Otherwise it returns true, whatever the input
     * manager reports.
     */
    public boolean setSoftInputVisible(boolean visible, View windowToken) {
        if (visible) {
            getInputMethodManager().showSoftInput(windowToken, 0);
        } else {
            IBinder token = windowToken.getWindowToken();
            if (token == null) return false;
            getInputMethodManager().hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return true;
    }

    /**
     * Drops empty messages without showing a toast.
     */
    public void showToast(CharSequence message) {
        if (TextUtils.isEmpty(message)) return;
        Context context = getContext();
        if (context == null) return;
        ToastUtils.show(context, message.toString());
    }

    /**
     * Unlike showToast, this does no empty check; the toast shows for the long duration and
     * centred.
     */
    public void showCenteredToast(CharSequence message) {
        Context context = getContext();
        if (context == null) return;
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /*
        将结果交给请求码对应的请求处理，并移除该请求
    */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Searches the pending requests in order and dispatches only the first match. The request
        // is removed before dispatch, so a handler that starts a new request sees a list without
        // the old one. Returns false when nothing matches.
        boolean dispatched = false;
        if (pendingRequests != null)
            for (Iterator<ActivityResultRequest> it = pendingRequests.iterator(); it.hasNext(); ) {
                ActivityResultRequest req = it.next();
                if (requestCode == req.requestCode) {
                    it.remove();
                    dispatched = true;
                    req.dispatchResult(resultCode, data);
                    break;
                }
            }
        return dispatched;
    }

    public void startRequest(ActivityResultRequest request) {
        // A null request, or a request with no intent, does nothing and records nothing.
        if (request == null) return;
        Intent intent = request.getIntent();
        if (intent == null) return;
        if (pendingRequests == null) pendingRequests = new LinkedList<ActivityResultRequest>();
        // Recorded before launch, so a result that returns always finds its request.
        pendingRequests.add(request);
        // The launch goes through the fragment when one is set, so the fragment receives the
        // result.
        if (fragment != null) fragment.startActivityForResult(intent, request.requestCode);
        else if (activity != null) activity.startActivityForResult(intent, request.requestCode);
    }

    public void startIntentRequest(Intent intent, ActivityResultRequest request) {
        if (request == null) return;
        // Overwrites any intent the request already held.
        request.intent = intent;
        startRequest(request);
    }

    public View inflateView(@LayoutRes int layoutRes) {
        // With no parent, the layout_* attributes of the root view are not applied.
        return inflateViewInto(layoutRes, null);
    }

    public View inflateViewInto(@LayoutRes int viewResId, @Nullable ViewGroup intoParent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a non-null parent, the view is attached and the parent is returned instead of the
        // inflated view.
        return inflater.inflate(viewResId, intoParent);
    }

    /**
     * dp转换成px
     */
    public int dpToPx(float dp) {
        return dpToPx(getContext(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        if (dp == 0) return 0;
        // Rounds half up: at density 2.75, 10 dp gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
