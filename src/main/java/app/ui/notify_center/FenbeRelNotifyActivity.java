/*
 * Shows a notification center: a strip of category tabs built from a NoticeSum, above a paged list
 * of FenbeRelNotify items fetched from GroupApi. onCreate wires the broadcast receiver, the push
 * callback and the load-more listener. onContentReady then binds the tabs from the intent's JSON
 * extra and requests page 0, and onResume requests page 0 again. Every page result goes into the
 * shared notices list, which is replaced on refresh and extended on load-more. Each item's label
 * picks both its row layout and its binder. Tab counts change through UPDATE_NEWS broadcasts or
 * through tab clicks that zero a count.
 */
package app.ui.notify_center;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.base.BaseActivity;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.component.OkRatioLayout;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.content.OkReceiver;
import app.model2.FenbeRelNotify;
import app.model2.NewsNav;
import app.model2.NoticeSum;
import app.ui.ActNewsNotice;
import app.ui.ActWeb;
import app.ui.coupon.MyStoreCouponActivity;
import app.util.DesktopBadgeManager;
import app.util.NoticeFragment;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.app.JPushReceiver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification center screen: category tabs from a NoticeSum on top, and a paged list of
 * FenbeRelNotify items below that grows by load-more.
 */
public class FenbeRelNotifyActivity extends BaseActivity implements JPushReceiver.Callback {

    @BindView(R.id.fenberel_notify_news_tabs)
    RecyclerView notifyNewTabsRecyclerView;
    @BindView(R.id.fenberel_notify_info_list)
    RecyclerView notifyInfoRecyclerView;
    @BindView(R.id.fenberel_notify_info_refresh)
    PullRefreshLayout refreshLayout;

    /**
     * Last summary passed to showNoticeSum; NewsNavAdapter's click handler edits the counts in
     * this object's list directly, so it must be set before any tab is tapped.
     */
    private NoticeSum noticeSum;
    private NewsUpdateReceiver newsReceiver = new NewsUpdateReceiver();

    /**
     * Zero-based index of the last requested page, moved before each request and moved back when a
     * load-more fails or returns null, so the next attempt asks for the same index again.
     */
    private int page = 0;
    private int pageSize = 6;

