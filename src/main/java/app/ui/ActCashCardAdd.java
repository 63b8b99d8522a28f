/*
 * Adds a withdrawal card. The activity shows a card-type row and swaps in a cached form fragment
 * for Alipay or bank card; once the agreement box is ticked, the submit button asks the current
 * fragment to validate its fields. A valid form passes through submitForm twice: first without a
 * code, which requests an SMS code and opens a code dialog through SmsCodeCallback, then with the
 * typed code, which creates the card. After a successful create, the fragment opens the
 * pay-password page if the profile has none, then sets RESULT_OK and finishes. The bank form loads
 * its bank list by itself and may defer its picker until that load returns.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.CashBank;
import app.model2.CashCard;
import app.model2.CashCardForm;
import app.model2.SmsCodeForm;
import app.ui.auth.RealNameAuthActivity;
import app.util.CollectionUtils;
import app.util.ImageUtils;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.Finishable;
import cn.fenberel.library.base.activity.ResultHost;
import cn.fenberel.library.base.model.RegionNode;
import cn.fenberel.library.base.support.GsonUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.UserApi;
import app.dialog.CommonDialog;
import app.dialog.SmsCodeDialog;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 添加提现卡 */
public class ActCashCardAdd extends BaseActivity {
    /** 显示卡类型 */
    @BindView(R.id.cash_card_value_type) TextView vType;
    /** 同意服务协议 */
    @BindView(R.id.cash_card_agree) CompoundButton vAgree;

    /** 当前页面 */
    CashCardFormFragment curFragment;
    /** Fragment以及页面缓存 */
    Map<CashCard.Type,CashCardFormFragment> fragmentCache=new HashMap<>();

    /** 选择切换提现类型 */
    @OnClick(R.id.cash_card_item_type) void click_item_type() {
        List<CashCard.Type> list=Arrays.asList(CashCard.Type.values());
        final CommonDialog dialog=new CommonDialog(getContext());
        dialog.show();
        dialog.setTitleText("选择卡类型");
        dialog.setCancelButton("取消",null);
        // Tapping a row dismisses the dialog and hands the chosen type to switchType, so picking
        // the type already shown changes nothing.
        dialog.setAdapter(new ClickItemAdapter<CashCard.Type>(R.layout.item_text_1,list) {
            @Override public void onBindItem(ItemViewHolder holder,int position,CashCard.Type item) {
                holder.setText(R.id.item_text_1,item.name);
                holder.itemView.setOnClickListener(this);
            }

            @Override public void onItemClick(View v,ItemViewHolder holder,int position) {
                dialog.dismiss();
                CashCard.Type type=getItem(position);
                switchType(type);
            }
        });
    }

    /** 切换提现类型 */
    void switchType(CashCard.Type type) {
        // Each type gets one fragment instance for the life of the activity, created on first use
        // and reused from fragmentCache afterwards.
        CashCardFormFragment fragment=fragmentCache.get(type);
        if(fragment==null) {
            switch(type) {
                case ALIPAY:fragment=new F1Alipay();break;
                case BANK:fragment=new F2Bank();break;
            }
            // The activity is attached as result host and finishable before first use, because
            // submitForm calls setResult and finish once the card is created.
            fragment.attachResultHost(this);
            fragment.attachFinishable(this);
            fragment.setType(type);
            fragmentCache.put(type,fragment);
        }
        if(curFragment==fragment) return;

        curFragment=fragment;
        vType.setText(type.name);
        // replace removes whichever fragment is in the frame, so only one form is shown at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cash_card_frame,fragment)
                .commit();
    }

    /** 提交添加 */
    @OnClick(R.id.cash_card_submit) void click_submit() {
        // checkAgreed is false while the agreement box is unticked, so nothing is submitted
        // until then.
        if(!checkAgreed()) return;

        if(curFragment!=null) curFragment.submit();
    }

