package app.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.BaseApp;
import app.base.listener.ActivityHost;
import app.model2.MaybeKnowFriends;
import app.util.CollectionUtils;
import app.util.HomeTab;
import app.util.TabConfig;
import app.util.UserProfileManager;
import app.util.chat.ContactHelper;

import cn.fenberel.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One shared dialog per activity. friends is the adapter's backing list, so it is changed in place
 * and rebound rather than replaced.
 */
public class RecommendFriendDialog extends Dialog {

    List<MaybeKnowFriends> friends = new ArrayList<>();

    /**
     * Holds friend ids without duplicates. Entries are added and removed by the row checkboxes.
     */
    List<String> selectedIds = new ArrayList<>();
    List<OnLoadListener> loadListeners = new ArrayList<>();
    RecyclerView recyclerView;
    BaseActivity activity;
    private Date today;
    static RecommendFriendDialog instance;
    private BaseApp app;

    /**
     * Private; obtain it through getInstance. The width is the screen width minus 50dp on each
     * side. For example, a 1080px screen at density 3 gives 1080 - 2*150 = 780px.
     */
    private RecommendFriendDialog(final BaseActivity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.app = (BaseApp) this.activity.getApplication();
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        today = new Date();

        super.setContentView(R.layout.dialog_recommend_friend);
        initViews();

        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int margin = this.activity.getPageDelegate().dpToPx(50.0F);
        params.gravity = Gravity.CENTER;
        params.width = metrics.widthPixels - margin * 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void loadFriends() {
        // With no phone contacts nothing is requested, and any previously loaded friends stay as
        // they were.
        ContactHelper.loadPhoneContacts(activity, contacts -> {
            if (CollectionUtils.isEmpty(contacts)) {
                return;
            }

            ApiRequests.loadMaybeKnowFriends(1, contacts, new RecommendLoadCallback(this, null));
        });
    }

    /**
     * A new dialog is built when there is none, when release has cleared its activity, or when
     * that activity is finishing. The old one is released first so it is dismissed.
     */
    public static synchronized RecommendFriendDialog getInstance(final BaseActivity activity) {
        if (instance == null || instance.activity == null || instance.activity.isFinishing()) {
            if (instance != null) instance.release();
            instance = new RecommendFriendDialog(activity);
        }
        return instance;
    }

    /**
     * 仅周六且当天未显示过时返回 true
     */
    private boolean shouldShowSaturday() {
        // Uses the date captured at construction or at the last refresh, not the current clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            return false;
        }

        // The saturday_text config holds the yyyy-MM-dd date of the last time the dialog was
        // shown. A match means it was already shown today.
        return !formatToday().equals(app.getConfig("saturday_text", ""));
    }

    private String formatToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(today);
    }

    /**
     * Empties the backing list and rebinds so the adapter shows nothing. Clearing activity makes
     * the next getInstance build a fresh dialog.
     */
    final void release() {
        dismiss();
        friends.clear();
        activity = null;
        ItemAdapter.bindItems(recyclerView, friends);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recommend_dialog_recycler_view);
        recyclerView.setAdapter(new ClickItemAdapter<MaybeKnowFriends>(R.layout.dialog_recommend_friend_item, friends) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, final MaybeKnowFriends friend) {
                holder.loadImageWithPlaceholder(R.id.recommend_dialog_item_user_head, friend.pic, R.mipmap.dft_head);
                holder.setText(R.id.recommend_dialog_item_text1, friend.nickname);
                holder.setText(R.id.recommend_dialog_item_text2, friend.text);
                CheckBox checkBox = (CheckBox) holder.findView(R.id.recommend_dialog_item_check_box);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(selectedIds.contains(friend.id));
                // A checkbox that is already checked when bound counts this friend as selected.
                if (checkBox.isChecked() && !selectedIds.contains(friend.id)) {
                    selectedIds.add(friend.id);
                }
                // The listener is replaced on every bind so that it always refers to the friend
                // currently bound to the row.
                checkBox.setOnCheckedChangeListener((_checkBox, checked) -> {
                    if (checked) {
                        if (!selectedIds.contains(friend.id)) {
                            selectedIds.add(friend.id);
                        }
                    } else {
                        selectedIds.remove(friend.id);
                    }
                });
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder viewHolder, int itemPosition) {
                CheckBox checkBox = (CheckBox) viewHolder.findView(R.id.recommend_dialog_item_check_box);
                // Toggling the box fires the change listener above, which keeps selectedIds in
                // step.
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        findViewById(R.id.recommend_dialog_close_iv).setOnClickListener(v -> release());
        findViewById(R.id.recommend_dialog_add_btn).setOnClickListener(v -> {
            ActivityHost host = activity.getPageDelegate();
            if (CollectionUtils.isEmpty(selectedIds)) {
                host.showToast("请选择需要添加的好友");
                return;
            }
            // The loading indicator stays up until RecommendAddCallback clears it.
            host.showLoading(" ");
            String message = String.format("我是%s", UserProfileManager.getProfile().name);
            ApiRequests.batchAddFriends(selectedIds, message, new RecommendAddCallback(this,activity,host));
        });
    }

    /**
     * Re-reads the date, then loads only on a Saturday on which the dialog has not yet been shown.
     */
    public void refresh() {
        today = new Date();
        if (shouldShowSaturday()) {
            loadFriends();
        }
    }

    public void removeLoadListener(OnLoadListener listener) {
        if (listener == null) return;
        loadListeners.remove(listener);
    }

    public void show(TabConfig tabConfig) {
        // Shows only when not already showing, friends are loaded, and the current tab is WORLD or
        // FRIENDS. Today's date is stored first, so later checks return false for the rest of the
        // day.
        if (!isShowing() && !friends.isEmpty()) {
            if (tabConfig == null) {
                return;
            }
            HomeTab currentHomeTab = tabConfig.tab;
            if (HomeTab.WORLD == currentHomeTab || HomeTab.FRIENDS == currentHomeTab) {
                app.putConfig("saturday_text", formatToday());
                super.show();
            }
        }
    }

    public void addLoadListener(OnLoadListener listener) {
        if (listener == null) return;
        if (loadListeners.contains(listener)) return;
        loadListeners.add(listener);
    }

    public interface OnLoadListener {
        void onLoad(RecommendFriendDialog dialog);
    }
}
