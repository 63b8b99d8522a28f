/*
 * Lets a store owner configure and publish a coupon. onCreate wires every view and click handler
 * first, then asks StoreCouponApi for the form options (coupon types, categories, shops, issue
 * counts, shelf times, distances, dates, times). When the options arrive, the first entry of most
 * lists is preselected and written into the shared AddCouponForm. Picker dialogs hand the user's
 * choices back through listener objects that receive this activity, and the coupon-type list
 * drives which amount section is visible. submitCoupon copies the visible inputs into the form,
 * validates it and posts it, then reports success or failure in a result dialog.
 */
package app.ui.coupon;

import app.dialog.BottomListDialog;
import app.dialog.CouponOpenVipDialog;
import app.dialog.CouponResultDialog;
import app.dialog.DatePickerDialog;
import app.dialog.MultiChoiceDialog;
import app.api.ActivityApiCallback;
import app.api.StoreCouponApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.PublicBottomDialogModel;
import app.model2.coupon.AddCouponBaseModel;
import app.model2.coupon.AddCouponForm;
import app.model2.coupon.AddCouponResultMode;
import app.model2.coupon.PublicBaseModel;
import app.model2.event.coupon.StoreCouponEvent;
import app.ui.mine.MemberCenterActivity;
import app.util.UserProfileManager;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Nearly all state lives in the fields below, and click handlers read it from them. The option
 * lists, the selected ids and the form are filled by loadFormOptions and then changed by the user,
 * while the EditTexts and the switch are bound once in initViews.
 */
public class AddCouponActivity extends BaseActivity {


    private RecyclerView couponRecycler;
    private SwitchCompat otherSwitch;
    private EditText etSetMeal, etHandSelName;
    private EditText fullMoneyBigEdit, fullMoneySmallEdit;
    private EditText etDiscount, etDeduction;
    ItemViewHolder viewFinder;
    /**
     * Each option list starts empty and is replaced wholesale only when the server returns a
     * non-empty list. Until that happens, or if it never does, the matching click handler shows a
     * "no data" toast instead of opening a dialog.
     */
    private List<AddCouponBaseModel.TypeListBean> typeList = new ArrayList<>();
    private List<AddCouponBaseModel.CategoryListBean> categoryList = new ArrayList<>();
    private List<AddCouponBaseModel.ShopListBen> shopList = new ArrayList<>();
    private List<AddCouponBaseModel.PostNumListBean> issueNumberList = new ArrayList<>();
    private List<AddCouponBaseModel.TimeListBean> timeList = new ArrayList<>();
    private List<AddCouponBaseModel.ShelfTimeListBean> shelfTimeList = new ArrayList<>();
    List<AddCouponBaseModel.DistanceListBean> distanceList = new ArrayList<>();
    private List<AddCouponBaseModel.DateListBean> dateList = new ArrayList<>();

    /**
     * A value of -1 means nothing is selected. Each id is compared with Integer.valueOf of an
     * option id when a picker is built, so the current choice appears checked. Option ids must
     * therefore parse as integers.
     */
    int selectedCategoryId = -1;
    int selectedShopId = -1;
    int selectedIssueNumberId = -1;
    int selectedTimeId = -1;
    int selectedShelfTimeId = -1;
    /**
     * Unlike its neighbours it has no -1 sentinel: it stays 0 until loadFormOptions sets it to the
     * first date entry's id.
     */
    int defaultDateId;
    int selectedDistanceId = -1;
    /**
     * When non-empty, these are read by index in parallel with dateList and timeList
     * (selectedDates.get(i) for entry i). They must hold at least as many entries as the option
     * list, in the same order.
     */
    List<PublicBottomDialogModel> selectedDates = new ArrayList<>();
    List<PublicBottomDialogModel> selectedTimes = new ArrayList<>();
    /**
     * A single form instance collects the load-time defaults, the values written back from the
     * pickers and the text read at submit. It is sent as-is by StoreCouponApi.publishCoupon.
     */
    AddCouponForm form = new AddCouponForm();

    /**
     * Returns the builder rather than starting it, so callers can add extras or start it
     * themselves; start() is the plain shortcut.
     */
    public static ActivityIntent createIntentBuilder(Context context) {
        ActivityIntent intent = new ActivityIntent(context, AddCouponActivity.class);
        return intent;
    }

