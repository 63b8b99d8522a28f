/*
 * Shows a two-tab popup listing VIP and crown packages, each in its own RecyclerView. selectedVip
 * and selectedCrown hold the chosen row per list, and payMode picks which list and order endpoint
 * submit uses. The constructor picks the first hot package in each list and then calls initPopup,
 * which wires controls, chooses the tab and binds both lists. A created order goes to
 * onPaySuccess, where PayManager's completion refreshes the profile, dismisses the popup and
 * notifies the listener. The popup appears only through onPopupTouch.
 */
package app.component;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import app.base.BaseActivity;

import app.util.PayManager;
import app.util.UserProfileManager;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.PayOrder;
import app.model2.VipForm;
import app.model2.VipSet;

import cn.fenberel.app.R;

import java.util.List;

public class VipBuyDialog {

    public interface OnPaySuccessListener {
        void onSuccess();
    }

    private EmojiPopup popup;
    private BaseActivity activity;
    /**
     * Either list may be null or empty; the matching selected index is then -1.
     */
    private List<VipSet> vipSets;
    private List<VipSet> crownSets;
    /**
     * Index into vipSets. -1 means nothing can be ordered from this tab, and submit rejects it.
     * Row taps set it to the tapped adapter position.
     */
    private int selectedVip = 0;
    private int selectedCrown = 0;
    /**
     * 0 orders from vipSets; any other value orders from crownSets.
     */
    private int payMode = 0;
    private OnPaySuccessListener listener;
    private CheckBox agreeCheck;
    private ItemViewHolder viewHolder;

    /**
     * Sets the initial selections. For example, VIP items [plain, plain, hot] give selectedVip 2;
     * with no hot item it stays 0; a null or empty list gives -1. vipTabSelect is passed to
     * switchTab unless the profile reports gold.
     */
    public VipBuyDialog(BaseActivity activity, List<VipSet> vips, List<VipSet> crowns, int vipTabSelect) {
        this.activity = activity;
        this.vipSets = vips;
        this.crownSets = crowns;
        if (this.vipSets == null || this.vipSets.isEmpty()) {
            this.selectedVip = -1;
        }
        if (this.crownSets == null || this.crownSets.isEmpty()) {
            this.selectedCrown = -1;
        }
        // The >= 0 guard keeps a null list from being iterated.
        if (selectedVip >= 0) {
            for (int i = 0; i < vipSets.size(); i ++) {
                VipSet set = vipSets.get(i);
                if (set.isHot()) {
                    selectedVip = i;
                    break;
                }
            }
        }
        if (selectedCrown >= 0) {
            for (int i = 0; i < crownSets.size(); i ++) {
                VipSet set = crownSets.get(i);
                if (set.isHot()) {
                    selectedCrown = i;
                    break;
                }
            }
        }
        initPopup(vipTabSelect);
    }


    /**
     * The agreement gate comes first. payMode then picks the list, index and endpoint, and a -1
     * index stops with a toast before any request. Both callbacks clear the loading indicator and
     * pass the order to onPaySuccess only on code 200.
     */
    private void submit() {
        if (!agreeCheck.isChecked()) {
            activity.getPageDelegate().showToast("请阅读并同意相关协议");
            return;
        }
        if (payMode == 0) {
            if (selectedVip < 0) {
                activity.getPageDelegate().showToast("请选择需要开通的内容");
                return;
            }
            activity.getPageDelegate().showLoading("");
            // selectedVip is non-negative here. It only ever comes from the constructor scan or a
            // tapped row position.
            ApiRequests.createVipOrder(new VipForm().set(vipSets.get(selectedVip)), new ApiCallback<PayOrder>(activity) {
                @Override
                public void onResponse(int code, String message, PayOrder data) {
                    activity.getPageDelegate().showLoading(null);
                    if (code != 200) {
                        activity.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                        return;
                    }
                    onPaySuccess(data);
                }
            });
        } else {
            if (selectedCrown < 0) {
                activity.getPageDelegate().showToast("请选择需要开通的内容");
                return;
            }
            activity.getPageDelegate().showLoading("");
            ApiRequests.createCrownOrder(new VipForm().set(crownSets.get(selectedCrown)), new ApiCallback<PayOrder>(activity) {
                @Override
                public void onResponse(int code, String message, PayOrder data) {
                    activity.getPageDelegate().showLoading(null);
                    if (code != 200) {
                        activity.getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                        return;
                    }
                    onPaySuccess(data);
                }
            });
        }
    }

