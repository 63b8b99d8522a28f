/*
 * Lets the user pick one or several of their chat groups as targets for the share content passed
 * in the launch intent, then hands that choice to a PublicShareDialog. onCreate reads the content,
 * builds the views in initViews and fetches the groups through loadGroups. The group list adapter
 * and the horizontal selected-strip adapter both read the selectedShares list and the chooseMode
 * flag. In single-select mode, tapping a row opens the dialog at once. In multi-select mode, taps
 * toggle entries until the title bar's right button confirms, and switching between the modes with
 * the title buttons clears the selection each time.
 */
package app.ui.coupon;

import app.api.ApiCallback;
import app.api.GroupApi;
import app.dialog.PublicShareDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.MyGroupModel;
import app.model2.coupon.PublicShareModel;
import app.util.ClickThrottle;
import app.util.ToastHelper;
import app.util.chat.ChatUtil;
import app.util.share.ShareContent;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for managing public share groups
 * Handles group selection, multi-select functionality, and share content
 */
public class PublicShareGroupActivity extends BaseActivity {
    
    // UI Components
    private OkTitleBar titleBar;
    private RTextView rightButton;
    private TextView leftView;
    private TextView centerView;
    private RelativeLayout noDataLayout;
    private RecyclerView groupRecyclerView;
    private RecyclerView selectedRecyclerView;
    
    // Adapters
    private GroupListAdapter groupAdapter;
    /**
     * Built in initViews; GroupListAdapter calls its toggleSelection to add or remove a group
     * while in multi-select mode.
     */
    public SelectedShareAdapter selectedAdapter;
    
    // Data
    private List<PublicShareModel> selectedShares = new ArrayList<>();
    /**
     * Read from the "chooseType" extra with a default of 0; every check in this class tests only
     * for 1, so any other value, 0 included, takes the multi-select branches.
     */
    private int chooseMode; // 1 for single select, 2 for multi select
    /**
     * The content to share; onCreate closes the page when it is missing, so the dialogs opened
     * later are always given a non-null value.
     */
    private ShareContent shareModel;
    
    // Last created instance
    public static PublicShareGroupActivity instance;
    
    /**
     * Returns the static instance field, which onCreate sets only after share content is found; it
     * stays null until then.
     */
    public static PublicShareGroupActivity getInstance() {
        return instance;
    }
    
