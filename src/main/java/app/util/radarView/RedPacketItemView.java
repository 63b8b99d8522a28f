/*
 * Shows one red-packet icon whose image depends on the packet's type. When the icon is tapped, it
 * asks the server for the packet's state and opens the matching dialog. bind must run before any
 * tap, because the click handler reads the bound entry, host and ids. The host drives the loading
 * indicator and is also handed on to each dialog.
 */
package app.util.radarView;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.listener.ActivityHost;
import app.dialog.GeneralRedbagDialog;
import app.dialog.HbReceiveDialog;
import app.dialog.HbTopDialog;
import app.dialog.SupremeHbDialog;
import app.dialog.VipRedbagDialog;
import app.model2.HBStatus;
import app.model2.HBSupDetail;
import app.model2.HBWalletModel;
import app.util.ImageLoader;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

public class RedPacketItemView extends FrameLayout
 {
    private Context context;
    private ImageView iconView;

    /**
     * Entry set by bind; its type string selects the icon, the request and the dialog used on a
     * tap.
     */
    private HBWalletModel.ListBean bean;
    ActivityHost callback;

    private String activityId;
    private String sessionId;

     public RedPacketItemView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

     // 请求红包状态
     public void getHBStatus() {
         callback.showLoading("");
         // Type "6" uses its own detail request and opens SupremeHbDialog on success; every other
         // type goes through the status request below.
         if (bean.getActivity_redbag_type().equals("6")) {
             ApiRequests.loadSupemRedbagDetail(bean.getId(), new ApiCallback<HBSupDetail>(this) {
                 @Override
                 public void onResponse(int code, String msg, HBSupDetail data) {
                     // The loading call with null comes first in the response, before the code
                     // check, so it also runs when the request fails.
                     callback.showLoading(null);
                     // Any code other than 200 shows the server message as a toast and opens no
                     // dialog.
                     if (code != 200) {
                         ToastUtils.show(context, msg);
                         return;
                     }
                     new SupremeHbDialog(getContext(), callback, data, bean.getPostionID(),bean.getId()).showDialog();
                 }
             });
         } else {
             ApiRequests.loadRedbagActivityStatus(bean.getId(), new ApiCallback<HBStatus>(this) {
                 @Override
                 public void onResponse(int code, String msg, HBStatus data) {
                     callback.showLoading(null);
                     if (code != 200) {
                         ToastUtils.show(context, msg);
                         return;
                     }

                     // Status "7" takes precedence over the type: it shows HbTopDialog with the
                     // activity id and stops.
                     if (data.getActivity_status().equals("7")) {
                         new HbTopDialog(getContext(),activityId).show();
                         return;
                     }

                     // The type groups 5, 3 or 4, and 1 or 2 each open a different dialog with the
                     // status data; a type outside these groups opens nothing.
                     if(bean.getActivity_redbag_type().equals("5")){
                         new GeneralRedbagDialog(getContext(), callback, data, bean.getPostionID(), activityId,sessionId).show();
                     }else if(bean.getActivity_redbag_type().equals("3") || bean.getActivity_redbag_type().equals("4") ){
                         new HbReceiveDialog(getContext(), callback, data, bean.getPostionID(), activityId,sessionId).show();
                     }else if (bean.getActivity_redbag_type().equals("1") || bean.getActivity_redbag_type().equals("2")){
                         new VipRedbagDialog(getContext(), callback, data, bean.getPostionID(), activityId,sessionId).show();
                     }
                 }
             });
         }
     }

    public void initView(){
        new AnimatorSet();
        LayoutInflater.from(context).inflate(R.layout.wallet_relativelayout, this);
        iconView = findViewById(R.id.iv);
        // Only the icon is clickable, not the whole frame.
        iconView.setOnClickListener(v -> getHBStatus());
    }

    public void bind(HBWalletModel.ListBean data, ActivityHost callback, String activityId, String sessionId) {
        this.bean = data;
        this.activityId = activityId;
        this.sessionId = sessionId;
        this.callback = callback;

        // The same type groups as in getHBStatus pick the icon; for an unlisted type no image is
        // loaded here.
        if(data.getActivity_redbag_type().equals("5")){
            ImageLoader.loadImage(iconView,R.mipmap.hb_general,0);
        }else if (data.getActivity_redbag_type().equals("4") || data.getActivity_redbag_type().equals("3")){
            ImageLoader.loadImage(iconView,R.mipmap.hb_vip,0);
        }else if (data.getActivity_redbag_type().equals("1") || data.getActivity_redbag_type().equals("2")){
            ImageLoader.loadImage(iconView,R.mipmap.hb_gold,0);
        }else if (data.getActivity_redbag_type().equals("6")){
            ImageLoader.loadImage(iconView,R.mipmap.blackbao,0);
        }
    }

     public void show() {

    }
}
