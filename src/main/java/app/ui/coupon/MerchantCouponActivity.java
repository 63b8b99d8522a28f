/*
 * Activity that only runs the base onCreate, setting no layout and binding no views.
 */
package app.ui.coupon;

import android.os.Bundle;

import app.base.BaseActivity;

public class MerchantCouponActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
