/*
 * Displays one store's name, contact name, phone and full address in four text views. The store
 * model is set through newInstance or setStoreDetail and held in a field. The root view is
 * inflated once and cached, initViews looks up the text views, and loadData fills them.
 */
package app.ui.coupon.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.LazyBaseFragment;
import app.model2.StoreDetailModel;

import cn.fenberel.app.R;

import java.util.ArrayList;

public class StoreInfoFragment extends LazyBaseFragment {

    private StoreDetailModel storeDetail;

    private View cachedRootView;
    private TextView nameView;
    private TextView contactNameView;
    private TextView phoneView;
    private TextView addressView;

    public StoreInfoFragment() {
        new ArrayList<>();
    }

    /**
     * Gives the fragment an empty arguments Bundle, then stores the model in the field only.
     */
    public static StoreInfoFragment newInstance(StoreDetailModel storeDetail){
        StoreInfoFragment couponListFragment = new StoreInfoFragment();
        couponListFragment.setArguments(new Bundle());
        couponListFragment.setStoreDetail(storeDetail);
        return couponListFragment;
    }

    public void setStoreDetail(StoreDetailModel storeDetail) {
        this.storeDetail = storeDetail;
    }

    @Override
    protected void loadData() {
        bindStoreInfo();
    }

    public void initViews(){
        nameView = cachedRootView.findViewById(R.id.tvStoreInfoName);
        contactNameView = cachedRootView.findViewById(R.id.tvStoreInfoContackName);
        phoneView = cachedRootView.findViewById(R.id.tvStoreInfoPhone);
        addressView = cachedRootView.findViewById(R.id.tvStoreInfoAddress);
    }

    /**
     * Relies on initViews having run. A null model leaves the views as they were.
     */
    void bindStoreInfo(){
        if(storeDetail != null){
                nameView.setText(storeDetail.getName());
                contactNameView.setText(storeDetail.getContact_name());
                phoneView.setText(storeDetail.getContact_phone());
                // The five parts are joined with no separator, and a null part appears as the text
                // "null" through string concatenation.
                addressView.setText(storeDetail.getProvince_name() +
                        storeDetail.getCity_name() +
                        storeDetail.getDistrict_name() +
                        storeDetail.getAddress() + storeDetail.getHouse_number());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps the looked-up views valid across view recreation.
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.fragement_store_info, container, false);
            initViews();
        }

        // Detaching from any previous container lets the cached root be attached again.
        ViewGroup parent = (ViewGroup) cachedRootView.getParent();
        if (parent != null) {
            parent.removeView(cachedRootView);
        }
        return cachedRootView;
    }

}
