/*
 * Mall remarks screen that only runs the base activity's creation and sets no layout or views.
 */
package app.ui.mall.car;

import android.os.Bundle;

import app.base.BaseActivity;

/**
 * 描述：商城-备注
 */
public class MallRemarksActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