    public static void start(Context context) {
        createIntentBuilder(context).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcoupon);
        viewFinder = ItemViewHolder.fromActivity(this);
        // initViews must run before loadFormOptions. The load callback binds couponRecycler, and
        // updateTypeViews clears the EditTexts, both of which are assigned in initViews.
        initViews();
        loadFormOptions();
    }

    /**
     * Set just before opening the member centre from the VIP prompt. It makes onResume redraw the
     * type list once the user returns.
     */
    boolean pendingRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before rebinding, so only the first resume after a VIP prompt redraws.
        // Rebinding runs onBindItem again, which re-reads the profile's VIP status and hides the
        // VIP badge if the user has just upgraded.
        if (pendingRefresh) {
            pendingRefresh = false;
            ItemAdapter.bindItems(couponRecycler, typeList);
        }
    }

    /**
     * Binds every view field and attaches all listeners, but loads no data. Every dialog built
     * here reads the option lists and selected ids at click time, not at setup time, so the
     * handlers pick up whatever loadFormOptions stored later.
     */
    public void initViews() {

        ((OkTitleBar) viewFinder.findView(R.id.okTitleBar)).getRightView().setOnClickListener(v -> {
            //发布优惠券
            submitCoupon();
        });


        couponRecycler = (RecyclerView) viewFinder.findView(R.id.couponRecyclerView);
        // The adapter shows one chip per coupon type. Its click handler gates VIP-only types and
        // otherwise hands the position to selectCouponType.
        couponRecycler.setAdapter(new ClickItemAdapter<AddCouponBaseModel.TypeListBean>(R.layout.item_coupon_type) {

            @Override
            public void onBindItem(ItemViewHolder itemHolder, int position, AddCouponBaseModel.TypeListBean item) {
                RTextView tvName = (RTextView) itemHolder.findView(R.id.tvName);
                tvName.setText(item.getLabel());
                // The VIP badge is shown only when the type needs VIP ("1") and the current
                // profile is not VIP. It is INVISIBLE rather than GONE, so the chip keeps its
                // layout space.
                if (item.getNeed_vip().equals("1")) {
                    if (UserProfileManager.getProfile().isVip()) {
                        itemHolder.findView(R.id.eidtVip).setVisibility(View.INVISIBLE);
                    } else {
                        itemHolder.findView(R.id.eidtVip).setVisibility(View.VISIBLE);
                    }
                } else {
                    itemHolder.findView(R.id.eidtVip).setVisibility(View.INVISIBLE);
                }

                // isSelect is the string "1" for the single chosen type. That value is set by
                // selectCouponType or by loadFormOptions for entry 0.
                if (item.getIsSelect().equals("1")) {
                    tvName.setSelected(true);
                } else {
                    tvName.setSelected(false);
                }
                itemHolder.itemView.setOnClickListener(this);


            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                // A non-VIP user who taps a VIP-only type gets a prompt instead of a selection,
                // and the type is not selected. Choice 1 is the "open VIP" button, which opens the
                // member centre.
                if (getItem(position).getNeed_vip().equals("1")) {
                    if (UserProfileManager.getProfile().isVip()) {
                        selectCouponType(position);
                    } else {
                        new CouponOpenVipDialog(AddCouponActivity.this.getContext(), "此优惠券仅限VIP用户才可发布", "提示", "取消", "去开通VIP", new CouponOpenVipDialog.OnVipChoiceListener() {
                            @Override
                            public void onChoice(int which) {
                                if (which == 1) {
                                    // The flag must be set before starting the member centre,
                                    // because onResume checks it when this activity comes back to
                                    // the front.
                                    pendingRefresh = true;
                                    MemberCenterActivity.start(AddCouponActivity.this.getPage());

                                }
                            }
                        }).show();
                    }
                } else {
                    selectCouponType(position);
                }
            }

        });
        otherSwitch = (SwitchCompat) viewFinder.findView(R.id.swAddCouponOther);
        // The remark view is hidden (setGone true) whenever the switch is unchecked. submitCoupon
        // reads it only while the switch is checked.
        otherSwitch.setOnClickListener(v -> {
            viewFinder.setGone(R.id.tvAddCouponRemake, !otherSwitch.isChecked());
        });

        //点击选择商品分类
        viewFinder.findView(R.id.tvAddcouponBusinessCategory).setOnClickListener(v -> {
            //点击获取分类
            if (categoryList != null && categoryList.size() > 0) {
                // A fresh dialog model list is built on every click. This keeps the checked entry
                // in sync with selectedCategoryId, which the listener may have changed since the
                // last time.
                List<PublicBottomDialogModel> categories = new ArrayList<>();
                for (int i = 0; i < categoryList.size(); i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(categoryList.get(i).getCat_name());
                    model.setId(Integer.valueOf(categoryList.get(i).getId()));
                    if (selectedCategoryId == Integer.valueOf(categoryList.get(i).getId())) {
                        model.setChoose(true);
                    } else {
                        model.setChoose(false);
                    }
                    categories.add(model);
                }

                // The listener receives the activity itself. Any change to the selection reaches
                // the fields and the form through it, not through the dialog's return value.
                new BottomListDialog(getContext(), categories, new AddCouponCategoryListener(AddCouponActivity.this)).show();
            } else {
                ToastUtils.show(getContext(), "暂无分类");
            }
        });

        // loadFormOptions preselects the first shop, so on the first open the first entry is shown
        // as checked.
        viewFinder.findView(R.id.tvAddCouponStroe).setOnClickListener(v -> {
            //获取申请的店铺
            if (shopList != null && shopList.size() > 0) {
                List<PublicBottomDialogModel> shopLists = new ArrayList<>();
                for (int i = 0; i < shopList.size(); i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(shopList.get(i).getName());
                    model.setId(Integer.valueOf(shopList.get(i).getId()));
                    if (selectedShopId == Integer.valueOf(shopList.get(i).getId())) {
                        model.setChoose(true);
                    } else {
                        model.setChoose(false);
                    }
                    shopLists.add(model);
                }
                new BottomListDialog(getContext(), shopLists, new AddCouponStoreListener(this)).show();
            } else {
                ToastUtils.show(getContext(), "暂无店铺,请先申请店铺");
            }

        });

        // Issue-count options can be VIP-only. In this case only the checked flag and the VIP type
        // marker are set per entry.
        viewFinder.findView(R.id.tvAddCouponIssueNumber).setOnClickListener(v -> {
            //获取发行数量,通过后台
            if (issueNumberList != null && issueNumberList.size() > 0) {
                List<PublicBottomDialogModel> numberLists = new ArrayList<>();
                for (int i = 0; i < issueNumberList.size(); i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(issueNumberList.get(i).getLabel());
                    model.setId(Integer.valueOf(issueNumberList.get(i).getId()));
                    if (selectedIssueNumberId == Integer.valueOf(issueNumberList.get(i).getId())) {
                        model.setChoose(true);
                    } else {
                        model.setChoose(false);
                    }
                    // The type is 1 only for a VIP-only entry while the current profile is not
                    // VIP, and -1 otherwise. For example, a VIP user sees -1 on every entry.
                    if (issueNumberList.get(i).getNeed_vip().equals("1")) {
                        if (UserProfileManager.getProfile().isVip()) {
                            model.setType(-1);
                        } else {
                            model.setType(1);
                        }
                    } else {
                        model.setType(-1);
                    }
                    numberLists.add(model);
                }
                new BottomListDialog(getContext(), numberLists, new AddCouponIssueNumberListener(AddCouponActivity.this)).show();
            } else {
                ToastUtils.show(getContext(), "暂无数据");
            }
        });
        // The shelf-time picker marks entry 0 as the default. The VIP marker rule is the same as
        // for issue counts.
        viewFinder.findView(R.id.rlAddCouponData).setOnClickListener(v -> {
            //上架时间
            if (shelfTimeList != null && shelfTimeList.size() > 0) {
                List<PublicBottomDialogModel> shelfTimeLists = new ArrayList<>();
                for (int i = 0; i < shelfTimeList.size(); i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(shelfTimeList.get(i).getLabel());
                    model.setId(Integer.valueOf(shelfTimeList.get(i).getId()));
                    model.setShowDefault(false);
                    if (i == 0) {
                        model.setShowDefault(true);
                    }

                    if (selectedShelfTimeId == Integer.valueOf(shelfTimeList.get(i).getId())) {
                        model.setChoose(true);
                    } else {
                        model.setChoose(false);
                    }
                    // A fallback for when no shelf time has been chosen: entry 0 is checked, so
                    // the dialog never opens with nothing selected.
                    if (selectedShelfTimeId == -1 && i == 0) {
                        //默认选择第一个选项
                        model.setChoose(true);
                        model.setShowDefault(true);
                    }
                    if (shelfTimeList.get(i).getNeed_vip().equals("1")) {
                        if (UserProfileManager.getProfile().isVip()) {
                            model.setType(-1);
                        } else {
                            model.setType(1);
                        }
                    } else {
                        model.setType(-1);
                    }
                    shelfTimeLists.add(model);
                }
                new BottomListDialog(getContext(), shelfTimeLists, new AddCouponShelfTimeListener(AddCouponActivity.this)).show();
            } else {
                ToastUtils.show(getContext(), "暂无数据");

            }

        });
        // The distance picker follows the shelf-time pattern: entry 0 carries the default tag and
        // is checked when selectedDistanceId is still -1.
        viewFinder.findView(R.id.lyAddCouponRange).setOnClickListener(v -> {
            //选择适用范围
            if (distanceList != null && distanceList.size() > 0) {
                List<PublicBottomDialogModel> distanceLists = new ArrayList<>();
                for (int i = 0; i < distanceList.size(); i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(distanceList.get(i).getLabel());
                    model.setId(Integer.valueOf(distanceList.get(i).getId()));
                    model.setShowDefault(false);
                    if (i == 0) {
                        model.setShowDefault(true);
                    }
                    if (selectedDistanceId == Integer.valueOf(distanceList.get(i).getId())) {
                        model.setChoose(true);
                    } else {
                        model.setChoose(false);

                    }
                    if (selectedDistanceId == -1 && i == 0) {
                        //默认选择第一个选项
                        model.setChoose(true);
                    }
                    if (distanceList.get(i).getNeed_vip().equals("1")) {
                        if (UserProfileManager.getProfile().isVip()) {
                            model.setType(-1);
                        } else {
                            model.setType(1);
                        }
                    } else {
                        model.setType(-1);
                    }
                    distanceLists.add(model);
                }
                new BottomListDialog(getContext(), distanceLists, new AddCouponDistanceListener(AddCouponActivity.this)).show();
            } else {
                ToastUtils.show(getContext(), "暂无数据");
            }
        });
        // A multi-choice picker whose dialog title names these as unavailable dates. Unlike the
        // single pickers, it has no default tag on any entry.
        viewFinder.findView(R.id.lyAddCouponUserData).setOnClickListener(v -> {
            //使用日期
            if (dateList != null && dateList.size() > 0) {
                List<PublicBottomDialogModel> dateLists = new ArrayList<>();
                for (int i = 0; i < dateList.size(); i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(dateList.get(i).getLabel());
                    model.setId(Integer.valueOf(dateList.get(i).getId()));
                    model.setShowDefault(false);
                    model.setMoreChoose(true);
                    // Once selectedDates has been filled, each entry's checked state is copied by
                    // index. Before that, only entry 0 is checked, which matches the first date
                    // that loadFormOptions wrote into the form.
                    if (selectedDates != null && selectedDates.size() > 0) {
                        if (selectedDates.get(i).isChoose()) {
                            model.setChoose(true);
                        } else {
                            model.setChoose(false);
                        }
                    } else {
                        if (i == 0) {
                            //默认选中第一个
                            model.setChoose(true);
                        } else {
                            model.setChoose(false);
                        }
                    }
                    dateLists.add(model);
                }
                new MultiChoiceDialog(getContext(), "不可用日期", dateLists, new AddCouponUseDateListener(this)).show();
            } else {
                ToastUtils.show(getContext(), "暂无数据");

            }

        });

        // A multi-choice picker for the available times. It mirrors the date picker, but entry 0
        // also carries the default tag.
        viewFinder.findView(R.id.lyAddCouponUserTime).setOnClickListener(v -> {
            //使用时间
            if (timeList != null && timeList.size() > 0) {
                List<PublicBottomDialogModel> timeLists = new ArrayList<>();
                for (int i = 0; i < timeList.size(); i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(timeList.get(i).getLabel());
                    model.setId(Integer.valueOf(timeList.get(i).getId()));
                    model.setShowDefault(false);
                    model.setMoreChoose(true);

                    if (i == 0) {
                        model.setShowDefault(true);
                    }
                    if (selectedTimes != null && selectedTimes.size() > 0) {
                        if (selectedTimes.get(i).isChoose()) {
                            model.setChoose(true);
                        } else {
                            model.setChoose(false);
                        }
                    } else {
                        if (i == 0) {
                            //默认选中第一个
                            model.setChoose(true);
                        } else {
                            model.setChoose(false);
                        }
                    }

                    timeLists.add(model);
                }
                new MultiChoiceDialog(getContext(), "可用时间", timeLists, new AddCouponUseTimeListener(this)).show();
            } else {
                ToastUtils.show(getContext(), "暂无数据");

            }

        });
        // The start date is optional to reopen: if form.use_start_time is empty or fails to parse
        // as yyyy-MM-dd, startDate stays null and the dialog gets no preset.
        viewFinder.findView(R.id.etAddCouponStartTime).setOnClickListener(v -> {
            //时间选择
            Date startDate = null;
            if (!TextUtils.isEmpty(form.use_start_time)) {
                try {
                    SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                    startDate = formats.parse(form.use_start_time);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            DatePickerDialog dateDialog = new DatePickerDialog(getContext());
            // The allowed window runs from now to 30 days ahead. For example, opening the dialog
            // on day D allows D through D+30.
            Date minDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, +30);
            Date maxDate = calendar.getTime();//30天后的日期
            dateDialog.setRange(startDate, maxDate, minDate);
            dateDialog.setOnDateSelectedListener(new AddCouponStartDateSetListener(AddCouponActivity.this));
            dateDialog.show();
        });


        viewFinder.findView(R.id.etAddCouponEndTime).setOnClickListener(v -> {
            //结束时间
            if (TextUtils.isEmpty(form.use_start_time)) {
                ToastUtils.show(getContext(), "请先选择开始日期");
                return;
            }
            if (!TextUtils.isEmpty(form.use_end_time)) {
                try {
                    SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd");
                    formats.parse(form.use_end_time);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DatePickerDialog dateDialog = new DatePickerDialog(getContext());
            Date defaultTime = null;
            Date maxDate = null;
            try {
                // The upper bound is the start date plus one year, and the earliest and preset
                // date is the start date plus 7 days. If the start string fails to parse, the
                // first parse throws before either value is assigned, so both stay null.
                maxDate = new SimpleDateFormat("yyyy-MM-dd").parse(form.use_start_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(maxDate);
                calendar.add(Calendar.YEAR, 1);
                maxDate = calendar.getTime();
                defaultTime = new SimpleDateFormat("yyyy-MM-dd").parse(form.use_start_time);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(defaultTime);
                calendar2.add(Calendar.DAY_OF_MONTH, 7);
                defaultTime = calendar2.getTime();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // the earliest selectable end date is also the preselected one
            dateDialog.setRange(defaultTime, maxDate, defaultTime);
            dateDialog.setOnDateSelectedListener(new AddCouponEndDateSetListener(AddCouponActivity.this));
            dateDialog.show();

        });
        fullMoneyBigEdit = (EditText) viewFinder.findView(R.id.etFullMoenyBig);
        fullMoneyBigEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Keeps at most two digits after the first dot. For example, "12.345" has posDot 2
                // and desLength 5, and 5 < 6, so it becomes "12.34". A string with no dot is never
                // cut.
                String temp = s.toString();
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    int desLength = posDot + 3;
                    if (desLength < temp.length()) {
                        temp = temp.substring(0, desLength);
                        // setText fires onTextChanged again, but the shortened text now has
                        // desLength equal to its length, so the second pass changes nothing and
                        // the recursion stops. setSelection keeps the cursor at the end after the
                        // replacement.
                        fullMoneyBigEdit.setText(temp);
                        fullMoneyBigEdit.setSelection(temp.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        fullMoneySmallEdit = (EditText) viewFinder.findView(R.id.etFullMoenySmall);
        fullMoneySmallEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // This is the same two-decimal cap as the threshold field, applied to the amount
                // taken off in a full-reduction coupon.
                String temp = s.toString();
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    int desLength = posDot + 3;
                    if (desLength < temp.length()) {
                        temp = temp.substring(0, desLength);
                        fullMoneySmallEdit.setText(temp);
                        fullMoneySmallEdit.setSelection(temp.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etDiscount = (EditText) viewFinder.findView(R.id.etDiscount);
        etDiscount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // This is the same two-decimal cap, applied to the discount value.
                String temp = s.toString();
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    int desLength = posDot + 3;
                    if (desLength < temp.length()) {
                        temp = temp.substring(0, desLength);
                        etDiscount.setText(temp);
                        etDiscount.setSelection(temp.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etDeduction = (EditText) viewFinder.findView(R.id.etDeduction);
        etDeduction.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // This is the same two-decimal cap, applied to the voucher amount.
                String temp = s.toString();
                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    int desLength = posDot + 3;
                    if (desLength < temp.length()) {
                        temp = temp.substring(0, desLength);
                        etDeduction.setText(temp);
                        etDeduction.setSelection(temp.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The package and gift-name fields have no input filter. They are bound here so that
        // updateTypeViews and submitCoupon can clear and read them.
        etSetMeal = (EditText) viewFinder.findView(R.id.etSetMeal);

        etHandSelName = (EditText) viewFinder.findView(R.id.etHandSelName);


    }

    /**
     * 优惠券类型选择
     */
    public void selectCouponType(int position) {
        //优惠券类型
        for (int i = 0; i < typeList.size(); i++) {
            if (i == position) {
                typeList.get(i).setIsSelect("1");
                updateTypeViews(position);
            } else {
                typeList.get(i).setIsSelect("0");
            }
        }
        ItemAdapter.bindItems(couponRecycler, typeList);
    }

    /**
     * The section to show is chosen by an exact match on the type label. A label that matches none
     * of the five hides all sections and leaves form.type unchanged.
     */
    public void updateTypeViews(int position) {
        viewFinder.findView(R.id.addCouponFullReduction).setVisibility(typeList.get(position).getLabel().equals("满减券") ? View.VISIBLE : View.GONE);
        viewFinder.findView(R.id.addCouponDiscount).setVisibility(typeList.get(position).getLabel().equals("折扣券") ? View.VISIBLE : View.GONE);
        viewFinder.findView(R.id.addCouponPrice).setVisibility(typeList.get(position).getLabel().equals("代金券") ? View.VISIBLE : View.GONE);
        viewFinder.findView(R.id.addCouponSetMeal).setVisibility(typeList.get(position).getLabel().equals("套餐券") ? View.VISIBLE : View.GONE);
        viewFinder.findView(R.id.addCouponSend).setVisibility(typeList.get(position).getLabel().equals("送赠券") ? View.VISIBLE : View.GONE);

        // Each label sets its own type code: 代金券→"1", 满减券→"2", 折扣券→"3", 套餐券→"4", 送赠券→"5". The
        // inputs of the other types are cleared, so switching types leaves no stale values, while
        // the chosen type's own inputs are kept.
        if (typeList.get(position).getLabel().equals("满减券")) {
            form.type = "2";
            etDeduction.setText("");
            etDiscount.setText("");
            etHandSelName.setText("");
            etSetMeal.setText("");
        } else if (typeList.get(position).getLabel().equals("折扣券")) {
            form.type = "3";
            etDeduction.setText("");
            fullMoneyBigEdit.setText("");
            fullMoneySmallEdit.setText("");
            etHandSelName.setText("");
            etSetMeal.setText("");

        } else if (typeList.get(position).getLabel().equals("代金券")) {
            form.type = "1";
            etDiscount.setText("");
            fullMoneyBigEdit.setText("");
            fullMoneySmallEdit.setText("");
            etHandSelName.setText("");
            etSetMeal.setText("");

        } else if (typeList.get(position).getLabel().equals("套餐券")) {
            form.type = "4";
            etDeduction.setText("");
            fullMoneyBigEdit.setText("");
            fullMoneySmallEdit.setText("");
            etHandSelName.setText("");
            etDiscount.setText("");
        } else if (typeList.get(position).getLabel().equals("送赠券")) {
            form.type = "5";
            etDeduction.setText("");
            fullMoneyBigEdit.setText("");
            fullMoneySmallEdit.setText("");
            etSetMeal.setText("");
            etDiscount.setText("");
        }
    }

    /**
     * 提交出示券
     */

    public void submitCoupon() {
        // Only the inputs that belong to form.type are copied. For example, for type "2" the small
        // field becomes money and the big field becomes min_cost.
        if (form.type.equals("1")) { //代金卷
            form.money = etDeduction.getText().toString();
        } else if (form.type.equals("2")) {//满减券
            form.money = fullMoneySmallEdit.getText().toString();
            form.min_cost = fullMoneyBigEdit.getText().toString();
        } else if (form.type.equals("3")) {//折扣券
            form.discount = etDiscount.getText().toString();
        } else if (form.type.equals("4")) {//套餐券

            form.packages = etSetMeal.getText().toString();
        } else if (form.type.equals("5")) {//送赠券
            form.give_name = etHandSelName.getText().toString();
        }
        // ext_give_name is written only while the switch is checked. Unchecking the switch does
        // not clear a value written by an earlier submit.
        if (otherSwitch.isChecked()) form.ext_give_name = viewFinder.getText(R.id.tvAddCouponRemake, true);

        form.other_desc = viewFinder.getText(R.id.etAddCouponOther, true);
        form.use_limit = viewFinder.getText(R.id.etAddCouponUser, true);
        // Validation is left to the form. Nothing is sent and no loading indicator is shown unless
        // isCanSub passes.
        if (form.isCanSub(getContext())) {
            getPageDelegate().showLoading("");
            StoreCouponApi.publishCoupon(form, new ActivityApiCallback<PublicBaseModel.PublishCouponResult>() {
                @Override
                public void onResponse(int code, String msg, PublicBaseModel.PublishCouponResult response) {
                    super.onResponse(code, msg, response);
                    // The null call pairs with the showLoading("") made before the request and
                    // runs before the response code is checked.
                    AddCouponActivity.this.getPageDelegate().showLoading(null);
                    // Only code 200 counts as success, and any other code goes to the failure
                    // dialog with the server's message.
                    if (code == 200) {
                        AddCouponResultMode model = new AddCouponResultMode();
                        model.setTitle("发布成功");
                        model.setContent("优惠券" + form.getSubText() + "发布成功");
                        model.setSubText("好的");
                        model.setSubTextColor("#26D4D0");
                        model.setUrlPic(R.mipmap.add_coupon_success);
                        CouponResultDialog dialog = new CouponResultDialog(AddCouponActivity.this.getContext(), model, new CouponResultDialog.ActionCallback() {
                            @Override
                            public void onAction() {
                                //结束当前activity
                                AddCouponActivity.this.finish();
                            }
                        });
                        // Both refresh events are posted as soon as the result arrives, not when
                        // the user dismisses the dialog. The activity itself finishes only from
                        // the dialog's action.
                        EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB1_DATA));
                        EventBus.getDefault().post(new StoreCouponEvent(StoreCouponEvent.REFRESH_TAB2_DATA));
                        dialog.show();
                        // The result is set even when response is null; the intent then carries no
                        // coupon_id extra.
                        Intent resultData = new Intent();
                        if (response != null) {
                            resultData.putExtra("coupon_id", response.id);
                        }
                        AddCouponActivity.this.setResult(Activity.RESULT_OK, resultData);

                    } else {
                        //发布失败
                        ToastUtils.show(AddCouponActivity.this.getContext(), msg);
                        // On failure the user gets both a toast and a dialog carrying the same
                        // message. The dialog's action is empty, so the activity stays open with
                        // its form intact for another attempt.
                        AddCouponResultMode mode = new AddCouponResultMode();
                        mode.setTitle("发布失败");
                        mode.setContent(msg);
                        mode.setSubText("重新发布");
                        mode.setSubTextColor("#333333");
                        mode.setUrlPic(R.mipmap.add_coupon_fail);

                        new CouponResultDialog(AddCouponActivity.this.getContext(), mode, new CouponResultDialog.ActionCallback() {
                            @Override
                            public void onAction() {

                            }
                        }).show();
                    }
                }


            });
        }
    }

    /**
     * Fetches every option list in one request and applies defaults. Each list is handled
     * independently, so one missing list does not stop the others from loading.
     */
    public void loadFormOptions() {
        getPageDelegate().showLoading("");
        StoreCouponApi.loadAddCouponForm(new ActivityApiCallback<AddCouponBaseModel>() {
            @Override
            public void onResponse(int code, String msg, AddCouponBaseModel response) {
                super.onResponse(code, msg, response);
                AddCouponActivity.this.getPageDelegate().showLoading(null);
                // A non-200 code shows the message and finishes the activity, but the body below
                // is still processed if response is non-null.
                if (code != 200) {
                    ToastUtils.show(AddCouponActivity.this.getContext(), msg);
                    AddCouponActivity.this.finish();
                }
                if (response != null) {
                    if (response.getType_list() != null && response.getType_list().size() > 0) {

                        List<AddCouponBaseModel.TypeListBean> typeLists = new ArrayList<>();
                        // The server's list is adopted directly, and entry 0 is marked selected
                        // before binding so the first chip is highlighted.
                        typeLists = response.getType_list();
                        typeLists.get(0).setIsSelect("1");
                        typeList = typeLists;
                        ItemAdapter.bindItems(couponRecycler, typeList);
                        // Calling updateTypeViews for entry 0 sets form.type and the visible
                        // section before the user touches anything. Without a type list, form.type
                        // keeps whatever AddCouponForm starts with.
                        updateTypeViews(0);

                    }
                    if (response.getCategory_list() != null && response.getCategory_list().size() > 0) {
                        categoryList = response.getCategory_list();
                    }
                    if (response.getShop_list() != null && response.getShop_list().size() > 0) {
                        shopList = response.getShop_list();
                        // The first shop is preselected: its id goes into the selected-shop field
                        // and the form, and its name is shown in dark text.
                        selectedShopId = Integer.valueOf(shopList.get(0).getId());
                        viewFinder.setText(R.id.tvAddCouponStroe, shopList.get(0).getName());
                        viewFinder.setTextColor(R.id.tvAddCouponStroe, "#333333");
                        form.store = String.valueOf(shopList.get(0).getId());
                    }
                    if (response.getPost_num_list() != null && response.getPost_num_list().size() > 0) {
                        issueNumberList = response.getPost_num_list();
                    }
                    if (response.getShelf_time_list() != null && response.getShelf_time_list().size() > 0) {
                        shelfTimeList = response.getShelf_time_list();

                        // The first shelf time becomes both the selection and form.shelf_time, and
                        // its right-hand label shows the default marker.
                        selectedShelfTimeId = Integer.valueOf(shelfTimeList.get(0).getId());
                        viewFinder.setText(R.id.tvAddCouponData, shelfTimeList.get(0).getLabel());
                        if (selectedShelfTimeId != Integer.valueOf(shelfTimeList.get(0).getId())) {
                            viewFinder.setText(R.id.tvAddCouponRight, "");
                        } else {
                            viewFinder.setText(R.id.tvAddCouponRight, "(默认)");

                        }
                        form.shelf_time = shelfTimeList.get(0).getId();
                    }
                    if (response.getDistance_list() != null && response.getDistance_list().size() > 0) {
                        distanceList = response.getDistance_list();
                        // The first distance is applied the same way as the first shelf time: it
                        // is selected, shown with the default marker and written to form.distance.
                        selectedDistanceId = Integer.valueOf(distanceList.get(0).getId());
                        viewFinder.setText(R.id.tvAddCouponRange, distanceList.get(0).getLabel());
                        if (selectedDistanceId != Integer.valueOf(distanceList.get(0).getId())) {
                            viewFinder.setText(R.id.tvAddCouponRangeRight, "");
                        } else {
                            viewFinder.setText(R.id.tvAddCouponRangeRight, "(默认)");
                        }
                        form.distance = distanceList.get(0).getId();
                    }
                    if (response.getDate_list() != null && response.getDate_list().size() > 0) {
                        dateList = response.getDate_list();
                        // Only the first date is written to the form. selectedDates stays empty,
                        // so the date picker falls back to checking entry 0, which matches that
                        // value.
                        defaultDateId = Integer.valueOf(dateList.get(0).getId());
                        viewFinder.setText(R.id.tvAddCouponUserDataRight, "");
                        viewFinder.setText(R.id.tvAddCouponUserData, dateList.get(0).getLabel());
                        form.use_date = dateList.get(0).getId();
                    }
                    if (response.getTime_list() != null && response.getTime_list().size() > 0) {
                        timeList = response.getTime_list();
                        // The first time becomes the selection and form.use_time, and its
                        // right-hand label shows the select-all default marker.
                        selectedTimeId = Integer.valueOf(timeList.get(0).getId());
                        form.use_time = timeList.get(0).getId();
                        viewFinder.setText(R.id.tvAddCouponUserTime, timeList.get(0).getLabel());
                        if (selectedTimeId != Integer.valueOf(timeList.get(0).getId())) {
                            viewFinder.setText(R.id.tvAddCouponUserTimeRight, "");
                        } else {
                            viewFinder.setText(R.id.tvAddCouponUserTimeRight, "(默认全选)");
                        }
                    }
                }
            }
        });
    }
}