    /**
     * The very list instance handed to NotifyInfoAdapter, so loadNotices mutates the adapter's
     * data in place before showNotices rebinds it.
     */
    private List<FenbeRelNotify> notices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.act_fenberel_notify);

        // An UPDATE_NEWS broadcast makes NewsUpdateReceiver re-render the tabs from
        // NoticeFragment.getNotice().
        newsReceiver.addAction("app.action.UPDATE_NEWS").register(this);

        // Registers this activity so an arriving push notification calls onNotifyMessageArrived;
        // onDestroy makes the same call with false.
        JPushReceiver.setCallback(true, this);


        refreshLayout.setEnableLoadMore(true);
        // Pull-down refresh is switched off here, so in practice the listener acts through
        // onLoadMore, which fetches page + 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNotices(true);
                NoticeFragment.refreshNotice();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNotices(false);
            }
        });
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        // Written by createIntent under the same key; an empty extra or JSON that parses to null
        // leaves the tabs unbound until an UPDATE_NEWS broadcast arrives.
        String noticeJson = getIntent().getStringExtra("notice_sum");
        if (!TextUtils.isEmpty(noticeJson)) {
            NoticeSum noticeSum = GsonUtils.fromJson(noticeJson, NoticeSum.class);
            if (noticeSum != null) {
                showNoticeSum(noticeSum);
            }
        }

        NoticeFragment.refreshNotice();
        loadNotices(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes null to register and clears the push callback, mirroring the two registrations
        // made in onCreate.
        newsReceiver.register(null);
        JPushReceiver.setCallback(false, this);
    }

    @Override
    public void onNotifyMessageArrived(NotificationMessage message) {
        NoticeFragment.refreshNotice();
    }

    @Override
    public void onResume() {
        // Reloading page 0 on every resume clears the list once the response succeeds, so rows
        // added by load-more are replaced by the first page.
        loadNotices(true);
        super.onResume();
    }

    /**
     * Serializes the summary with GsonUtils so onContentReady can rebuild it from the "notice_sum"
     * string extra.
     */
    public static ContextClassHolder createIntent(Context context, NoticeSum noticeSum) {
        ContextClassHolder holder = new ContextClassHolder(context, FenbeRelNotifyActivity.class);
        holder.putExtra("notice_sum", GsonUtils.toJson(noticeSum));
        return holder;
    }

    /**
     * For example, with page at 2, load-more requests page 3 with pageSize 6; a refresh always
     * requests page 0. The captured refresh flag decides in the callback whether to clear or
     * append.
     */
    void loadNotices(boolean refresh) {
        page = refresh ? 0 : page + 1;
        getPageDelegate().showLoading("");
        GroupApi.getFenbeRelList(page, pageSize, new ApiCallback<List<FenbeRelNotify>>(this) {
            @Override
            public void onResponse(boolean isOk, String msg, List<FenbeRelNotify> list) {

                // Both indicators are stopped whatever started the call, because the callback does
                // not track which gesture began it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                FenbeRelNotifyActivity.this.getPageDelegate().showLoading(null);

                // On failure the server message (or a fallback text) is toasted; a failed
                // load-more undoes the increment (3 back to 2), while a failed refresh keeps the
                // old rows because nothing was cleared.
                if (!isOk) {
                    FenbeRelNotifyActivity.this.getPageDelegate().showToast(getMessage(msg, "获取数据失败"));
                    if (!refresh) {
                        page -= 1;
                    }
                    return;
                }


                // Clearing only after a successful response keeps the previous rows on screen
                // while the request is in flight.
                if (refresh) {
                    notices.clear();
                }


                // A null list on refresh leaves the list empty; on load-more it toasts and steps
                // back. A non-null empty list adds nothing but keeps page advanced.
                if (list != null) {
                    notices.addAll(list);
                } else if (!refresh) {
                    // nothing more to load, step back to the last loaded page
                    FenbeRelNotifyActivity.this.getPageDelegate().showToast("没有更多数据了");
                    page -= 1;
                }

                showNotices();
            }
        });
    }

    void showNotices() {
        // If bindItems returns true the current adapter is kept; otherwise a new NotifyInfoAdapter
        // is installed over the same notices list.
        if (ItemAdapter.bindItems(notifyInfoRecyclerView, notices)) {
            return;
        }

        notifyInfoRecyclerView.setAdapter(new NotifyInfoAdapter(notices));
    }

    void showNoticeSum(NoticeSum noticeSum) {
        this.noticeSum = noticeSum;

        // Tabs come from list() of the stored summary; the same list is later indexed by tab
        // position in NewsNavAdapter.onItemClick.
        List<NewsNav> newsNavList = this.noticeSum.list();

        if (ItemAdapter.bindItems(notifyNewTabsRecyclerView, newsNavList)) {
            return;
        }

        notifyNewTabsRecyclerView.setAdapter(new NewsNavAdapter(newsNavList));

    }

    private class NewsUpdateReceiver extends OkReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Intents without an action are ignored; only UPDATE_NEWS is handled.
            if (action == null) {
                return;
            }

            switch (action) {
                case "app.action.UPDATE_NEWS": {
                    showNoticeSum(NoticeFragment.getNotice());
                    break;
                }
            }
        }
    }

    /**
     * Each row is laid out and bound according to its label; the mapping in getLayoutResId and the
     * switch in onBindItem must change together, or a binder will look up view ids its layout
     * lacks.
     */
    private class NotifyInfoAdapter extends ClickItemAdapter<FenbeRelNotify> {

        public NotifyInfoAdapter(List<FenbeRelNotify> items) {
            super(R.layout.act_fenberel_notify_info_item, items);
        }

        // the notice label doubles as the view type
        @Override
        public int getItemViewType(int position) {
            FenbeRelNotify notify = getItem(position);
            return notify.label;
        }

        @Override
        public int getLayoutResId(int viewType) {
            // Labels 4, 9, 8, 5 and 6 get their own layouts; every other label, including the 1 to
            // 3 styled by bindNoticeItem, falls to the default layout.
            if (viewType == 4) {
                return R.layout.act_fenberel_notify_info_item2;
            }

            if (viewType == 9) {
                return R.layout.act_fenberel_notify_info_item3;
            }

            if (viewType == 8) {
                return R.layout.act_fenberel_notify_info_recahnge_item;
            }

            if (viewType == 5 || viewType == 6) {
                return R.layout.act_fenberel_notify_info_item5;
            }


            return R.layout.act_fenberel_notify_info_item;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FenbeRelNotify notify) {
            // Set before the switch for every label, so every row layout must contain this time
            // view.
            holder.setText(R.id.fenberel_notify_info_list_time, notify.time_format);
            switch (notify.label) {
                case 4: {
                    bindApplyItem(holder, position, notify);
                    break;
                }

                case 9: {
                    bindDeleteApplyItem(holder, position, notify);
                    break;
                }

                case 8: {
                    bindRechargeApplyItem(holder, position, notify);
                    break;
                }

                case 5:
                case 6: {
                    bindSystemItem(holder, position, notify);
                    break;
                }

                default: {
                    bindNoticeItem(holder, position, notify);
                }
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            FenbeRelNotify notify = getItem(position);

            // Rows without a url do nothing on click; the rest open ActWeb with the row's title.
            if (TextUtils.isEmpty(notify.url)) {
                return;
            }

            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(FenbeRelNotifyActivity.this.getPage());
            builder.setUrl(notify.url);
            builder.setTitle(notify.title);
            builder.start();
        }

        /**
         * Shows the notice block and hides the activity block. Labels 1, 2 and 3 each get a badge
         * text and background; any other label clears both so a recycled view does not keep the
         * last badge.
         */
        private void bindNoticeItem(ItemViewHolder holder, int position, FenbeRelNotify notify) {
            holder.setGone(R.id.fenberel_notify_info_list_activity, true);
            holder.setGone(R.id.fenberel_notify_info_list_notice, false);
            TextView typeText = holder.findView(R.id.fenberel_notify_info_list_notice_type);

            if (notify.label == 1) {
                typeText.setBackgroundResource(R.drawable.bh_notify_info_item_notice_bg);
                typeText.setText("公告");
            } else if (notify.label == 2) {
                typeText.setBackgroundResource(R.drawable.bh_notify_info_item_activity_bg);
                typeText.setText("活动");
            } else if (notify.label == 3) {
                typeText.setBackgroundResource(R.drawable.bh_notify_info_item_activity_bg);
                typeText.setText("广告");
            } else {
                typeText.setText("");
                typeText.setBackground(null);
            }

            holder.setText(R.id.fenberel_notify_info_list_notice_title, notify.title);

            OkRatioLayout picRatioLayout = holder.findView(R.id.fenberel_notify_info_list_notice_pic_ratio);

            // The ratio is height over width, e.g. a 600x300 picture gives 300/600 = 0.5; without
            // a picture a default icon is shown at ratio 1.
            if (notify.pic != null) {
                holder.loadImage(R.id.fenberel_notify_info_list_notice_pic, (Object) notify.pic.url);
                picRatioLayout.setRatio((float) notify.pic.height / (float) notify.pic.width);
            } else {
                holder.loadImage(R.id.fenberel_notify_info_list_notice_pic, R.mipmap.dft_icon);
                picRatioLayout.setRatio(1);
            }

            holder.setText(R.id.fenberel_notify_info_list_notice_content, notify.content);


            // The adapter itself is the click listener for both blocks.
            holder.findView(R.id.fenberel_notify_info_list_notice).setOnClickListener(this);
            holder.findView(R.id.fenberel_notify_info_list_activity).setOnClickListener(this);


        }

        /**
         * Parses the row's content JSON into an AuditApply and fills the same date in two formats;
         * the amount gets a currency suffix and a colour passed to formatText. A click opens
         * BHNotifyApplyActivity with the whole notify.
         */
        private void bindApplyItem(ItemViewHolder holder, int position, FenbeRelNotify notify) {
            FenbeRelNotify.AuditApply auditApply = notify.contentToObject(FenbeRelNotify.AuditApply.class);
            holder.setText(R.id.bh_notify_info_list_apply_title, notify.title);
            holder.setText(R.id.bh_notify_info_list_apply_time_simple, auditApply.formatDate("MM月dd日"));
            holder.setText(R.id.bh_notify_info_list_apply_type, auditApply.formatText("类型：", auditApply.type));
            holder.setText(R.id.bh_notify_info_list_apply_user, auditApply.formatText("申请人：", auditApply.applier));
            holder.setText(R.id.bh_notify_info_list_apply_time, auditApply.formatText("申请时间：", auditApply.formatDate("yyyy-MM-dd HH:mm")));
            holder.setText(R.id.bh_notify_info_list_apply_amount, auditApply.formatText("购买金额：", auditApply.money + "元", "#26D4D0"));
            holder.setText(R.id.bh_notify_info_list_apply_desc, auditApply.formatText("申请说明：", auditApply.statement));
            holder.setOnClick(R.id.fenberel_notify_info_list_apply, v -> {

                BHNotifyApplyActivity
                        .newIntent(FenbeRelNotifyActivity.this.getContext(), notify)
                        .start();

            });
        }


        /**
         * Same layout and fields as bindApplyItem, except that the last row shows buy_user instead
         * of the statement and the click opens BHNotifyRechangeApplyActivity.
         */
        private void bindRechargeApplyItem(ItemViewHolder holder, int position, FenbeRelNotify notify) {
            FenbeRelNotify.AuditApply auditApply = notify.contentToObject(FenbeRelNotify.AuditApply.class);
            holder.setText(R.id.bh_notify_info_list_apply_title, notify.title);
            holder.setText(R.id.bh_notify_info_list_apply_time_simple, auditApply.formatDate("MM月dd日"));
            holder.setText(R.id.bh_notify_info_list_apply_type, auditApply.formatText("类型：", auditApply.type));
            holder.setText(R.id.bh_notify_info_list_apply_user, auditApply.formatText("申请人：", auditApply.applier));
            holder.setText(R.id.bh_notify_info_list_apply_time, auditApply.formatText("申请时间：", auditApply.formatDate("yyyy-MM-dd HH:mm")));
            holder.setText(R.id.bh_notify_info_list_apply_amount, auditApply.formatText("购买金额：", auditApply.money + "元", "#26D4D0"));
            holder.setText(R.id.bh_notify_info_list_apply_desc, auditApply.formatText("充值账户：", auditApply.buy_user));
            holder.setOnClick(R.id.fenberel_notify_info_list_apply, v -> {
                BHNotifyRechangeApplyActivity.createIntent(FenbeRelNotifyActivity.this.getContext(), notify).start();
            });
        }

        private void bindDeleteApplyItem(ItemViewHolder holder, int position, FenbeRelNotify notify) {
            FenbeRelNotify.AuditApply auditApply = notify.contentToObject(FenbeRelNotify.AuditApply.class);
            holder.setText(R.id.bh_notify_info_list_apply_title, notify.title);
            holder.setText(R.id.bh_notify_info_list_apply_time_simple, auditApply.formatDate("MM月dd日"));
            holder.setText(R.id.bh_notify_info_list_apply_type, auditApply.formatText("类型：", auditApply.type));
            holder.setText(R.id.bh_notify_info_list_apply_user, auditApply.formatText("申请人：", auditApply.applier));
            holder.setText(R.id.bh_notify_info_list_apply_time, auditApply.formatText("申请时间：", auditApply.formatDate("yyyy-MM-dd HH:mm")));


            // The amount row is reused for the statement text, and the description row is hidden
            // below.
            holder.setText(R.id.bh_notify_info_list_apply_amount, auditApply.formatText("备注：", auditApply.statement, "#26D4D0"));

            holder.setGone(R.id.bh_notify_info_list_apply_desc, true);


            holder.setOnClick(R.id.fenberel_notify_info_list_apply, v -> {
                BHNotifyDeleteShoppingApplyActivity.newIntent(FenbeRelNotifyActivity.this.getContext(), notify)
                        .start();
            });


        }


        /**
         * Parses content into a MerchantStore, which is only read for label 5; label 6 uses the
         * raw content text.
         */
        private void bindSystemItem(ItemViewHolder holder, int position, FenbeRelNotify notify) {

            FenbeRelNotify.MerchantStore store = notify.contentToObject(FenbeRelNotify.MerchantStore.class);

            holder.setText(R.id.fenberel_notify_info_list_system_title, notify.title);

            SpannableString desc = null;

            // Only a label-5 store application with status "3" gets a description, e.g. the prefix
            // "驳回原因：" is 5 characters, so the grey span covers store.statement from index 5 to the
            // end.
            if (notify.label == 5 && (store != null && store.isStoreApply())) {
                if ("3".equals(store.status)) {
                    desc = new SpannableString("驳回原因：" + store.statement);
                    desc.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 5, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            } else if (notify.label == 6) {
                desc = new SpannableString(notify.content);
                // Greys the content from index 3 to its end.
                desc.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // desc stays null for any other label/status combination, and that null is what gets
            // set.
            holder.setText(R.id.fenberel_notify_info_list_system_desc, desc);
            holder.setOnClick(R.id.fenberel_notify_info_list_system_look, v -> {


                // Label 6 opens the store coupon screen and returns before the apply_type mapping.
                if (notify.label == 6) {
                    MyStoreCouponActivity.start(FenbeRelNotifyActivity.this.getPage(), "");
                    return;
                }

                // Maps a label-5 store application's status to a records type: "1" gives 2, "3"
                // gives 1, "2" gives 3. Any other status leaves -1, and no screen opens.
                int apply_type = -1;

                if (notify.label == 5 && (store != null && store.isStoreApply())) {

                    if ("1".equals(store.status)) {
                        apply_type = 2;
                    } else if ("3".equals(store.status)) {
                        apply_type = 1;
                    } else if ("2".equals(store.status)) {
                        apply_type = 3;
                    }
                } else if (notify.label == 6) {
                    apply_type = 3;
                }

                if (apply_type >= 0) {
                    MerchantCAManager.getInstance().recordsIntent(FenbeRelNotifyActivity.this.getContext(), apply_type).start();
                }


            });
        }
    }

    /**
     * Renders the tab strip from NewsNav items, each with an icon, a title and an unread count.
     */
    private class NewsNavAdapter extends ClickItemAdapter<NewsNav> {

        public NewsNavAdapter(List<NewsNav> items) {
            super(R.layout.item_friend_nav, items);
        }


        @Override
        public void onBindItem(ItemViewHolder holder, int position, NewsNav item) {
            holder.itemView.setOnClickListener(this);

            holder.loadImage(R.id.item_friend_nav_icon, item.icon);
            holder.setText(R.id.item_friend_nav_name, item.title);
            // The count view is hidden at zero or below and shows the number otherwise, so a tab
            // zeroed by a click loses its badge on rebind.
            holder.setGone(R.id.item_friend_nav_count, item.count <= 0);
            if (item.count > 0) {
                holder.setText(R.id.item_friend_nav_count, String.valueOf(item.count));
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            NewsNav newsNav = getItem(position);
            // A tab with count 3 lowers the desktop badge by 3, then sets the count to 0 in
            // noticeSum's list and rebinds, before the news screen opens for that item.
            if (newsNav.count > 0) {
                DesktopBadgeManager.getInstance().addCount(-newsNav.count);
                noticeSum.list().get(position).count = 0;
                ItemAdapter.bindItems(notifyNewTabsRecyclerView, noticeSum.list());
            }

            ActNewsNotice.createIntent(FenbeRelNotifyActivity.this.getContext(), getItem(position)).start();
        }
    }
}
