/*
 * Shows each join application for a group as a list row with the applicant's picture, nickname and
 * statement, plus a status button styled by the status code. Pending rows ("0") get a click
 * handler that opens ApplyJoinDialog, and the dialog's agree or refuse callback sends the matching
 * code to GroupApi.auditJoinApplication. On success the row's model status is set locally and the
 * activity's adapter redraws that position, so the next bind takes the approved or refused branch.
 * The adapter reads groupId, the adapter field and the page delegate from the activity it was
 * built with.
 */
package app.ui.chat;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.GroupApi;
import app.dialog.ApplyJoinDialog;
import app.model2.ApplyGroupModel;
import app.model2.PublicGroupSettingModel;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.List;

class ApplyGroupAdapter extends ClickItemAdapter<ApplyGroupModel> {
    /**
     * Owning screen; it supplies the context, the groupId sent with each audit, the loading
     * indicator and the adapter used to redraw a row after an audit succeeds.
     */
    final ApplyJionGroupActivity activity;
    ApplyGroupAdapter(ApplyJionGroupActivity activity , int layoutId , List<ApplyGroupModel> lists) {
        super(layoutId , lists);
        this.activity = activity;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, final int position, final ApplyGroupModel model) {
        holder.loadImageWithPlaceholder(R.id.itemApplyPic,model.getPic(),R.mipmap.dft_head);
        holder.setText(R.id.itemApplyName,model.getNickname());
        holder.setText(R.id.itemApplyGreetName,model.getStatement());
        TextView itemApplySub = (TextView)holder.findView(R.id.itemApplySub);
        // Row views are reused, so a holder that last showed a pending row would still carry its
        // dialog listener; clearing it first means approved and refused rows open no dialog.
        itemApplySub.setOnClickListener(null);
        if(model.getStatus().equals("0")){
            itemApplySub.setText("审核");
            itemApplySub.setBackgroundResource(R.drawable.edit_group_save);
            itemApplySub.setTextColor(Color.parseColor("#ffffff"));
            itemApplySub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position and model are captured at bind time and handed to the dialog,
                    // which passes them back to the callbacks as index and data.
                    ApplyJoinDialog dialog = new ApplyJoinDialog(activity.getContext() , activity.groupId , model , position , new ApplyJoinDialog.ApplyJoinListener() {
                        @Override
                        public void onRefuse(ApplyGroupModel data, int index) {
                            // The indicator is shown before the request and hidden with a null
                            // argument as the first step of the response, on both success and
                            // failure.
                            activity.getPageDelegate().showLoading("");
                            // "2" is the refuse code, the same value onBindItem reads as refused.
                            GroupApi.auditJoinApplication(data.getGroup_id() , data.getId() , "2", new ApiCallback<PublicGroupSettingModel>(this) {
                                @Override
                                public void onResponse(boolean success, String errorMessage, PublicGroupSettingModel data) {
                                    activity.getPageDelegate().showLoading(null);
                                    // On failure the status stays "0" and the row keeps its
                                    // button, so the application can be audited again; a null
                                    // server message falls back to a fixed text.
                                    if(success == false){
                                        ToastHelper.show(activity.getPage() , errorMessage==null?"设置失败":errorMessage);
                                    }else{
                                        ToastHelper.show(activity.getPage() , errorMessage==null?"您已拒绝他加入群聊":errorMessage);
                                        // Only the bound model is updated and the page is not
                                        // reloaded from the server.
                                        model.setStatus("2");
                                        // Passing the model as payload rebinds just this position,
                                        // which now falls into the refused branch and loses its
                                        // click handler through the listener reset at the top of
                                        // onBindItem.
                                        activity.adapter.notifyItemChanged(position, model);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAgree(ApplyGroupModel data, int index) {
                            activity.getPageDelegate().showLoading("");
                            // "1" is the agree code, the same value onBindItem reads as approved.
                            GroupApi.auditJoinApplication(data.getGroup_id() , data.getId() , "1", new ApiCallback<PublicGroupSettingModel>(this) {
                                @Override
                                public void onResponse(boolean success, String errorMessage, PublicGroupSettingModel data) {
                                    activity.getPageDelegate().showLoading(null);
                                    if(success == false){
                                        ToastHelper.show(activity.getPage() , errorMessage==null?"设置失败":errorMessage);
                                    }else{
                                        ToastHelper.show(activity.getPage() , errorMessage==null?"您已同意他加入群聊":errorMessage);
                                        model.setStatus("1");
                                        activity.adapter.notifyItemChanged(position, model);
                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                }
            });
        }else if(model.getStatus().equals("1")){
            // Approved and refused rows share the same grey text colour and background and differ
            // only in their label.
            itemApplySub.setText("已通过");
            itemApplySub.setBackgroundResource(R.drawable.item_nearbypeople);
            itemApplySub.setTextColor(Color.parseColor("#B3B9C2"));
        }else if(model.getStatus().equals("2")){
            itemApplySub.setText("已拒绝");
            itemApplySub.setBackgroundResource(R.drawable.item_nearbypeople);
            itemApplySub.setTextColor(Color.parseColor("#B3B9C2"));
        }
    }

    @Override
    public void onItemClick(View view, final ItemViewHolder holder, int position) {
        final ApplyGroupModel model = this.getItem(position);
    }
}
