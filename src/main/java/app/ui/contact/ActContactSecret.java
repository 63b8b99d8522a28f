/*
 * Lists secret chat sessions held by the shared ChatSessionManager. loadData, onStart, a
 * RECEIVE_NEWS broadcast and any arrived push notification all call refreshIfStale. When the
 * manager reports a finished refresh, the listener passes its secret sessions through
 * ChatUtil.filterSecretSessions into the list. Load-more is disabled, so the list is a single
 * page.
 */
package app.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.content.OkReceiver;
import app.model2.ChatSession;
import app.ui.SearchChatActivity;
import app.util.chat.ChatSessionManager;
import app.util.chat.ChatUtil;

import cn.fenberel.app.R;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.app.JPushReceiver;

import java.util.List;

public class ActContactSecret extends ActContactBase {
    private ChatSessionManager newsManager;
    private NewsReceiver       newsReceiver = new NewsReceiver();
    /**
     * Every arrived notification triggers the check; whether a refresh is needed is left to the
     * manager.
     */
    private JPushReceiver.Callback newsCallback = new JPushReceiver.Callback() {
        @Override
        public void onNotifyMessageArrived(NotificationMessage pushMsg) {
            newsManager.refreshIfStale();
        }
    };

    @Override
    void loadData(boolean isRefresh) {
        newsManager.refreshIfStale();
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected List getCachedData() {
        // Returns the manager's secret sessions as they are, while showSessions first passes them
        // through filterSecretSessions.
        return newsManager.getSecretSessions();
    }

    @Override
    protected ItemType getListType() {
        return ItemType.SECRET_NEWS;
    }

    @Override
    protected void onSearchClick() {
        SearchChatActivity.createIntent(getContext(), 1).start();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the listener and receivers are set up, since each of their callbacks
        // calls the manager.
        newsManager = ChatSessionManager.getInstance(getContext());
        newsManager.setListener(new NewsListener());
        newsReceiver.addAction("app.action.RECEIVE_NEWS").register(this);
        JPushReceiver.setCallback(true, newsCallback);
        getIntent().getStringExtra("sid");
        setContentView(R.layout.act_contact_secret);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the listener, push callback and receiver set up in onCreate.
        newsManager.setListener(null);
        JPushReceiver.setCallback(false,newsCallback);
        newsReceiver.register(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        newsManager.refreshIfStale();
    }


    private class NewsListener implements ChatSessionManager.SessionListener {

        @Override
        public void onStatusChanged(String url) {

        }

        @Override
        public void onRefresh(boolean isFinish) {
            // The refresh indicator stops on every report, but the list changes only when isFinish
            // is true.
            vRefresh.finishRefresh();
            if (isFinish) showSessions(newsManager.getSecretSessions());
        }

        @Override
        public void onError(String msg) {
            getPageDelegate().showToast(msg);
        }
    }

    void showSessions(List<ChatSession> data) {
        // A null list leaves the current items in place.
        if (data == null) return;
        refreshItems(ChatUtil.filterSecretSessions(data, true), true);
    }

    private class NewsReceiver extends OkReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case "app.action.RECEIVE_NEWS":
                    newsManager.refreshIfStale();
                    break;
            }
        }
    }
}