    /**
     * If ItemAdapter.bindItems returns true, the method stops and no new adapter is installed.
     * Otherwise a ClickItemAdapter is created over vipSets.
     */
    void bindVipList() {
        RecyclerView list = (RecyclerView) popup.findContentView(R.id.vip_popup_window_vip_sets);
        if (ItemAdapter.bindItems(list, vipSets)) {
            return;
        }
        list.setAdapter(new ClickItemAdapter<VipSet>(R.layout.item_vip_set, vipSets) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, VipSet vipSet) {
                // Registers the adapter itself as the click listener of the row's select view.
                holder.findView(R.id.item_vip_set_select).setOnClickListener(this);
                holder.setInvisible(R.id.item_vip_set_hot, !vipSet.isHot());
                holder.setText(R.id.item_vip_set_name, vipSet.name);
                holder.setText(R.id.item_vip_set_price, vipSet.priceNow);
                holder.setText(R.id.item_vip_set_price_old, vipSet.priceOld);
                TextView tvDesc = (TextView) holder.findView(R.id.item_vip_set_desc);
                tvDesc.setText(vipSet.desc);
                tvDesc.setVisibility(TextUtils.isEmpty(vipSet.desc) ? View.INVISIBLE : View.VISIBLE);
                // Both branches set selection, colour and background, because recycled holders
                // keep whatever the last row bound into them.
                if (position == selectedVip) {
                    holder.findView(R.id.item_vip_set_select).setSelected(true);
                    tvDesc.setTextColor(Color.WHITE);
                    tvDesc.setBackgroundResource(R.drawable.gold_popup_bg2);
                } else {
                    holder.findView(R.id.item_vip_set_select).setSelected(false);
                    tvDesc.setTextColor(Color.parseColor("#906c37"));
                    tvDesc.setBackgroundResource(R.drawable.vip_popup_text_bg1);
                }
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // notifyDataSetChanged rebinds every row, so the old highlight clears. For
                // example, going from row 0 to row 2 rebinds both rows.
                selectedVip = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Switching tabs leaves both selections unchanged, so returning to a tab keeps its earlier
     * choice. Any non-zero index shows the crown tab.
     */
    private void switchTab(int index) {
        payMode = index;
        if (payMode == 0) {
            TextView tvVip = (TextView) viewHolder.findView(R.id.vip_popup_window_select_vip_text);
            tvVip.setTextColor(Color.BLACK);
            viewHolder.setGone(R.id.vip_popup_window_select_vip_flag,false);
            viewHolder.setGone(R.id.vip_popup_window_vip_sets, false);

            Button vipBtn = (Button) viewHolder.findView(R.id.vip_popup_window_btn);
            vipBtn.setBackgroundResource(R.mipmap.member_center_btn_bg);
            vipBtn.setTextColor(Color.BLACK);

            TextView crownText = (TextView) viewHolder.findView(R.id.vip_popup_window_select_crown_text);
            crownText.setTextColor(Color.parseColor("#B3B9C2"));
            // The inactive flag is made INVISIBLE rather than gone, so it keeps its space in the
            // tab header.
            viewHolder.findView(R.id.vip_popup_window_select_crown_flag).setVisibility(View.INVISIBLE);
            viewHolder.setGone(R.id.vip_popup_window_crown_sets,true);
        } else {
            TextView tvCrown = (TextView) viewHolder.findView(R.id.vip_popup_window_select_crown_text);
            tvCrown.setTextColor(Color.BLACK);
            viewHolder.setGone(R.id.vip_popup_window_select_crown_flag,false);
            viewHolder.setGone(R.id.vip_popup_window_crown_sets, false);

            Button vipBtn = (Button) viewHolder.findView(R.id.vip_popup_window_btn);
            vipBtn.setBackgroundResource(R.drawable.selector_button_accent);
            vipBtn.setTextColor(Color.WHITE);

            TextView vipText = (TextView) viewHolder.findView(R.id.vip_popup_window_select_vip_text);
            vipText.setTextColor(Color.parseColor("#B3B9C2"));
            viewHolder.findView(R.id.vip_popup_window_select_vip_flag).setVisibility(View.INVISIBLE);

            viewHolder.setGone(R.id.vip_popup_window_vip_sets,true);
        }
    }

    /**
     * Same as bindVipList but over crownSets, selectedCrown and the crown row layout. Crown rows
     * show no old price.
     */
    void bindCrownList() {
        RecyclerView list = (RecyclerView) popup.findContentView(R.id.vip_popup_window_crown_sets);
        if (ItemAdapter.bindItems(list, crownSets)) {
            return;
        }
        list.setAdapter(new ClickItemAdapter<VipSet>(R.layout.item_crown_set, crownSets) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, VipSet crownSet) {
                holder.findView(R.id.item_crown_set_select).setOnClickListener(this);
                holder.setInvisible(R.id.item_crown_set_hot, !crownSet.isHot());
                holder.setText(R.id.item_crown_set_name, crownSet.name);
                holder.setText(R.id.item_crown_set_price, crownSet.priceNow);
                TextView tvDesc = (TextView) holder.findView(R.id.item_crown_set_desc);
                tvDesc.setText(crownSet.desc);
                tvDesc.setVisibility(TextUtils.isEmpty(crownSet.desc) ? View.INVISIBLE : View.VISIBLE);
                if (position == selectedCrown) {
                    holder.findView(R.id.item_crown_set_select).setSelected(true);
                    tvDesc.setTextColor(Color.WHITE);
                    tvDesc.setBackgroundResource(R.drawable.vip_crown_popup_bg2);
                } else {
                    holder.findView(R.id.item_crown_set_select).setSelected(false);
                    tvDesc.setTextColor(Color.parseColor("#26D4D0"));
                    tvDesc.setBackgroundResource(R.drawable.vip_popup_text_bg1);
                }
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                selectedCrown = position;
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Order matters: listeners are wired first, then the tab is chosen, then both lists are bound.
     * Lists are bound whichever tab is visible.
     */
    @SuppressLint("InflateParams")
    private void initPopup(int vipTabSelect) {
        // VIP开通窗口
        popup = new EmojiPopup(activity, null, R.layout.dialog_open_vip_popup);
        viewHolder = new ItemViewHolder(popup.getContentView());
        agreeCheck = (CheckBox) viewHolder.findView(R.id.vip_buy_agree_check);
        viewHolder.findView(R.id.vip_popup_window_select_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });
        viewHolder.findView(R.id.vip_popup_window_select_crown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });
        viewHolder.findView(R.id.vip_popup_window_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.findView(R.id.vip_popup_window_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // For a gold profile the crown tab is forced, the VIP tab header is removed and
        // vipTabSelect is ignored.
        if (UserProfileManager.getProfile().isGold()) {
            switchTab(1);
            viewHolder.setGone(R.id.vip_popup_window_select_vip,true);
            // Margins are zeroed in place on the crown header's LinearLayout params once the VIP
            // header is gone.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)((LinearLayout) viewHolder.findView(R.id.vip_popup_window_select_crown)).getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
        } else {
            switchTab(vipTabSelect);
        }
        bindVipList();
        bindCrownList();
    }

    /**
     * Called once an order is created, before payment. The completion Runnable refreshes the
     * profile and dismisses before notifying the listener.
     */
    private void onPaySuccess(PayOrder order) {
        PayManager.payOrder(activity, order, () -> {
            UserProfileManager.refreshProfileIfStale();
            dismiss();
            if (listener != null) {
                listener.onSuccess();
            }
        });
    }

    /**
     * The only way to display the popup, anchored at the given view.
     */
    public void onPopupTouch(View view) {
        if (popup != null) {
            popup.showAt(view);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Returns this for chaining. It can be set after construction because listener is read only in
     * the payment completion.
     */
    public VipBuyDialog setListener(OnPaySuccessListener listener) {
        this.listener = listener;
        return this;
    }

}
