// Stand-in for RongCloud IMKit's RongExtension (not served by any Maven registry): a conversation's input: the bar of layout
// rc_ext_input_bar (emoticon toggle, text, send, "+"), the "+" board of the extension modules' plugins and the
// "@" hook of RongMentionManager. Sending a text goes through RongIM.sendMessage.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.PluginAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    public interface PluginResultStarter {
        void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin);
    }

    private ViewGroup mContainerLayout;
    private EditText mEditText;
    private FrameLayout mBoard;
    private PluginAdapter mPluginAdapter;
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private IExtensionClickListener mClickListener;
    private PluginResultStarter mResultStarter;
    private final List<IExtensionModule> mAttached = new ArrayList<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View bar = LayoutInflater.from(context).inflate(R.layout.rc_ext_input_bar, this, false);
        addView(bar);
        mContainerLayout = bar.findViewById(R.id.rc_container_layout);
        mEditText = bar.findViewById(R.id.rc_edit_text);
        mBoard = new FrameLayout(context);
        mBoard.setVisibility(GONE);
        addView(mBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPluginAdapter = new PluginAdapter(mBoard);

        // Unlike IMKit, where the listener's onSendToggleClick does the sending, this stub first
        // calls the listener and then also sends the text itself through send and clears the box.
        bar.findViewById(R.id.rc_send_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEditText.getText().toString();
                if (mClickListener != null) mClickListener.onSendToggleClick(v, text);
                send(text);
            }
        });
        bar.findViewById(R.id.rc_plugin_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPluginAdapter.isInitialized() && mPluginAdapter.getVisibility() == VISIBLE) {
                    mPluginAdapter.setVisibility(GONE);
                } else {
                    hideInputKeyBoard();
                    mPluginAdapter.bindView(RongExtension.this);
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && mConversationType == Conversation.ConversationType.GROUP) {
                    IMentionedInputListener l = RongMentionManager.getInstance().getMentionedInputListener();
                    if (l != null) l.onMentionedInput(mConversationType, mTargetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Binds the input to a conversation; the extension modules contribute their plugins. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        if (!mAttached.isEmpty() && type == mConversationType && TextUtils.equals(targetId, mTargetId)) {
            // the same conversation again: the modules stay attached once
            mFragment = fragment;
            return;
        }
        for (IExtensionModule m : mAttached) m.onDetachedFromExtension();
        mAttached.clear();
        mFragment = fragment;
        mConversationType = type;
        mTargetId = targetId;
        RongMentionManager.getInstance().setEditText(mEditText);
        List<IPluginModule> plugins = new ArrayList<>();
        for (IExtensionModule m : new ArrayList<>(RongExtensionManager.getInstance().getExtensionModules())) {
            List<IPluginModule> list = m.getPluginModules(type);
            if (list != null) plugins.addAll(list);
            mAttached.add(m);
            m.onAttachedToExtension(this);
        }
        mPluginAdapter.setPlugins(plugins);
    }

    public void onDestroy() {
        for (IExtensionModule m : mAttached) m.onDetachedFromExtension();
        mAttached.clear();
    }

    private void send(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()) || mTargetId == null) return;
        TextMessage content = TextMessage.obtain(text);
        List<String> ids = RongMentionManager.getInstance().takeMentionedIds();
        if (!ids.isEmpty()) {
            content.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null));
        }
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, content), null, null, null);
        mEditText.setText("");
    }

    public void setResultStarter(PluginResultStarter starter) {
        mResultStarter = starter;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        mClickListener = listener;
    }

    public IExtensionClickListener getExtensionClickListener() {
        return mClickListener;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /**
     * A fixed false in this stub; in IMKit it reports whether burn-after-reading input is switched
     * on.
     */
    public boolean isFireStatus() {
        return false;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public ViewGroup getContainerLayout() {
        return mContainerLayout;
    }

    public EditText getInputEditText() {
        return mEditText;
    }

    /** Starts intent for plugin; its result comes back to plugin.onActivityResult with the same requestCode. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // With no starter set this does nothing, unlike IMKit, which starts the activity through
        // the bound fragment and routes the result back to the plugin.
        if (mResultStarter != null) mResultStarter.startActivityForPluginResult(intent, requestCode, plugin);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public boolean isKeyBoardActive() {
        return mEditText.hasFocus() && imm() != null && imm().isActive(mEditText);
    }

    public void hideInputKeyBoard() {
        if (imm() != null) imm().hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
    }

    public void showInputKeyBoard() {
        mEditText.requestFocus();
        if (imm() != null) imm().showSoftInput(mEditText, 0);
    }

    public void hidePluginBoard() {
        mPluginAdapter.setVisibility(GONE);
    }

    /**
     * An empty body in this stub; in IMKit it closes the common-phrases board.
     */
    public void hidePhrasesBoard() {
    }

    public void hideVoiceInputToggle() {
        View voice = findViewById(R.id.rc_voice_toggle);
        if (voice != null) voice.setVisibility(GONE);
    }

    /** A touch on the text: the boards close so the keyboard can show. */
    public boolean onTouch(View v, MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePluginBoard();
        }
        return false;
    }
}
