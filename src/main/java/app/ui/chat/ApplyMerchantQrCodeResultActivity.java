/*
 * Shows a fixed waiting state after a QR-code application: the wait panel is visible and the
 * failure panel is hidden, with no request made. The title-bar right button opens the
 * delivery-record list for the same group and then closes this screen.
 */
package app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;

public class ApplyMerchantQrCodeResultActivity extends BaseActivity {

    private ItemViewHolder holder;

    private String groupId;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, ApplyMerchantQrCodeResultActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_merchant_qr_code_result);
        holder = ItemViewHolder.fromActivity(this);
        // Read from the "groupId" extra that start writes, and used only by the title-bar button.
        groupId = getIntent().getStringExtra("groupId");
        holder.findView(R.id.lyApplyWait).setVisibility(View.VISIBLE);
        holder.findView(R.id.lyApplyFailure).setVisibility(View.GONE);

        OkTitleBar titleBar = holder.findView(R.id.okTitleBar);
        titleBar.getRightView().setOnClickListener(v -> {
            ApplyMerchantQrCodeRecodeActivity.start(getPage(), groupId);
            // Finishing here means that going back from the record list skips this screen.
            finish();
        });


    }

}
