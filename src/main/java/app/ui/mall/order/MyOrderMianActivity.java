/*
 * Hosts the activity_order_my_main layout: start launches it from any Context with a plain intent,
 * and onCreate turns on a translucent status bar before setting the layout.
 */
package app.ui.mall.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import cn.fenberel.app.R;

public class MyOrderMianActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderMianActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTranslucentStatus(true);
        setContentView(R.layout.activity_order_my_main);
    }

}
