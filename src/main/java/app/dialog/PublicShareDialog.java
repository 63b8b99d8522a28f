/*
 * Shows a confirmation dialog for sending shared content to one or more chats, then sends it off
 * the main thread. The constructor inflates the layout and calls bindViews. bindViews looks up the
 * views, wires cancel and send, and ends with refreshContent, which fills the recipient area (a
 * single chat in mode 1, otherwise a five-column avatar grid) and the preview for image, video,
 * text or shopping content. For a single group chat, loadGroupMembers fetches the members and
 * makes the chat name a toggle between the preview and a member list. Send starts SendShareTask,
 * which calls shareContent.shareTo with the typed note, reports to DialogEvents when one was
 * given, finishes both share screens and dismisses the dialog.
 */
package app.dialog;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.GroupMemberModel;
import app.model2.b2c.ProductDetail;
import app.model2.coupon.PublicShareModel;
import app.ui.coupon.PublicShareActivity;
import app.ui.coupon.PublicShareGroupActivity;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.KeyboardUtils;
import app.util.ImageUtils;
import app.util.ToastHelper;
import app.util.share.ShareContent;
import app.util.share.ShoppingShare;
import app.util.share.VideoShare;

import cn.fenberel.app.R;
import cn.fenberel.library.base.BaseActivity;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class PublicShareDialog {
    private Dialog dialog;

    private BaseActivity activity;
    /**
     * 1 means a single recipient read from shareModels.get(0); any other value shows every model
     * in the grid.
     */
    private int targetMode;
    private List<PublicShareModel> shareModels;
    private ShareContent shareContent;
    /**
     * Set only when the passed callback also implements DialogEvents; otherwise it stays null and
     * send results are not reported.
     */
    private DialogEvents resultCallback;

    private TextView noticeView;
    private RecyclerView multipleChoiceList;
    private RelativeLayout onlyChoiceLayout;
    private RImageView onlyChoicePic;
    private TextView onlyChoiceName;

    private ImageView sharePic;
    private TextView shareText;
    private EditText noticeInput;
    private RTextView cancelButton;
    private RTextView sendButton;

    private RecyclerView groupList;
    private ClickItemAdapter<GroupMemberModel> groupAdapter;
    private LinearLayout groupListLayout;
    /**
     * True while the member list is showing in place of the share preview; flipped by taps on the
     * recipient name.
     */
    private boolean isExpanded = false;
    /**
     * The initial backing list given to groupAdapter.
     */
    private List<GroupMemberModel> groupMembers = new ArrayList<>();
    private LinearLayout dataLayout;
    private RelativeLayout shoppingLayout;
    private ImageView shoppingPic;
    private TextView shoppingTitle;
    private TextView shoppingPrice;
    private LinearLayout videoLayout;
    private TextView videoTitle;
    private ImageView videoPic;

    /**
     * Declares no methods; the constructor keeps the object only if it is also a DialogEvents.
     */
    public interface ShareDialogCallback {
    }

    public PublicShareDialog(@NonNull BaseActivity activity,
                             @NonNull List<PublicShareModel> shareModels, int targetMode,
                             @NonNull ShareContent shareContent,
                             ShareDialogCallback resultCallback) {
        this.activity = activity;
        this.shareModels = shareModels;
        this.shareContent = shareContent;
        this.targetMode = targetMode;
        // instanceof is false for null, so a null callback leaves resultCallback unset.
        if (resultCallback instanceof DialogEvents) {
            this.resultCallback = (DialogEvents) resultCallback;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_public_share);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        bindViews();
    }

    public void bindViews() {
        noticeView = dialog.findViewById(R.id.tvNotice);
        multipleChoiceList = dialog.findViewById(R.id.rvMultipleChoiceRecyclerView);
        onlyChoiceLayout = dialog.findViewById(R.id.rlOnlyChoice);
        onlyChoicePic = dialog.findViewById(R.id.tvOnlyChoiceSharePic);
        onlyChoiceName = dialog.findViewById(R.id.tvOnlyChoiceShareName);
        sharePic = dialog.findViewById(R.id.ivPublicSharePic);
        shareText = dialog.findViewById(R.id.tvPublicShareText);
        noticeInput = dialog.findViewById(R.id.etPublicShareNotice);
        cancelButton = dialog.findViewById(R.id.tvPublicShareCancer);
        sendButton = dialog.findViewById(R.id.tvPublicShareSend);
        shoppingLayout = dialog.findViewById(R.id.rlShareShopping);
        // Cancel closes the dialog and hides the keyboard without notifying resultCallback.
        cancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            KeyboardUtils.hideSoftInput(activity);
        });
        sendButton.setOnClickListener(v -> {
            // ClickThrottle filters rapid repeat taps. The enabled check stops a second send while
            // a task is running, because the input is disabled here and re-enabled only in
            // onPostExecute.
            if (!ClickThrottle.isClickAllowed())
                return;
            if (!noticeInput.isEnabled())
                return;
            // The note is read before the input is disabled and is passed into the task, so later
            // edits do not affect this send.
            String notice = noticeInput.getText().toString();
            noticeInput.setEnabled(false);
            new SendShareTask(notice).execute();
        });
        groupList = dialog.findViewById(R.id.rvGroupRecyclerView);
        // Each member row shows a nickname and an avatar, with the default head image as
        // placeholder; onItemClick is empty here.
        groupAdapter = new ClickItemAdapter<GroupMemberModel>(R.layout.item_share_group, groupMembers) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, GroupMemberModel item) {
                holder.itemView.setOnClickListener(this);
                holder.setText(R.id.groupNickName, item.getNickname());
                holder.loadImageWithPlaceholder(R.id.groupPic, item.getAvatar(), R.mipmap.dft_head);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder viewHolder, int position) {
            }
        };
        groupList.setAdapter(groupAdapter);
        groupListLayout = dialog.findViewById(R.id.lvGroupRecyclerView);
        dataLayout = dialog.findViewById(R.id.lyShareData);
        shoppingPic = dialog.findViewById(R.id.ivImageShopping);
        shoppingTitle = dialog.findViewById(R.id.tvShoppingTitle);
        shoppingPrice = dialog.findViewById(R.id.tvShoppingPrice);
        videoLayout = dialog.findViewById(R.id.lyShareVideo);
        videoTitle = dialog.findViewById(R.id.ivPublicShareVideoTitle);
        videoPic = dialog.findViewById(R.id.ivPublicShareVideoPic);
        // refreshContent uses every view looked up above, so it has to run last.
        refreshContent();
    }

    public void show() {
        dialog.show();
    }

    public void refreshContent() {
        // Mode 1 reads index 0 without a size check, so shareModels must hold at least one entry.
        if (targetMode == 1) {
            // 单个发送对象
            noticeView.setText("发送给:");
            onlyChoiceLayout.setVisibility(View.VISIBLE);
            multipleChoiceList.setVisibility(View.GONE);
            ImageLoader.loadImageWithCache(onlyChoicePic,
                    shareModels.get(0).getChatPic(), R.mipmap.dft_head);
            onlyChoiceName.setText(shareModels.get(0).getChatName());
            // Chat type "2" triggers the member load; equals is called on the model's value, so
            // that type must be non-null.
            if (shareModels.get(0).getChatType().equals("2")) {
                loadGroupMembers(shareModels.get(0).getChatId());
            }
        } else {
            noticeView.setText("分别发送给:");
            onlyChoiceLayout.setVisibility(View.GONE);
            multipleChoiceList.setVisibility(View.VISIBLE);
            // Each call sets a new layout manager and adapter, so calling refreshContent again
            // rebuilds the grid from shareModels.
            multipleChoiceList.setLayoutManager(new GridLayoutManager(activity, 5));
            multipleChoiceList.setAdapter(new ShareGridAdapter());
            ItemAdapter.bindItems(multipleChoiceList, shareModels);
        }

        Log.i("devuser", "bhShare.getShareType()" + shareContent.getType());
        // Each known type shows exactly one of the four preview areas and hides the other three;
        // an unknown type changes no visibility and only logs.
        if (shareContent.getType() == ShareContent.ContentType.IMAGE) {
            // 分享图片
            sharePic.setVisibility(View.VISIBLE);
            shareText.setVisibility(View.GONE);
            shoppingLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            // For images, the display value itself goes to the loader as the image source.
            ImageUtils.loadImage(sharePic, shareContent.getDisplayText(), R.mipmap.dft_icon_loading);
        } else if (shareContent.getType() == ShareContent.ContentType.VIDEO) {
            // 分享视频
            sharePic.setVisibility(View.GONE);
            shareText.setVisibility(View.GONE);
            shoppingLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            // The display value must be a VideoShare here, or the cast throws ClassCastException
            // on the main thread.
            VideoShare videoShare = (VideoShare) shareContent.getDisplayText();
            videoTitle.setText(videoShare.getContent());
            ImageUtils.loadImage(videoPic, videoShare.getTitle(), R.mipmap.dft_icon_loading);
        } else if (shareContent.getType() == ShareContent.ContentType.TEXT) {
            // 分享文本
            sharePic.setVisibility(View.GONE);
            shareText.setVisibility(View.VISIBLE);
            shoppingLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            shareText.setText(shareContent.getDisplayText().toString());
        } else if (shareContent.getType() == ShareContent.ContentType.SHOPPING) {
            // 分享商品
            sharePic.setVisibility(View.GONE);
            shareText.setVisibility(View.GONE);
            shoppingLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            // Same cast rule for ShoppingShare. The picture is the first product image, so
            // prodImgs needs at least one entry.
            ShoppingShare shoppingShare = (ShoppingShare) shareContent.getDisplayText();
            ProductDetail.ProductInfo bean = shoppingShare.getProductInfo();
            ImageUtils.loadImage(shoppingPic, bean.prodImgs.get(0).url, R.mipmap.dft_icon_loading);
            shoppingTitle.setText("" + bean.prodName);
            // The price gets a yen prefix, e.g. a selling price of 99 shows as ¥99.
            shoppingPrice.setText("¥" + bean.sellingPrice);
        } else {
            Log.e(PublicShareDialog.class.getSimpleName(), "哎呦，我都不知道你要分享个啥：" + shareContent.toString());
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around doInBackground, which runs
     * shareTo on a background thread and so keeps the network send off the UI.
     */
    private class SendShareTask extends AsyncTask<Void, Void, Boolean> {
        private String message;

        public SendShareTask(String message) {
            this.message = message;
        }

        @Override
        protected void onPreExecute() {
            activity.getPageDelegate().showLoading(" ");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Any exception from shareTo is logged and turned into false, so the caller sees
                // it the same way as a failed send.
                return shareContent.shareTo(activity, shareModels, message);
            } catch (Exception e) {
                Log.e(PublicShareDialog.class.getSimpleName(), "分享异常", e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            activity.getPageDelegate().showLoading(null);
            // Re-enables the note input so that a later send passes the isEnabled check in the
            // click handler.
            noticeInput.setEnabled(true);
            if (resultCallback != null) {
                // true leads to onConfirm; false, including a caught exception, leads to onCancel.
                if (result) {
                    resultCallback.onConfirm();
                } else {
                    resultCallback.onCancel();
                }
            }
            // Both share screens are finished whether the send succeeded or failed; each static
            // instance is null-checked first.
            if (PublicShareActivity.getInstance() != null) {
                PublicShareActivity.getInstance().finish();
            }
            if (PublicShareGroupActivity.getInstance() != null) {
                PublicShareGroupActivity.getInstance().finish();
            }
            KeyboardUtils.hideSoftInput(activity);
            dialog.dismiss();
        }
    }

    public void loadGroupMembers(String groupId) {
        // This dialog is passed as the ApiCallback owner. On success with a non-empty list, the
        // members are bound to groupList and the chat name gets a trailing drawable and a toggle.
        // A null or empty list changes nothing, and a failure shows msg as a toast.
        GroupApi.getGroupMembers(groupId, "1", 999999, 0, new ApiCallback<List<GroupMemberModel>>(this) {
            @Override
            public void onResponse(boolean success, String msg, List<GroupMemberModel> result) {
                if (success) {
                    if (result != null && result.size() > 0) {
                        ItemAdapter.bindItems(groupList, result);
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.search_icon_more1);
                        // setCompoundDrawables draws using the drawable's existing bounds, so they
                        // are set to its minimum size first; without bounds the icon would not
                        // appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        //使用代码设置图片
                        onlyChoiceName.setCompoundDrawables(null, null, drawable, null);
                        onlyChoiceName.setOnClickListener(view -> {
                            // Expanded: restore the preview, hide the member list and switch back
                            // to the first icon. Collapsed: do the reverse with the second icon.
                            if (isExpanded) {
                                Drawable open = activity.getResources().getDrawable(R.mipmap.search_icon_more1);
                                open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
                                //使用代码设置图片
                                onlyChoiceName.setCompoundDrawables(null, null, open, null);
                                isExpanded = false;
                                dataLayout.setVisibility(View.VISIBLE);
                                groupListLayout.setVisibility(View.GONE);
                            } else {
                                Drawable open = activity.getResources().getDrawable(R.mipmap.search_icon_more2);
                                open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
                                //使用代码设置图片
                                onlyChoiceName.setCompoundDrawables(null, null, open, null);
                                isExpanded = true;
                                dataLayout.setVisibility(View.GONE);
                                groupListLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    ToastHelper.showToast(activity, msg);
                }
            }
        });
    }

    /**
     * Grid cells show only each recipient's avatar, with the default head image as placeholder.
     * Items come from ItemAdapter.bindItems in refreshContent, and onItemClick does nothing.
     */
    private class ShareGridAdapter extends ClickItemAdapter<PublicShareModel> {
        ShareGridAdapter() {
            super(R.layout.item_public_share_iv);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, PublicShareModel item) {
            holder.loadImageWithPlaceholder(R.id.ivItemPublicShare, item.getChatPic(), R.mipmap.dft_head);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder viewHolder, int position) {
            // empty
        }
    }
}
