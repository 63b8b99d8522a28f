/*
 * Lets the user pick one shelf-time option for a coupon from a two-column grid, then reports the
 * choice to a listener. Options that need VIP are flagged for non-VIP users. Tapping one of these
 * opens a CouponOpenVipDialog instead of changing the selection, and that dialog can lead to
 * MemberCenterActivity. selectedId is the state shared by the grid and the confirm button: the
 * constructor seeds it, each permitted tap replaces it, and confirm hands it to the listener.
 * onCreate sizes the window to the screen before initViews builds the grid and buttons.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.coupon.MyStoreCouponModel;
import app.ui.mine.MemberCenterActivity;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

//项目卡券
public class CouponTimeDialog extends Dialog {

    private Context context;
    private TextView contentView, cancelView, noticeView, openView;
    /**
     * selectedId holds the currently picked option id. equals is called on it while binding each
     * row, so it must not be null.
     */
    private String content, notice, cancelText, openText, selectedId;
    private OnTimeSelectListener listener;
    private RecyclerView recyclerView;
    private List<MyStoreCouponModel.ShelfTimeListBean> shelfTimes = new ArrayList<>();

    public CouponTimeDialog(Context context, String content, String notice, String cancelText, String openText,List<MyStoreCouponModel.ShelfTimeListBean> shelfTimes, String selectedId, OnTimeSelectListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.notice = notice;
        this.cancelText = cancelText;
        this.openText = openText;
        this.selectedId = selectedId;
        this.shelfTimes = shelfTimes;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_on_self);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = d.widthPixels; // 宽度
        lp.height = d.heightPixels; // 高度
        dialogWindow.setAttributes(lp);
        initViews();
    }

    public void initViews() {
        contentView = findViewById(R.id.tvCouponContent);
        contentView.setText(content);
        cancelView = findViewById(R.id.tvCancer);
        cancelView.setText(cancelText);
        recyclerView = findViewById(R.id.rvCouponTime);
        // Two columns, so four options fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(new ClickItemAdapter<MyStoreCouponModel.ShelfTimeListBean>(R.layout.item_on_self) {
            @Override
            public void onBindItem(ItemViewHolder holder, int pos, MyStoreCouponModel.ShelfTimeListBean itemData) {
                // The VIP badge is hidden first because row views are recycled and could still be
                // showing it from another item. It is then shown only for need_vip "1" when the
                // profile is not VIP.
                holder.findView(R.id.eidtVip).setVisibility(View.GONE);
                if (itemData.getNeed_vip().equals("1")){
                    if (UserProfileManager.getProfile().isVip()){
                        holder.findView(R.id.eidtVip).setVisibility(View.GONE);
                    }else {
                        holder.findView(R.id.eidtVip).setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tvContent, itemData.getLabel());
                // Only the row whose id equals selectedId gets the checked icon, so the grid shows
                // one selection at a time.
                if (selectedId.equals(itemData.getId())){
                    holder.loadImage(R.id.ivChooseStatus, Integer.valueOf(R.mipmap.icon_checkbox_selected));
                }else {
                    holder.loadImage(R.id.ivChooseStatus, Integer.valueOf(R.mipmap.icon_checkbox_default));
                }
                // The adapter itself is the click listener, which routes taps to onItemClick
                // below.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                int pos = position;
                MyStoreCouponModel.ShelfTimeListBean data = getItem(pos);
                // A non-VIP tapping a VIP-only item gets the VIP prompt and keeps the id picked
                // before, so confirm does not report that item.
                if (data.getNeed_vip().equals("1")){
                    if (UserProfileManager.getProfile().isVip()){
                        selectedId = data.getId();
                        // The whole list is redrawn so that both the old and the new checkbox
                        // update.
                        notifyDataSetChanged();
                    }else {
                        new CouponOpenVipDialog(CouponTimeDialog.this.getContext(), "此优惠券仅限VIP用户才可发布", "提示", "取消", "去开通VIP", new CouponOpenVipDialog.OnVipChoiceListener() {
                            @Override
                            public void onChoice(int index) {
                                // Only index 1, the open-VIP button, acts here. It closes this
                                // dialog as well and opens the member center. Cancelling the VIP
                                // prompt leaves this dialog open with its selection unchanged.
                                if (index == 1){
                                    CouponTimeDialog.this.dismiss();
                                    MemberCenterActivity.start(CouponTimeDialog.this.context);
                                }
                            }
                        }).show();
                    }
                }else {
                    selectedId = data.getId();
                    notifyDataSetChanged();
                }

            }
        });
        // The adapter is set before shelfTimes is bound to it.
        ItemAdapter.bindItems(recyclerView, shelfTimes);
        cancelView.setOnClickListener(view -> {
            dismiss();
            // Cancel always reports index 0 with an empty id, whatever was picked.
            listener.onTimeSelected(0,"");
        });

        noticeView = findViewById(R.id.tvNotice);
        noticeView.setText(notice);

        openView = findViewById(R.id.tvOpen);
        openView.setText(openText);
        openView.setOnClickListener(view -> {
            dismiss();
            // Confirm reports index 1 with selectedId. If the user tapped nothing, this is the id
            // the constructor received.
            listener.onTimeSelected(1,selectedId);
        });
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(int index,String id);
    }
}
