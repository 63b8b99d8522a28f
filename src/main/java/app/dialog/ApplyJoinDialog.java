/*
 * Shows one group-join request — avatar, nickname and stated reason taken from an ApplyGroupModel
 * — with refuse and agree buttons. Each button closes the dialog and passes the same model and the
 * caller's position back to the listener. onCreate sets the layout and then calls initViews, so
 * the views are bound and filled only when the dialog is first created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.model2.ApplyGroupModel;
import app.util.ImageLoader;
import app.util.SelectableRoundedImageView;

import cn.fenberel.app.R;

/**
 * 申请加群dialog
 */
public class ApplyJoinDialog extends Dialog {

    private ApplyGroupModel applyModel;
    private int position;
    private ApplyJoinListener listener;

    private SelectableRoundedImageView  ivApplyPic;     //头像
    private TextView tvApplyName;   //昵称
    private TextView tvApplyReason; //理由
    private TextView tvApplyRefuse; //拒绝
    private TextView tvApplyeAgree; //同意

    /**
     * position is not used inside the dialog. It is stored only so it can be handed back unchanged
     * to the listener.
     */
    public ApplyJoinDialog(Context context,String title,ApplyGroupModel applyModel, int position, ApplyJoinListener listener) {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.applyModel = applyModel;
        this.position = position;
    }

    /**
     * This must run after setContentView, because findViewById searches the dialog's content and
     * returns null before a layout is set.
     */
    public void initViews(){
        TextView tvPublicTitle = (TextView) findViewById(R.id.tvTostTitle); //标题
        ivApplyPic = (SelectableRoundedImageView) findViewById(R.id.ivApplyPic);
        tvApplyName = (TextView) findViewById(R.id.tvApplyName);
        tvApplyReason = (TextView) findViewById(R.id.tvApplyReason);
        tvApplyRefuse = (TextView) findViewById(R.id.tvApplyRefuse);
        tvApplyeAgree = (TextView) findViewById(R.id.tvApplyeAgree);
        tvApplyName.setText(applyModel.getNickname());
        // dft_head is passed as the default image for the avatar.
        ImageLoader.loadImageWithCache(ivApplyPic, applyModel.getPic(), R.mipmap.dft_head);
        tvApplyReason.setText(applyModel.getStatement());
        // Dismisses before calling back, so the listener runs with the dialog already closed.
        tvApplyRefuse.setOnClickListener(v -> {
            this.dismiss();
            if(null != listener){
                listener.onRefuse(applyModel, position);
            }
        });
        tvApplyeAgree.setOnClickListener(v -> {
            this.dismiss();
            listener.onAgree(applyModel, position);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_apply_join_group);
        // Tapping outside the dialog or pressing back closes it without calling either listener
        // method.
        setCanceledOnTouchOutside(true);//外部点击取消
        setCancelable(true);

        initViews();
    }

    public interface ApplyJoinListener {
        void onRefuse(ApplyGroupModel applyModel, int position);
        void onAgree(ApplyGroupModel applyModel, int position);
    }
}