    /** 返回是否已同意服务协议，未同意时给出提示 */
    boolean checkAgreed() {
        // A null box counts as agreed, so the check blocks only when the view exists and is
        // unticked.
        if(vAgree!=null&&!vAgree.isChecked()) {
            getPageDelegate().showToast("请先阅读并同意服务协议");
            return false;
        }
        return true;
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.act_cash_card_add);

        switchType(CashCard.Type.ALIPAY);
    }

    @Override public void onStart() {
        super.onStart();

        // Runs on every start, so the real-name requirement is checked again whenever the page
        // comes back to the foreground. The callback adds nothing to the base handling.
        RealNameAuthActivity.requireRealName(this,new ActivityResultCallback() {
            @Override public void onResult(boolean success,Intent data) {
                super.onResult(success,data);
            }
        });
    }

    /** 提现卡表单页面 */
    static abstract class CashCardFormFragment extends BaseFragment {
        /**
         * Set by switchType. When it is null, submitForm leaves form.type unset.
         */
        CashCard.Type type;

        public CashCardFormFragment setType(CashCard.Type type) {
            this.type=type;
            return this;
        }

        public int getLayoutId() {return 0;}

        @Override public void onCreate(Bundle state) {
            super.onCreate(state);
            // The layout is set only while no content view exists, so existing content is not
            // replaced.
            if(getContentView()==null) setLayoutRes(getLayoutId());
        }

        /**
         * Code-entry dialog shared with SmsCodeCallback and the two click listeners, which read
         * and replace it directly.
         */
        SmsCodeDialog pwdDialog;

        /** 填写完毕，提交表单 */
        public void submit() {}

        /**
         * 提交表单
         * @param form  {@link CashCardForm} */
        public void submitForm(CashCardForm form) {
            // A form without a code only triggers an SMS request to form.phone. The dialog opened
            // by SmsCodeCallback later fills in the code and calls this method again, which then
            // takes the create path below. For example, the first tap sends the code, and after
            // the user types it and confirms, the second call creates the card.
            if(form.code==null) {
                SmsCodeForm smsForm=new SmsCodeForm();
                smsForm.phone=form.phone;
                getPresenter().showLoading("");
                UserApi.requestData(smsForm.phone,new SmsCodeCallback(this,getContext(),smsForm,form));
                return;
            }
            if(type!=null) form.type=type.code;
            getPresenter().showLoading("");
            UserApi.createCashCard(form,new ApiCallback(getContext()){
                @Override public void onResponse(boolean success,String message,Object data) {
                    getPresenter().showLoading(null);
                    if(!success) {
                        getPresenter().showToast(TextUtils.isEmpty(message)?"操作失败":message);
                        return;
                    }
                    // The code dialog closes only after the card is created, so a rejected code
                    // leaves it open for another try.
                    if(pwdDialog!=null) {
                        pwdDialog.dismiss();
                        pwdDialog=null;
                    }

                    // If the profile has no pay password, the pay-password page is opened before
                    // this page finishes.
                    if(!UserProfileManager.getProfile().hasPayPwd()) {
                        new ContextClassHolder(CashCardFormFragment.this.getContext(),ActPayPwd.class).start();
                    }

                    setResult(Activity.RESULT_OK,null);
                    finish();
                }
            });
        }
    }

    /** 支付宝提现 */
    public static class F1Alipay extends CashCardFormFragment {
        /** 支付宝账号 */
        @BindView(R.id.cash_card_value_account) TextView vAccount;
        /** 真实姓名 */
        @BindView(R.id.cash_card_value_name) TextView vName;

        @Override public int getLayoutId() {return R.layout.act_cash_card_of_alipay;}

        @Override public void onContentReady() {
            super.onContentReady();
            // The name field is prefilled from the real-name profile; submit still reads it back
            // from the view.
            vName.setText(UserProfileManager.getProfile().idcardName);
        }

        /** 所填数据，检测有效性 */
        @Override public void submit() {
            CashCardForm form=new CashCardForm();
            form.num=vAccount.getText().toString().trim();
            // Fields are checked in order, and the first empty one stops the submit, with its hint
            // shown as the toast text.
            if(TextUtils.isEmpty(form.num)) {
                getPresenter().showToast(vAccount.getHint());
                return;
            }
            form.realName=vName.getText().toString().trim();
            if(TextUtils.isEmpty(form.realName)) {
                getPresenter().showToast(vName.getHint());
                return;
            }
            // The SMS code goes to the profile's phone, not to a typed number.
            form.phone= UserProfileManager.getProfile().phone;

            submitForm(form);
        }
    }

    /** 银行卡提现 */
    public static class F2Bank extends CashCardFormFragment {
        /** 银行卡/账号 */
        @BindView(R.id.cash_card_value_account) TextView vAccount;
        /** 银行图标 */
        @BindView(R.id.cash_card_value_bank_icon) ImageView vBankIcon;
        /** 开户银行 */
        @BindView(R.id.cash_card_value_bank_name) TextView vBankName;
        /** 网点地址 */
        @BindView(R.id.cash_card_value_bank_site) TextView vBankSite;
        /** 开户城市 */
        @BindView(R.id.cash_card_value_bank_city) TextView vBankCity;
        /** 预留手机 */
        @BindView(R.id.cash_card_value_phone) TextView vPhone;

        /** 地区数据 */
        RegionNode region=new RegionNode(RegionNode.Level.DISTRICT);

        @Override public int getLayoutId() {return R.layout.act_cash_card_of_bank;}

        @Override public void onContentReady() {
            super.onContentReady();

            // The bank list starts loading as soon as the view is ready, so a first bank can be
            // preselected before any tap.
            loadBanks();
        }

        /** 开户银行 */
        @OnClick(R.id.cash_card_item_bank_name) void click_item_bank_name() {
            // A loaded, non-empty list opens the picker at once.
            if(!CollectionUtils.isEmpty(bankList)) {
                showBankPicker(bankList);
                return;
            }

            // Otherwise the picker is deferred and loadBanks opens it when its response arrives.
            // bankList is an empty list while a request runs and null after a load that returned
            // nothing, so only the null case starts a new request. For example, a tap before the
            // first response sets the flag without a second request, and a response with three
            // banks then opens the picker.
            pendingBankPicker=true;
            getPresenter().showLoading("");
            if(bankList==null) loadBanks();
        }

        /** 银行列表 */
        List<CashBank> bankList;
        /** 选择的银行 */
        CashBank selectedBank;

        /** 开户城市 */
        @OnClick(R.id.cash_card_item_bank_city) void click_item_bank_city() {
            region.title="开户城市";
            getPresenter().startIntentRequest(ActRegion.createIntent(getContext(),region),new ActivityResultCallback() {
                @Override public void onResult(boolean success,Intent data) {
                    if(!success) return;
                    String json=data.getStringExtra("data");
                    // A missing extra or a null parse result leaves the previous region and city
                    // text untouched.
                    RegionNode node=json==null?null:GsonUtils.fromJson(json,RegionNode.class);
                    if(node==null) return;
                    region=node;
                    vBankCity.setText(RegionNode.joinNames("·",RegionNode.ancestorsOf(region,null)));
                }
            });
        }

        /** 开户网点 */
        @OnClick(R.id.cash_card_item_bank_site) void click_item_bank_site() {
            // A site can be looked up only after a bank and then a city are chosen; each missing
            // step shows that field's hint instead.
            if(selectedBank==null) {
                getPresenter().showToast(vBankName.getHint());
                return;
            }

            // Copies the current region into the bank, so regionName reflects the chosen city
            // before it is checked and the bank is sent to the site page.
            selectedBank.region(region);
            if(TextUtils.isEmpty(selectedBank.regionName())) {
                getPresenter().showToast(vBankCity.getHint());
                return;
            }
            getPresenter().startIntentRequest(ActCashBankSite.createIntent(getContext(),selectedBank),new ActivityResultCallback() {
                @Override public void onResult(boolean success,Intent data) {
                    if(!success) return;

                    String json=data.getStringExtra("data");
                    CashBank bank=json==null?null:GsonUtils.fromJson(json,CashBank.class);
                    if(bank!=null&&bank.site!=null) {
                        selectedBank=bank;
                        vBankSite.setText(selectedBank.site());
                    }
                }
            });
        }

        /** 所填数据，检测有效性 */
        @Override public void submit() {
            CashCardForm form=new CashCardForm();
            form.num=vAccount.getText().toString().trim();
            // The same order rule applies: account, bank name, site, then reserved phone. The
            // typed phone here is the one the code is sent to.
            if(TextUtils.isEmpty(form.num)) {
                getPresenter().showToast(vAccount.getHint());
                return;
            }
            form.bankName=vBankName.getText().toString().trim();
            if(TextUtils.isEmpty(form.bankName)) {
                getPresenter().showToast(vBankName.getHint());
                return;
            }
            form.bankSite=vBankSite.getText().toString().trim();
            if(TextUtils.isEmpty(form.bankSite)) {
                getPresenter().showToast(vBankSite.getHint());
                return;
            }
            form.phone=vPhone.getText().toString().trim();
            if(TextUtils.isEmpty(form.phone)) {
                getPresenter().showToast(vPhone.getHint());
                return;
            }

            submitForm(form);
        }

        /** 读取支持银行列表 */
        void loadBanks() {
            // An empty list marks a request in flight, which keeps click_item_bank_name from
            // starting a second one.
            if(bankList==null) bankList=Collections.emptyList();
            ApiRequests.loadBankCards(new ApiCallback<List<CashBank>>(getContext()) {
                @Override public void onResponse(boolean success,String message,List<CashBank> list) {
                    // The first bank serves both as the default choice and as the test for an
                    // empty or failed response.
                    CashBank bank=CollectionUtils.isEmpty(list)?null:list.get(0);
                    // Resetting to null after an empty result lets the next tap on the bank row
                    // load again.
                    bankList=bank==null?null:list;
                    // Without a pending tap, the response only preselects the first bank, and only
                    // when none is chosen yet.
                    if(!pendingBankPicker) {
                        if(selectedBank==null&&bank!=null) selectBank(bank);
                        return;
                    }

                    getPresenter().showLoading(null);
                    if(bank==null) {
                        getPresenter().showToast(TextUtils.isEmpty(message)?"暂无数据":message);
                        return;
                    }
                    showBankPicker(list);
                }
            });
        }

        /** 确认选择的银行 */
        boolean selectBank(CashBank bank) {
            // Choosing the bank that is already selected returns false and leaves the site, name
            // and icon as they are.
            if(bank.equals(selectedBank)) return false;
            selectedBank=bank;
            vBankSite.setText(selectedBank.site());
            vBankName.setText(bank.name);
            // The icon view is hidden for a bank without an icon; loadImage is still called with
            // the placeholder.
            vBankIcon.setVisibility(TextUtils.isEmpty(bank.icon)?View.GONE:View.VISIBLE);
            ImageUtils.loadImage(vBankIcon,bank.icon,R.mipmap.dft_card);
            return true;
        }

        /** 标记挂起，当bankList加载完毕时展示选择银行窗口 */
        boolean pendingBankPicker;
        /** 展示银行选择框 */
        void showBankPicker(List<CashBank> list) {
            final CommonDialog dialog=new CommonDialog(getContext());
            dialog.show();
            dialog.setTitleText("选择银行");
            dialog.setCancelButton("取消",null);
            dialog.setAdapter(new ClickItemAdapter<CashBank>(R.layout.item_bank,list) {
                @Override public void onBindItem(ItemViewHolder holder,int position,CashBank item) {
                    holder.itemView.setOnClickListener(this);
                    holder.setGone(R.id.item_bank_icon,TextUtils.isEmpty(item.icon));
                    holder.loadImageWithPlaceholder(R.id.item_bank_icon,item.icon,R.mipmap.dft_card);
                    holder.setText(R.id.item_bank_name,item.name);
                }

                @Override public void onItemClick(View v,ItemViewHolder holder,int position) {
                    CashBank bank=getItem(position);

                    selectBank(bank);
                    dialog.dismiss();
                }
            });
        }
    }
}
