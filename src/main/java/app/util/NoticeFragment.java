/*
 * Keeps a process-wide notification tally and refreshes it from the server when the fragment
 * starts or when an "app.action.RECEIVE_NEWS" broadcast arrives. A fetch stores the server totals
 * and adds the chat unread count. It then pushes newsAll() to the launcher badge and broadcasts
 * "app.action.UPDATE_NEWS", so listeners re-read getNotice(). The static activity field is set in
 * onCreate and cleared in onDestroy, and the broadcasts are skipped while it is null.
 */
package app.util;

import app.api.ApiRequests;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.base.AttachableFragment;
import app.content.BroadcastIntent;
import app.content.OkReceiver;
import app.model2.NoticeSum;
import app.util.chat.ChatUtil;

public class NoticeFragment extends AttachableFragment {

    // 消息通知统计
    static NoticeSum notice;
    static long lastFetchTime;

    /**
     * Never returns null. A null tally, including one left behind by a null server response, is
     * replaced by an empty NoticeSum.
     */
    public static NoticeSum getNotice() {
        if (notice == null) {
            notice = new NoticeSum();
        }
        return notice;
    }

    public static void fetchNotice() {
        // The timestamp is taken before the request is sent, so the throttle in refreshNotice
        // counts from the start of a fetch, not from its reply.
        lastFetchTime = System.currentTimeMillis();
        ApiRequests.loadNoticeStatistics(new ApiCallback<NoticeSum>(activity) {
            @Override
            public void onResponse(final int code, String message, final NoticeSum statistics) {
                // notice and statistics are the same object, so the chat count added below also
                // shows up through getNotice().
                notice = statistics;

                ChatUtil.getTotalUnreadCount(new ChatUtil.ResultHandler<Integer>() {
                    @Override
                    public void onResult(boolean ok, final Integer totalUnreadCount) {
                        // 聊天数量
                        int count = totalUnreadCount == null ? 0 : totalUnreadCount;
                        if (count > 0 && statistics != null) {
                            statistics.countAll += count;
                        }

                        // 桌面提醒
                        DesktopBadgeManager.getInstance().setCount(getNotice().newsAll());
                        // The badge is updated even with no activity attached; only the broadcast
                        // needs one.
                        if (activity != null) {
                            new BroadcastIntent(activity, "app.action.UPDATE_NEWS").send();
                        }
                    }
                });
            }

            @Override
            protected Handler getHandler() {
                // Gives the callback a Handler bound to the main looper.
                return new Handler(Looper.getMainLooper());
            }
        });
    }

    public static void refreshNotice() {
        // Calls made within 1000 ms of the last fetch reuse the stored tally and only rebroadcast.
        // For example, a second trigger 400 ms after a fetch sends no request.
        if (System.currentTimeMillis() - lastFetchTime > 1000) {
            fetchNotice();
        } else {
            if (activity != null) {
                new BroadcastIntent(activity, "app.action.UPDATE_NEWS").send();
            }
        }
    }

    static Activity activity = null;

    /**
     * Registered in onCreate for RECEIVE_NEWS only; each such broadcast runs the throttled
     * refresh.
     */
    OkReceiver receiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("app.action.RECEIVE_NEWS".equals(action)) {
                refreshNotice();
            }
        }
    };

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        activity = getActivity();
        receiver.addAction("app.action.RECEIVE_NEWS").register(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        receiver.register(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start asks for a refresh, subject to the 1000 ms throttle.
        refreshNotice();
    }

}