    /**
     * Load user groups
     */
    public void loadGroups() {
        // The views are updated inside the callback, so initViews must already have set
        // groupRecyclerView and noDataLayout before this runs.
        GroupApi.getMyGroups(new ApiCallback<List<MyGroupModel>>(this) {
            @Override
            public void onResponse(boolean success, String message, List<MyGroupModel> groups) {
                PublicShareGroupActivity.this.getPageDelegate().showLoading(null);
                
                // On failure the server message is toasted, and the list and the empty view keep
                // their current visibility.
                if (!success) {
                    ToastHelper.showToast(PublicShareGroupActivity.this.getPage(), message);
                    return;
                }
                
                if (groups != null && groups.size() > 0) {
                    groupRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // A non-empty result is also stored through ChatUtil.setMyGroups before the
                    // rows are bound to the list.
                    ChatUtil.setMyGroups(groups);
                    ItemAdapter.bindItems(groupRecyclerView, groups);
                } else {
                    // Null and empty lists both show the empty-state layout and hide the list.
                    noDataLayout.setVisibility(View.VISIBLE);
                    groupRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * Initialize views and UI components
     */
    public void initViews() {
        // Initialize selected share recycler view
        selectedRecyclerView = (RecyclerView) findViewById(R.id.publicMoreRecyclerView);
        selectedAdapter = new SelectedShareAdapter();
        selectedRecyclerView.setAdapter(selectedAdapter);
        ((LinearLayoutManager) selectedRecyclerView.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        
        // Initialize title bar components
        titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        rightButton = (RTextView) findViewById(R.id.tvTitleRight);
        centerView = titleBar.getCenterView();
        leftView = titleBar.getLeftView();
        
        // Set click listeners
        leftView.setOnClickListener(v -> {
            // In single-select mode the left button leaves the page. In multi-select mode it
            // cancels instead: it drops every pending selection, restores the single-select titles
            // and refreshes both adapters so the checkboxes hide and the strip empties.
            if (chooseMode == 1) {
                finish();
            } else {
                // Switch back to single select mode
                chooseMode = 1;
                selectedShares.clear();
                rightButton.setText("多选");
                leftView.setText("返回");
                centerView.setText("选择一个群聊");
                groupAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            }
        });
        
        rightButton.setOnClickListener(v -> {
            // Taps that ClickThrottle.isClickAllowed rejects are ignored before any mode check.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            
            // In single-select mode the right button enters multi-select with an empty selection;
            // in multi-select mode it confirms the chosen groups.
            if (chooseMode == 1) {
                // Switch to multi select mode
                chooseMode = 2;
                selectedShares.clear();
                rightButton.setText("确定");
                leftView.setText("取消");
                centerView.setText("选择多个群聊");
                groupAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
            } else {
                // Confirm selection
                if (selectedShares != null && selectedShares.size() > 0) {
                    // Inside the lambda, this is the activity itself, so the listener wraps the
                    // activity; the dialog gets the selectedShares list reference and the current
                    // mode.
                    PublicShareDialog dialog = new PublicShareDialog(getPage(), selectedShares, chooseMode, 
                            shareModel, new PublicShareGroupActivityListener(this));
                    dialog.show();
                } else {
                    // Confirming with nothing selected only shows a toast and stays in
                    // multi-select mode.
                    ToastUtils.show(getContext(), "请选择需要分享的群聊");
                }
            }
        });
        
        // Initialize group list components
        noDataLayout = (RelativeLayout) findViewById(R.id.rlNoData);
        rightButton = (RTextView) findViewById(R.id.tvTitleRight);
        // The group list starts empty; loadGroups later fills it through ItemAdapter.bindItems.
        groupRecyclerView = (RecyclerView) findViewById(R.id.publicRecyclerView);
        groupAdapter = new GroupListAdapter();
        groupRecyclerView.setAdapter(groupAdapter);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate. A failed read or cast is caught and leaves
        // shareModel null, which the next check treats the same as a missing extra.
        try {
            shareModel = (ShareContent) getIntent().getSerializableExtra("share_model");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (shareModel == null) {
            // super.onCreate is still called on this early-exit path because Android requires it
            // in every onCreate, even one that finishes at once.
            super.onCreate(savedInstanceState);
            getPageDelegate().showToast("请设置需要分享的内容");
            finish();
            return;
        }
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_share_group);
        chooseMode = getIntent().getIntExtra("chooseType", 0);
        // instance is set before initViews and loadGroups, so it already points to this page while
        // the groups are loading.
        instance = this;
        initViews();
        loadGroups();
    }
    
    /**
     * Launch activity with specified parameters
     */
    public static void launch(Context context, int chooseMode, ShareContent shareModel) {
        // The extra keys here must match the ones onCreate reads, and the share content goes in as
        // the Serializable that getSerializableExtra expects.
        Intent intent = new Intent(context, PublicShareGroupActivity.class);
        intent.putExtra("chooseType", chooseMode);
        intent.putExtra("share_model", shareModel);
        context.startActivity(intent);
    }
    
    /**
     * Check if a share is currently selected
     */
    public boolean isSelected(PublicShareModel shareModel) {
        // Matching uses List.indexOf and so relies on PublicShareModel.equals, because rows build
        // a new model on every bind; an empty or null list returns false without searching.
        Log.i("share_group", "是否包含了" + shareModel.getChatId());
        return selectedShares != null && selectedShares.size() > 0 && 
               selectedShares.indexOf(shareModel) >= 0;
    }
    
    /**
     * Adapter for displaying selected shares in horizontal scroll view
     */
    private class SelectedShareAdapter extends ItemAdapter<PublicShareModel> {
        /**
         * Shows the picture of each selected group in the horizontal strip, in selection order.
         */
        SelectedShareAdapter() {
            super(R.layout.item_public_share_more_iv, selectedShares);
        }
        
        @Override
        public void onBindItem(ItemViewHolder holder, int position, PublicShareModel item) {
            holder.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, item.getChatPic(), R.mipmap.dft_head);
        }
        
        /**
         * Toggle selection state of a share
         */
        public boolean toggleSelection(PublicShareModel newShareModel) {
            // Returns true only when the model was added; removal and a refused add both return
            // false, which the caller shows as an unchecked box. Example: with [A, B, C] selected,
            // toggling B finds index 1, removes it and notifies a removal at position 1.
            int index = selectedShares.indexOf(newShareModel);
            if (index >= 0) {
                // Remove from selection
                selectedShares.remove(index);
                super.notifyItemRemoved(index);
                return false;
            } else {
                // Add to selection (max 10 items)
                if (selectedShares.size() == 10) {
                    PublicShareGroupActivity.this.getPageDelegate().showToast("一次最多可分享10个群");
                    return false;
                }
                selectedShares.add(selectedShares.size(), newShareModel);
                // The item is appended, then one insert is notified at size - 1 and the strip
                // scrolls there. Example: going from 2 to 3 entries inserts and scrolls to
                // position 2.
                super.notifyItemRangeInserted(selectedShares.size() - 1, 1);
                selectedRecyclerView.scrollToPosition(selectedShares.size() - 1);
                return true;
            }
        }
    }
    
    /**
     * Adapter for displaying available groups
     */
    private class GroupListAdapter extends ClickItemAdapter<MyGroupModel> {
        GroupListAdapter() {
            super(R.layout.item_share_public);
        }
        
        @Override
        public void onBindItem(ItemViewHolder holder, int position, MyGroupModel item) {
            // Each row shows the avatar, the name and, when present, the member count in brackets.
            holder.loadImageWithPlaceholder(R.id.ivPublicSharePic, item.getAvatar(), R.mipmap.dft_head);
            holder.setText(R.id.tvPublicShareName, item.getName());
            
            // Show member count, hide it if no count available
            if (!TextUtils.isEmpty(item.getMember_count())) {
                holder.setGone(R.id.ivPublicShareNumber, false);
                holder.setText(R.id.ivPublicShareNumber, "(" + item.getMember_count() + "人)");
            } else {
                holder.setGone(R.id.ivPublicShareNumber, true);
            }
            
            // In multi-select mode the row rebuilds the same group model that onItemClick creates,
            // with chat type "2", so isSelected can find it in selectedShares.
            if (chooseMode == 1) {
                // Single select mode - hide checkbox
                holder.setGone(R.id.ivPublicShareSelect, true);
            } else {
                // Multi select mode - show checkbox
                holder.setGone(R.id.ivPublicShareSelect, false);
                PublicShareModel groupModel = new PublicShareModel();
                groupModel.setChatId(String.valueOf(item.getId()));
                groupModel.setChatName(item.getName());
                groupModel.setChatPic(item.getAvatar());
                groupModel.setChatType("2");
                
                if (PublicShareGroupActivity.this.isSelected(groupModel)) {
                    holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
                } else {
                    holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
                }
            }
            
            // Each row's clicks go to the adapter itself, acting as a View.OnClickListener.
            holder.itemView.setOnClickListener(this);
        }
        
        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // Single-select replaces the whole selection with the tapped group and opens the share
            // dialog straight away, with a callback that overrides nothing.
            if (chooseMode == 1) {
                // Single select mode - directly show dialog
                MyGroupModel group = getItem(position);
                PublicShareModel groupModel = new PublicShareModel();
                groupModel.setChatId(String.valueOf(group.getId()));
                groupModel.setChatName(group.getName());
                groupModel.setChatPic(group.getAvatar());
                groupModel.setChatType("2");
                
                selectedShares.clear();
                selectedShares.add(groupModel);
                
                PublicShareDialog dialog = new PublicShareDialog(PublicShareGroupActivity.this.getPage(), selectedShares, chooseMode, 
                        shareModel, new PublicShareDialog.ShareDialogCallback() {});
                dialog.show();
            } else {
                // Multi select mode - toggle selection
                MyGroupModel group = getItem(position);
                PublicShareModel groupModel = new PublicShareModel();
                groupModel.setChatId(String.valueOf(group.getId()));
                groupModel.setChatName(group.getName());
                groupModel.setChatPic(group.getAvatar());
                groupModel.setChatType("2");
                
                // The checkbox is set from toggleSelection's result rather than by rebinding the
                // row, so an add refused at the cap leaves the box unchecked.
                if (selectedAdapter.toggleSelection(groupModel)) {
                    holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
                } else {
                    holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
                }
                
                // The confirm label is replaced by a send label that carries the current count.
                updateSendButton();
            }
        }
    }
    
    /**
     * Update send button text with selected count
     */
    private void updateSendButton() {
        // Example: three selected groups give a label ending in "(3)"; after deselecting all of
        // them it ends in "(0)".
        rightButton.setText("发送(" + String.valueOf(selectedShares.size()) + ")");
    }
}
