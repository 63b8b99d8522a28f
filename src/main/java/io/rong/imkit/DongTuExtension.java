/*
 * Wires a sticker keyboard from DongtuStore into an existing chat input bar. bindView finds the
 * input field and the emoticon toggle in the bar, appends a hidden sticker keyboard, takes over
 * the emoticon and plugin toggle clicks, and registers this object with DongtuStore as the edit
 * text, keyboard and send listener. Clicks then switch between the soft keyboard, the sticker
 * keyboard and the plugin board, showing one and hiding the others. Stickers or images picked in
 * the keyboard come back through the send callbacks, are wrapped in a DongTuMessage and are sent
 * to the bar's current conversation.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dongtu.sdk.constant.DTGender;
import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.dongtu.store.widget.DTStoreEditView;
import com.dongtu.store.widget.DTStoreKeyboard;
import com.lib.rc.R;

import io.rong.dongtu.DongTuMessage;
import io.rong.imkit.plugin.PluginAdapter;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Field;

public class DongTuExtension implements View.OnClickListener, View.OnTouchListener, DTStoreSendMessageListener {
    /**
     * Shared by every instance. It is set before configuration is attempted, so a failed
     * configuration is not retried.
     */
    static boolean inited;

    static void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
        try {
            // GET_META_DATA is needed for metaData to be filled; the app id and secret come from
            // the application's meta-data entries.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            DongtuStore.initConfig(context, bundle.getString("dt_app_id"), bundle.getString("dt_app_secret"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls init first, so the store is configured even before any view has been bound; only the
     * user id varies between calls.
     */
    public static void setMyUserId(Context context, String userId) {
        init(context);
        DongtuStore.setUserInfo(userId, "name", DTGender.MALE, "address", "email", "phone", null);
    }

    Context mContext;
    RongExtension mExtension;
    ImageView mToggle;
    View mEditLayout;
    DTStoreEditView mEdit;
    PluginAdapter mPluginAdapter;
    DTStoreKeyboard mKeyboard;

    /**
     * The extension's container layout must already hold views with ids rc_edit_text and
     * rc_emoticon_toggle, and the extension must contain rc_plugin_toggle. mKeyboard is assigned
     * before the scroll listener and the touch handler can use it.
     */
    public void bindView(RongExtension extension) {
        this.mExtension = extension;
        mContext = extension.getContext();
        init(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mEditLayout = extension.getContainerLayout();
        // The layout must declare rc_edit_text as a DTStoreEditView, because the generic
        // findViewById result is cast to that type here.
        mEdit = mEditLayout.findViewById(R.id.rc_edit_text);
        mToggle = mEditLayout.findViewById(R.id.rc_emoticon_toggle);
        // The toggle's earlier click handling is replaced by onClick below.
        mToggle.setOnClickListener(this);
        mEdit.setOnTouchListener(this);
        // The extension is passed only for layout params (attachToRoot is false), and the view is
        // then added explicitly.
        View keyboardView = inflater.inflate(R.layout.dt_keyboard, mExtension, false);
        mKeyboard = keyboardView.findViewById(R.id.dt_keyboard);
        mKeyboard.setVisibility(View.GONE);
        extension.addView(keyboardView);
        extension.findViewById(R.id.rc_plugin_toggle).setOnClickListener(this);
        try {
            // The extension keeps its plugin adapter in a private field
            for (Field field : extension.getClass().getDeclaredFields()) {
                // Takes the first declared field whose type is PluginAdapter or a subclass of it;
                // if there is none, or reflection fails, mPluginAdapter stays null.
                if (PluginAdapter.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    mPluginAdapter = (PluginAdapter) field.get(extension);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // The message list belongs to the conversation fragment's view, not to the extension;
            // if it cannot be found, the error is printed and scrolling will not hide the
            // keyboard.
            AutoRefreshListView listView = extension.getFragment().getView().findViewById(R.id.rc_list);
            listView.addOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Only a finger-driven scroll hides the sticker keyboard; fling and idle
                    // states leave it as it is.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        mKeyboard.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        DongtuStore.setEditText(mEdit);
        DongtuStore.setKeyboard(mKeyboard);
        DongtuStore.setSendMessageListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rc_emoticon_toggle == id) {
            if (mExtension.getExtensionClickListener() != null) {
                mExtension.getExtensionClickListener().onEmoticonToggleClick(v, mExtension);
            }
            // When the soft keyboard is up, it is hidden first and the sticker keyboard toggles
            // 200 ms later, after the soft keyboard has had time to close; otherwise the toggle
            // happens at once.
            if (mExtension.isKeyBoardActive()) {
                mExtension.hideInputKeyBoard();
                mExtension.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmoticonBoard();
                    }
                }, 200);
            } else {
                setEmoticonBoard();
            }
            // These boards are hidden immediately, even when the sticker keyboard change is
            // delayed.
            mExtension.hidePluginBoard();
            mExtension.hidePhrasesBoard();
        } else if (R.id.rc_plugin_toggle == id) {
            setPluginBoard();
        }
    }

    @Override
    public void onSendDTImage(DTImage image) {
        // Each send callback wraps the picked item in a new DongTuMessage through the matching set
        // overload.
        DongTuMessage message = new DongTuMessage();
        message.set(image);
        sendMessage(message);
    }

    @Override
    public void onSendSticker(DTStoreSticker sticker) {
        DongTuMessage message = new DongTuMessage();
        message.set(sticker);
        sendMessage(message);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards the touch to the extension, then hides the sticker keyboard; returning false
        // lets the edit text still handle the touch itself, for example to place the cursor.
        mExtension.onTouch(v, event);
        mKeyboard.setVisibility(View.GONE);
        return false;
    }

    void sendMessage(MessageContent content) {
        // Target id and conversation type are read at send time, so the message goes to whichever
        // conversation the extension holds at that moment. All callback methods are empty, so send
        // results are ignored.
        Message msg = Message.obtain(mExtension.getTargetId(), mExtension.getConversationType(), content);
        RongIM.getInstance().sendMessage(msg, "动图表情", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * When the keyboard is visible, it is hidden and the soft keyboard is raised. When it is
     * hidden, it is shown and the toggle switches to the keyboard icon, so the next click returns
     * to typing.
     */
    void setEmoticonBoard() {
        if (mKeyboard.getVisibility() == View.VISIBLE) {
            mKeyboard.setVisibility(View.GONE);
            mToggle.setSelected(false);
            mToggle.setImageResource(R.drawable.rc_emotion_toggle_selector);
            mExtension.showInputKeyBoard();
        } else {
            mKeyboard.setVisibility(View.VISIBLE);
            mExtension.getContainerLayout().setSelected(true);
            mToggle.setSelected(true);
            mToggle.setImageResource(R.drawable.rc_keyboard_selector);
        }
    }

    /**
     * Handles three cases. An adapter that is not yet initialized is bound and shown. A visible
     * one either flips its pager or, with no pager, hides and returns to the soft keyboard. A
     * hidden one is shown, after 200 ms if the soft keyboard is up. Every case ends by hiding the
     * voice toggle and showing the edit layout.
     */
    void setPluginBoard() {
        if (mPluginAdapter.isInitialized()) {
            if (mPluginAdapter.getVisibility() == View.VISIBLE) {
                View pluginPager = mPluginAdapter.getPager();
                if (pluginPager != null) {
                    // With a pager, repeated clicks only flip the pager while the board itself
                    // stays visible.
                    pluginPager.setVisibility(pluginPager.getVisibility() == View.GONE ?
                            View.VISIBLE : View.GONE);
                } else {
                    mPluginAdapter.setVisibility(View.GONE);
                    mExtension.getContainerLayout().setSelected(true);
                    mExtension.showInputKeyBoard();
                }
            } else {
                // The icon is reset because the sticker keyboard is closed a few lines below.
                mToggle.setImageResource(R.drawable.rc_emotion_toggle_selector);
                if (mExtension.isKeyBoardActive()) {
                    mExtension.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPluginAdapter.setVisibility(View.VISIBLE);
                        }

                    }, 200);
                } else {
                    mPluginAdapter.setVisibility(View.VISIBLE);
                }
                // Hidden immediately, even when the board itself appears only after the delay.
                mKeyboard.setVisibility(View.GONE);
                mExtension.hideInputKeyBoard();
                mExtension.hidePhrasesBoard();
                mExtension.getContainerLayout().setSelected(false);
            }
        } else {
            mToggle.setImageResource(R.drawable.rc_emotion_toggle_selector);
            mPluginAdapter.bindView(mExtension);
            mPluginAdapter.setVisibility(View.VISIBLE);
            mKeyboard.setVisibility(View.GONE);
            mExtension.hidePhrasesBoard();
            mExtension.hideInputKeyBoard();
            mExtension.getContainerLayout().setSelected(false);
        }
        mExtension.hideVoiceInputToggle();
        mEditLayout.setVisibility(View.VISIBLE);
    }
}
