/*
 * Hosts whatever fragment its launch intent names. newIntent and its helpers store a fragment
 * class name and a data string. onCreate creates that class by reflection, passes every intent
 * extra to it as arguments, and places it in a container built in code. The nested TextEditor is
 * one such fragment: it decodes its data as a setting, lets the user edit the text, and on submit
 * returns the trimmed value as the activity result before finishing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.content.ContextClassHolder;
import app.model2.SettingItem;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.Finishable;
import cn.fenberel.library.base.activity.ResultHost;
import cn.fenberel.library.base.support.GsonUtils;

/**
 * Activity Fragment
 */
public
class ActF extends BaseActivity {

    public static ContextClassHolder newIntent(Context c, String fragmentClass, Object data) {
        ContextClassHolder intent = new ContextClassHolder(c, ActF.class);
        intent.putString("fragment", fragmentClass);
        // A String is stored as is, so callers can pass ready JSON or plain text; any other object
        // is serialized with Gson.
        intent.putString("data", data instanceof String ? (String) data : GsonUtils.toJson(data));
        return intent;
    }

    public static ContextClassHolder newIntentForClass(Context c, Class<? extends Fragment> clazz, Object data) {
        // A null class gives a null fragment name, which makes the reflective lookup in onCreate
        // fail; that failure is caught there.
        return newIntent(c, clazz == null ? null : clazz.getName(), data);
    }

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // The class needs a public no-argument constructor. Any failure from here to the
            // commit is caught below and only logged, so the activity stays open with whatever
            // content was set so far.
            Fragment fragment = (Fragment) Class.forName(intent.getStringExtra("fragment")).newInstance();
            fragment.setArguments(intent.getExtras());

            if(fragment instanceof ResultHost.ResultListener){
                ((ResultHost.ResultListener) fragment).attachResultHost(this);
            }
            if(fragment instanceof Finishable.FinishListener){
                ((Finishable.FinishListener) fragment).attachFinishable(this);
            }

            FrameLayout layout = new FrameLayout(getContext());
            // The generated id gives replace a container to target, because this layout is built
            // in code rather than inflated.
            layout.setId(View.generateViewId());
            setContentView(layout);

            getSupportFragmentManager().beginTransaction().replace(layout.getId(), fragment).commit();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static ContextClassHolder newTextEditorIntent(Context c, Object data) {
        return newIntentForClass(c, TextEditor.class, data);
    }

    public static
    class TextEditor extends BaseFragment {
        @BindView(R.id.edit_text)
        EditText vText;
        protected
        SettingItem setting;

        @Override
        public
        void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The data extra must decode to a setting. A layout value of 0 selects the default
            // editor layout.
            setting = GsonUtils.fromJson(getIntent().getStringExtra("data"), SettingItem.class);
            int layout = setting.layout();
            setLayoutRes(layout == 0 ? R.layout.act_edit_text : layout);

            if (null != setting.title) {
                setTitle(setting.title);
            }

            vText.setText(setting.text);
            vText.requestFocus();
            // Only these two titles get a 16-character limit on input.
            if ("昵称".equals(setting.title) || "包红号".equals(setting.title)) {
                vText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            }
            // Moves the cursor to the end of the preloaded text, for example to position 5 for a
            // five-character value.
            vText.setSelection(vText.length());
        }

        @OnClick(android.R.id.button1)
        void click_submit() {
            CharSequence text = vText.getText();
            // Whitespace at both ends is dropped before the comparison, so "  abc " is saved as
            // "abc" and matches an unchanged "abc".
            String trim = text.toString().trim();
            saveAndFinish(trim);
        }

        protected
        void saveAndFinish(String value) {
            // Equal text sets no result, so the caller keeps the default result.
            if (!value.equals(setting.text)) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", value));
            }
            finish();
        }

    }
}
