/*
 * Hosts a Fragment's view as the content of an AppCompatDialog. In onCreate it uses the fragment's
 * existing view if there is one. Otherwise, when the context is a FragmentActivity, it adds the
 * fragment to that activity and sets the content once the commit has run. hostedByFragment records
 * that case so that dismiss removes the fragment again. If there is neither a view nor a
 * FragmentActivity, the dialog gets no content.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHostDialog extends AppCompatDialog {
    Fragment fragment;
    Context context;
    boolean hostedByFragment;


    public FragmentHostDialog(Context context, Fragment fragment){
        // Theme 0 lets AppCompatDialog resolve its default dialog theme.
        this(context, fragment, 0);
    }

    public FragmentHostDialog(Context context, Fragment fragment, int theme){
        super(context, theme);

        this.context = context;
        this.fragment = fragment;

    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The cast is reached only when onCreate added the fragment, which it does only for a
        // FragmentActivity context.
        if (hostedByFragment){
            FragmentActivity activity = (FragmentActivity) context;
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null){
            // Window features must be requested before any content is set, so this runs ahead of
            // every setContentView below.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().getAttributes().verticalMargin = 0;
            getWindow().getAttributes().horizontalMargin = 0;
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        View v = fragment.getView();

        if (v != null){
            setContentView(v);
        }else if (context instanceof FragmentActivity){
            // the fragment's view only exists once the transaction has been committed
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment is added without a container and tagged with its toString. runOnCommit
            // sets its view as content once the transaction has executed; a null view at that
            // point leaves the dialog empty.
            ft.add(fragment, fragment.toString()).runOnCommit(new Runnable() {
                @Override
                public void run() {
                    View view = fragment.getView();
                    if (view != null){
                        setContentView(view);
                    }
                }
            }).commit();
            hostedByFragment = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
    }
}
