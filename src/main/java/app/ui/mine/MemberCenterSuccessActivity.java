/*
 * Shows the payment success screen with two exits: "continue" opens the purchase record list and
 * closes this screen, while the center button only closes it.
 */
package app.ui.mine;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import butterknife.OnClick;

import cn.fenberel.app.R;

public class MemberCenterSuccessActivity extends BaseActivity {

    @OnClick(R.id.member_center_pay_success_view_continue)
    void member_center_pay_success_view_continue(){
        // finish runs after startActivity, so going back from the record list does not return to
        // this screen.
        Intent intent=new Intent(this,MemberBuyRecordActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.member_center_pay_success_center)
    void member_center_pay_success_center(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.mine_act_member_center_success);
    }
}
