/*
 * Shows the member center: a user card, three membership tabs (indexes 0, 1 and 2), a sideways
 * list of function items, a benefit panel for each tier and a buy button. onContentReady draws any
 * cached MemberFunctionInfo at once and then reloads it and NewMemberFunctionInfo through
 * ApiRequests; it shows the blocking loading state only when nothing is cached. A successful
 * function load stores the result in ApplicationCacheManager, picks the tab from is_gold and
 * is_vip, and rebinds. When data is present, bindFunctionList calls refreshUserInfo before its own
 * styling, and refreshUserInfo always ends in selectType, so the function-info colours win over
 * the profile-based ones. The field selectedType is shared by the tabs, the loaders and the open
 * button, which combines it with the UserProfile tier to choose between the pay popup and the gold
 * pre-order page.
 */
package app.ui.mine;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.component.GoldVipBuyDialog;
import app.component.VipBuyDialog;
import app.model2.MemberFunctionInfo;
import app.model2.MemberRights;
import app.model2.NewMemberFunctionInfo;
import app.model2.UserProfile;
import app.model2.VipSet;
import app.ui.ActWeb;
import app.ui.ActWebWithGoldPreOrder;
import app.ui.album.MyAlbumActivity;
import app.ui.wallet.RechargePromotionFeeActivity;
import app.util.DefaultAvatarUtil;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.ruffian.library.widget.RRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity {

    /**
     * Cache keys for ApplicationCacheManager. functionKey is read in onContentReady and rewritten
     * after every successful function load, so a later visit can draw the function list before the
     * network answers.
     */
    private static final ApplicationCacheManager.CacheKey rightsKey = ApplicationCacheManager.CacheKey.MEMBER_RIGHTS;
    private static final ApplicationCacheManager.CacheKey functionKey = ApplicationCacheManager.CacheKey.MEMBER_FUNCTION;

    @BindView(R.id.member_center_user_crown_dataline)
    TextView crownDateLineText;
    @BindView(R.id.member_center_user_vip_dataline)
    TextView vipDateLineText;
    @BindView(R.id.member_center_function_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.member_center_user_name)
    TextView memberUserNameText;
    @BindView(R.id.member_center_pay_record)
    TextView payRecordText;
    @BindView(R.id.member_center_rights_list_view)
    RecyclerView rightsRecyclerView;
    @BindView(R.id.member_center_card_layout)
    LinearLayout cardLayout;

    ItemViewHolder viewHelper;
    /**
     * Index of the selected tab, as laid out in selectType: 0 is the crown panel, 1 the VIP panel
     * and 2 the channel panel. loadMemberFunctions overwrites it from the server state, and the
     * open button reads it.
     */
    int selectedType = 0;

    private MemberFunctionInfo memberFunctionInfo;
    /**
     * Price lists for VipBuyDialog. showPayDialog fills them lazily and reuses them while both
     * stay non-empty.
     */
    private List<VipSet> vipSets;
    private List<VipSet> goldVipSets;

    @OnClick(R.id.member_center_pay_record)
    void member_center_pay_record() {
        startActivity(new Intent(MemberCenterActivity.this, MemberBuyRecordActivity.class));
    }

    //开通gold
    @OnClick(R.id.member_center_open_gold)
    void member_center_open_gold() {
        // Opens the gold pre-order web page. onContentReady hides this entry when the profile does
        // not allow pre-orders.
        ActWebWithGoldPreOrder.builder(this).start();
    }


    /**
     * Chooses the purchase path from the profile tier and the selected tab. Gold users get nothing
     * here, and selectType also makes the button unclickable for them. A VIP on tab 0 gets the pay
     * popup, while tabs 1 and 2 open the gold pre-order page. A user with neither tier gets the
     * pay popup on tabs 0 and 1 and the pre-order page on tab 2. The popup is opened with type 0
     * whatever the tab.
     */
    @OnClick(R.id.member_center_open_btn)
    void member_center_open_btn(View v) {
        int tag = selectedType;
        UserProfile profile = UserProfileManager.getProfile();
        if (profile.isGold()) {
            return;
        } else if (profile.isVip()) {
            if (selectedType == 2) {
                ActWebWithGoldPreOrder.builder(this).start();
            } else if (selectedType == 1) {
                ActWebWithGoldPreOrder.builder(this).start();
            } else if (selectedType == 0) {
                showPayDialog(v, 0);
            }
        } else {
            if (selectedType == 2) {
                ActWebWithGoldPreOrder.builder(this).start();
            } else if (selectedType == 1) {
                showPayDialog(v, 0);
            } else if (selectedType == 0) {
                showPayDialog(v, 0);
            }
        }
    }


    /**
     * RESULT_OK lets the caller see a successful purchase.
     */
    private VipBuyDialog.OnPaySuccessListener purchaseCallback =
            () -> {
                setResult(RESULT_OK);
                // The success screen opens on top without finishing this activity, so backing out
                // of it returns to the member center.
                startActivity(new Intent(this, MemberCenterSuccessActivity.class));
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.mine_act_member_center);

        // The receiver is registered here and unregistered in onDestroy, one pair per activity
        // instance. From API 33 (TIRAMISU) the flagged overload marks it RECEIVER_NOT_EXPORTED, so
        // other apps cannot deliver this action to it; older versions use the two-argument form.
        IntentFilter f = new IntentFilter();
        f.addAction("app.action.UPDATE_PROFILE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(profileReceiver, f, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(profileReceiver, f);
        }
    }

    /**
     * The three tab headers map to the indexes that selectType and the open button use: crown 0,
     * VIP 1, channel 2.
     */
    @OnClick(R.id.member_center_type_crown)
    void click_member_center_type_crown() {
        selectType(0);
    }

    @OnClick(R.id.member_center_type_vip)
    void click_member_center_type_vip() {
        selectType(1);
    }

    @OnClick(R.id.member_center_type_channel)
    void click_member_center_type_channel() {
        selectType(2);
    }
    @Override
    public void onContentReady() {
        super.onContentReady();
        // viewHelper must exist before the loaders, refreshUserInfo, selectType or the bind
        // methods run, because they all look views up through it.
        viewHelper = ItemViewHolder.fromActivity(this);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        // Function items scroll sideways in a single row.
        layout.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layout);

        MemberRights memberRights = ApplicationCacheManager.get(rightsKey);
        memberFunctionInfo = ApplicationCacheManager.get(functionKey);

        // With no cached function info there is nothing to draw yet, so both loads run with the
        // loading state and only the profile card is drawn now. On a cache hit the list is drawn
        // from the cache first, and both loads then refresh it quietly.
        if (memberFunctionInfo == null) {
            refreshUserInfo();
            loadMemberFunctions(true);
            loadNewMemberInfo(true);
        } else {
            bindFunctionList();
            loadMemberFunctions(false);
            loadNewMemberInfo(false);
        }

        // The gold pre-order entry is hidden unless the current profile allows it. This is checked
        // once per onContentReady and not again on profile broadcasts.
        viewHelper.setGone(R.id.member_center_open_gold, !UserProfileManager.getProfile().isShowGoldPreOrder());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(profileReceiver);
    }

    /**
     * Fetches MemberFunctionInfo. When loading is true, the loading state is shown before the
     * request and the callback calls showLoading(null) before anything else, so both success and
     * failure end it. When loading is false the request runs silently, which is how refreshes over
     * cached data use it.
     */
    private void loadMemberFunctions(boolean loading) {

        if (loading) {

            getPageDelegate().showLoading("");
        }

        ApiRequests.getMemberFunction(new ApiCallback<MemberFunctionInfo>(this) {
            @Override
            public void onResponse(boolean success, String message, MemberFunctionInfo data) {

                if (loading) {

                    MemberCenterActivity.this.getPageDelegate().showLoading(null);
                }

                if (success && data != null) {

                    memberFunctionInfo = data;

                    // Saved so that the next onContentReady can draw straight from the cache.
                    ApplicationCacheManager.getInstance().save(functionKey, data);

                    RRelativeLayout top = ((RRelativeLayout) viewHelper.findView(R.id.tops));

                    // Tier precedence is gold, then VIP, then everyone else, so a user flagged
                    // both gold and VIP lands on tab 2. The matching colour array from resources
                    // goes to the top layout's helper, and the tab follows the server state even
                    // if the user had tapped another tab.
                    if (data.is_gold) {

                        // 渠道代理
                        selectedType = 2;
                        top.getHelper().a(getResources().getIntArray(R.array.vip_ch));
                    } else if (data.is_vip) {

                        //VIP
                        selectedType = 1;
                        top.getHelper().a(getResources().getIntArray(R.array.vip_vip));

                    } else {

                        // 普通用户
                        selectedType = 0;
                        top.getHelper().a(getResources().getIntArray(R.array.vip_crown));

                    }
                    Log.i("devlog", selectedType + "");
                    // selectType runs here and again, with the same value, inside bindFunctionList
                    // through refreshUserInfo, so the tab state ends up consistent.
                    selectType(selectedType);
                    bindFunctionList();
                } else {

                    // An empty or null server message falls back to the generic failure text.
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "获取数据失败" : message);
                }
            }
        });
    }

    /**
     * Builds the function list and styles the card from memberFunctionInfo. Missing info or a null
     * vip_images list is fatal for the screen: an alert is shown, and confirming it finishes the
     * activity. Otherwise refreshUserInfo runs first, laying down its profile-based background and
     * black text colours, which the branches below then overwrite.
     */
    private void bindFunctionList() {

        if (memberFunctionInfo == null || memberFunctionInfo.vip_images == null) {

            getPageDelegate().showAlertDialog("获取数据失败", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();
                }
            });
            return;
        }
        refreshUserInfo();
        List<FunctionItem> items = new ArrayList<>(9);
        // A null vip_level or attrs leaves items empty, and the empty list is still bound below.
        if (memberFunctionInfo.vip_level != null && memberFunctionInfo.vip_level.attrs != null) {

            for (MemberFunctionInfo.Attr attr : memberFunctionInfo.vip_level.attrs) {
                // Each attr becomes one FunctionItem. An open attr gets tier colours: for a gold
                // user, title #B3843D and description #A8977F, whatever gold_gift is; for anyone
                // else, a black title and a red description. A closed attr is grey #666666 for
                // every user. For example, a gold user with attrs [open, closed] gets one
                // gold-toned item followed by one grey item.
                if (memberFunctionInfo.is_gold && !memberFunctionInfo.gold_gift) {
                    if (attr.is_open) {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#B3843D", "#A8977F"));
                    } else {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#666666", "#666666"));
                    }
                } else if (memberFunctionInfo.is_gold && memberFunctionInfo.gold_gift) {
                    if (attr.is_open) {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#B3843D", "#A8977F"));
                    } else {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#666666", "#666666"));
                    }
                } else if (memberFunctionInfo.is_vip) {
                    if (attr.is_open) {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#000000", "#FF0000"));
                    } else {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#666666", "#666666"));
                    }
                } else if (memberFunctionInfo.is_crown) {
                    if (attr.is_open) {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#000000", "#FF0000"));
                    } else {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#666666", "#666666"));
                    }
                } else {
                    if (attr.is_open) {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#000000", "#FF0000"));
                    } else {
                        items.add(new FunctionItem(attr.picture, attr.title, attr.desc, "#666666", "#666666"));
                    }
                }
            }
        }

        // Card styling uses the same precedence as the items. Gold, with either gold_gift value,
        // gets the gold card, gold-toned date lines, a gold name and a white pay-record link. VIP
        // gets the VIP card, and crown users and everyone else get the general card with grey date
        // lines. Only the gold branch changes the name and pay-record colours, so other users keep
        // the black set by refreshUserInfo.
        if (memberFunctionInfo.is_gold && !memberFunctionInfo.gold_gift) {

            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_gold);

            vipDateLineText.setTextColor(Color.parseColor("#A8977F"));
            crownDateLineText.setTextColor(Color.parseColor("#A8977F"));
            memberUserNameText.setTextColor(Color.parseColor("#DAAE51"));
            payRecordText.setTextColor(Color.WHITE);
        } else if (memberFunctionInfo.is_gold && memberFunctionInfo.gold_gift) {

            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_gold);

            vipDateLineText.setTextColor(Color.parseColor("#A8977F"));
            crownDateLineText.setTextColor(Color.parseColor("#A8977F"));
            memberUserNameText.setTextColor(Color.parseColor("#DAAE51"));
            payRecordText.setTextColor(Color.WHITE);
        } else if (memberFunctionInfo.is_vip) {

            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_vip);

            vipDateLineText.setTextColor(Color.parseColor("#ffb3843d"));
            crownDateLineText.setTextColor(Color.parseColor("#ffb3843d"));
        } else if (memberFunctionInfo.is_crown) {

            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_general);

            vipDateLineText.setTextColor(Color.parseColor("#666666"));
            crownDateLineText.setTextColor(Color.parseColor("#666666"));
        } else {

            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_general);

            vipDateLineText.setTextColor(Color.parseColor("#666666"));
            crownDateLineText.setTextColor(Color.parseColor("#666666"));
        }

        // When bindItems returns false, a new ItemAdapter over the same items is created and
        // attached. Its onBindItem parses the stored hex strings, so every colour in a
        // FunctionItem must be a form that Color.parseColor accepts; otherwise binding throws
        // IllegalArgumentException.
        if (!ItemAdapter.bindItems(mRecyclerView, items)) {

            mRecyclerView.setAdapter(new ItemAdapter<FunctionItem>(R.layout.item_member_center_func,
                    items) {
                @Override
                public void onBindItem(ItemViewHolder h, int position, FunctionItem item) {

                    TextView name = h.findView(R.id.item_member_center_func_name);
                    TextView text = h.findView(R.id.item_member_center_func_text);
                    h.loadImage(R.id.item_member_center_func_icon, item.icon);
                    name.setText(item.title);
                    name.setTextColor(Color.parseColor(item.titleColor));
                    text.setText(item.description);
                    text.setTextColor(Color.parseColor(item.descColor));
                }
            });
        }
    }

    /**
     * Draws the user card from the locally held UserProfile, not from the server response.
     * Background assignments are ordered so that the highest tier set last wins: general, then
     * crown, then VIP, then gold. A user who is both crown and VIP therefore ends with the VIP
     * card.
     */
    private void refreshUserInfo() {

        UserProfile userProfile = UserProfileManager.getProfile();
        // The default avatar from DefaultAvatarUtil serves as the placeholder while the head image
        // loads.
        viewHelper.loadImageWithPlaceholder(R.id.member_center_user_head, userProfile.head, DefaultAvatarUtil.defaultAvatarRes(userProfile));
        memberUserNameText.setText(userProfile.name);

        viewHelper.loadImage(R.id.member_center_user_vip, userProfile.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0);
        viewHelper.loadImage(R.id.member_center_user_crown, userProfile.isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);

        cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_general);
        if (userProfile.isCrown()) {
            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_crown);
            crownDateLineText.setText("乐享皇冠会员：" + userProfile.getCrownDate());
        } else {
            crownDateLineText.setText("你还不是乐享皇冠，快去升级体验吧");
        }
        // The crown date text is written on both paths, but the line itself stays hidden.
        crownDateLineText.setVisibility(View.GONE);

        if (userProfile.isVip()) {

            vipDateLineText.setText("乐享VIP 会员：" + userProfile.getVipDate());
            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_vip);
        } else {

            vipDateLineText.setText("你还不是乐享VIP，快去升级体验吧");
        }

        if (userProfile.isGold()) {
            cardLayout.setBackgroundResource(R.mipmap.member_center_card_bg_gold);
        }
        // Colours are reset to black on every refresh so that bindFunctionList can recolour them
        // for gold users only.
        memberUserNameText.setTextColor(Color.BLACK);
        payRecordText.setTextColor(Color.BLACK);

        // Re-applies the current tab so that the open button text follows a possibly changed
        // profile.
        selectType(selectedType);
    }

    /**
     * Highlights one of the three tabs and shows only its panel (ly_crown, ly_vip or ly_channel),
     * then sets up the open button from the tab and the profile. The selected header is #FFD37B
     * with its underline visible. The other headers are #999999 with their underlines INVISIBLE,
     * so the header row keeps its height. A type outside 0 to 2 is stored and makes the button
     * clickable, but changes no tab or button text.
     */
    private void selectType(int type) {
        selectedType = type;
        TextView typeCrownText = viewHelper.findView(R.id.member_center_type_crown_text);
        View typeCrownLine = viewHelper.findView(R.id.member_center_type_crown_line);
        TextView typeVipText = viewHelper.findView(R.id.member_center_type_vip_text);
        View typeVipLine = viewHelper.findView(R.id.member_center_type_vip_line);
        TextView typeChannelText = viewHelper.findView(R.id.member_center_channel_text);
        View typeChannelLine = viewHelper.findView(R.id.member_center_type_channel_line);
        if (type == 0) {
            typeCrownText.setTextColor(Color.parseColor("#FFD37B"));
            typeCrownLine.setVisibility(View.VISIBLE);
            typeVipText.setTextColor(Color.parseColor("#999999"));
            typeVipLine.setVisibility(View.INVISIBLE);
            typeChannelText.setTextColor(Color.parseColor("#999999"));
            typeChannelLine.setVisibility(View.INVISIBLE);
            viewHelper.findView(R.id.ly_crown).setVisibility(View.VISIBLE);
            viewHelper.findView(R.id.ly_vip).setVisibility(View.GONE);
            viewHelper.findView(R.id.ly_channel).setVisibility(View.GONE);
        } else if (type == 1) {
            typeCrownText.setTextColor(Color.parseColor("#999999"));
            typeCrownLine.setVisibility(View.INVISIBLE);
            typeVipText.setTextColor(Color.parseColor("#FFD37B"));
            typeVipLine.setVisibility(View.VISIBLE);
            typeChannelText.setTextColor(Color.parseColor("#999999"));
            typeChannelLine.setVisibility(View.INVISIBLE);
            viewHelper.findView(R.id.ly_crown).setVisibility(View.GONE);
            viewHelper.findView(R.id.ly_vip).setVisibility(View.VISIBLE);
            viewHelper.findView(R.id.ly_channel).setVisibility(View.GONE);
        } else if (type == 2) {
            typeCrownText.setTextColor(Color.parseColor("#999999"));
            typeCrownLine.setVisibility(View.INVISIBLE);
            typeVipText.setTextColor(Color.parseColor("#999999"));
            typeVipLine.setVisibility(View.INVISIBLE);
            typeChannelText.setTextColor(Color.parseColor("#FFD37B"));
            typeChannelLine.setVisibility(View.VISIBLE);
            viewHelper.findView(R.id.ly_crown).setVisibility(View.GONE);
            viewHelper.findView(R.id.ly_vip).setVisibility(View.GONE);
            viewHelper.findView(R.id.ly_channel).setVisibility(View.VISIBLE);
        }
        TextView openText = viewHelper.findView(R.id.member_center_open_btn_text);
        View btn = viewHelper.findView(R.id.member_center_open_btn);
        // The button starts clickable on every call. Only the gold branches below turn it off,
        // which, together with the early return in member_center_open_btn, leaves gold users with
        // no purchase action.
        btn.setClickable(true);


        UserProfile profile = UserProfileManager.getProfile();
        // Gold users see the already-a-lifetime-member text on every tab, with the second button
        // background. On tab 0 others see renew text (VIP) or upgrade-to-VIP text. On tab 1 a VIP
        // sees the channel-agent upgrade and others the VIP upgrade, and on tab 2 every non-gold
        // user sees the channel-agent upgrade. item_world_collect_count ends hidden on every path.
        // The bottom layout is made visible on every path except non-gold users on tab 0, where
        // its visibility is left unchanged.
        if (type == 0) {
            if (profile.isGold()) {
                // gold
                viewHelper.setGone(R.id.member_center_bottom_layout, false);
                openText.setText("你已经是终身渠道VIP会员");
                viewHelper.setGone(R.id.item_world_collect_count, true);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(false);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg2);
            } else if (profile.isVip()) {
                openText.setText("续费VIP会员");
                viewHelper.setGone(R.id.item_world_collect_count, false);
                viewHelper.setGone(R.id.item_world_collect_count, true);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(true);
            } else {
                openText.setText("升级VIP会员");
                viewHelper.setGone(R.id.item_world_collect_count, false);
                viewHelper.setGone(R.id.item_world_collect_count, true);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(true);
            }
        } else if (type == 1) {
            if (profile.isGold()) {
                // gold
                viewHelper.setGone(R.id.member_center_bottom_layout, false);
                openText.setText("你已经是终身渠道VIP会员");
                viewHelper.setGone(R.id.item_world_collect_count, true);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(false);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg2);
            } else if (profile.isVip()) {
                // Vip
                openText.setText("升级渠道代理");
                viewHelper.setGone(R.id.member_center_bottom_layout, false);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg);
                viewHelper.setGone(R.id.item_world_collect_count, true);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(true);
            } else {
                openText.setText("升级VIP会员");
                viewHelper.setGone(R.id.member_center_bottom_layout, false);
                viewHelper.setGone(R.id.item_world_collect_count, true);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(true);
            }
        } else if (type == 2) {
            if (profile.isGold()) {
                // gold
                viewHelper.setGone(R.id.member_center_bottom_layout, false);
                openText.setText("你已经是终身渠道VIP会员");
                viewHelper.setGone(R.id.item_world_collect_count, true);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(false);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg2);
            } else if (profile.isVip()) {
                openText.setText("升级渠道代理");
                // Vip
                viewHelper.setGone(R.id.item_world_collect_count, true);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(true);
                viewHelper.setGone(R.id.member_center_bottom_layout, false);
            } else {
                viewHelper.setGone(R.id.member_center_bottom_layout, false);
                openText.setText("升级渠道代理");
                viewHelper.setGone(R.id.item_world_collect_count, true);
                btn.setBackgroundResource(R.mipmap.member_center_btn_bg);
                viewHelper.findView(R.id.member_center_open_btn).setClickable(true);
            }
        }
    }

    /**
     * Runs on app.action.UPDATE_PROFILE. The card is redrawn from the local profile at once, then
     * function info is reloaded without the loading state, which re-selects the tab from the
     * server answer.
     */
    private BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            refreshUserInfo();
            loadMemberFunctions(false);
        }
    };

    /**
     * Opens the member center with no extras; nothing in this class reads intent data.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, MemberCenterActivity.class));
    }

    /**
     * One row of the function list. icon is handed untyped to ItemViewHolder.loadImage exactly as
     * it came from the attr, while titleColor and descColor hold hex strings that are parsed only
     * when the row is bound.
     */
    private static class FunctionItem {

        public Object icon;
        public String title;
        public String description;
        public String titleColor;
        public String descColor;

        public FunctionItem(Object icon, String title, String description, String titleColor, String descColor) {

            this.icon = icon;
            this.title = title;
            this.description = description;
            this.titleColor = titleColor;
            this.descColor = descColor;
        }
    }

    /**
     * The gold buy popup is anchored to the clicked view only after it has been created. A
     * finished purchase does nothing more here.
     */
    @OnClick(android.R.id.button1)
    void click_right_text(View v) {
        GoldVipBuyDialog.show(this, new GoldVipBuyDialog.OnGoldBuyListener() {
            @Override
            public void onDialogCreated(GoldVipBuyDialog dialog) {
                dialog.onPopupTouch(v);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Opens VipBuyDialog anchored to v with the given type. The cached price lists are reused only
     * when both are non-null and non-empty; otherwise both are fetched again in sequence, VIP sets
     * first and crown sets second. For example, with vipSets loaded but goldVipSets empty, both
     * requests run again.
     */
    public void showPayDialog(View v, int type) {
        if (vipSets == null || vipSets.isEmpty() || goldVipSets == null || goldVipSets.isEmpty()) {
            // One loading state covers both requests. Each failure path and the final success
            // clear it with showLoading(null) before showing a toast or the dialog.
            getPageDelegate().showLoading("");
            ApiRequests.loadVipSets(new ApiCallback<List<VipSet>>(getContext()) {
                @Override
                public void onResponse(boolean success, String message, List<VipSet> data) {
                    if (success) {
                        // A successful response is stored even when data is null or empty, and the
                        // second request still runs.
                        vipSets = data;
                    } else {
                        getPageDelegate().showLoading(null);
                        getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                        return;
                    }
                    // Chained inside the first callback, so the crown request starts only after
                    // the VIP sets have arrived.
                    ApiRequests.loadCrownSets(new ApiCallback<List<VipSet>>(this) {
                        @Override
                        public void onResponse(boolean success, String message, List<VipSet> data) {
                            getPageDelegate().showLoading(null);
                            if (success) {
                                goldVipSets = data;
                            } else {
                                getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                                return;
                            }
                            VipBuyDialog dialog = new VipBuyDialog(MemberCenterActivity.this, vipSets, goldVipSets, type);
                            // purchaseCallback sets RESULT_OK and opens the success screen once
                            // the dialog reports payment.
                            dialog.setListener(purchaseCallback);
                            dialog.onPopupTouch(v);
                        }
                    });
                }
            });
        } else {
            VipBuyDialog dialog = new VipBuyDialog(MemberCenterActivity.this, vipSets, goldVipSets, type);
            dialog.setListener(purchaseCallback);
            dialog.onPopupTouch(v);
        }

    }


    // ======= new member info

    private void bindNewMemberInfo(NewMemberFunctionInfo data) {

        // crown
        viewHelper.setText(R.id.tvCrownShopping, data.getNormal_user().getMall_profit());
        // Fills the three benefit panels from the normal_user, vip_user and gold_user parts of the
        // response, so all three must be non-null. Each panel gets the same links: invite opens
        // that tier's share_url in ActWeb with sharing on, and shopping opens MemberRewordActivity
        // with the string extra type "0", "1" or "2" for crown, VIP and gold. Photo and promote
        // open the album and the promotion recharge page. Listeners are set again on each bind,
        // replacing the earlier ones.
        viewHelper.findView(R.id.tvCrownInvateMore).setOnClickListener((btn) -> {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(data.getNormal_user().getShare_url());
            builder.setShowShare(true);
            builder.start();
        });
        viewHelper.findView(R.id.tvCrownShoppingMore).setOnClickListener((btn) -> {
            Intent intent = new Intent(this, MemberRewordActivity.class);
            intent.putExtra("type", "0");
            startActivity(intent);
        });
        // Values are concatenated into fixed text exactly as returned; for example, an album_size
        // of 5 gives 享5高清相册.
        viewHelper.setText(R.id.tvCrownPhoto, "享" + data.getNormal_user().getAlbum_size() + "高清相册");
        viewHelper.findView(R.id.tvCrownPhotoMore).setOnClickListener((btn) -> {
            MyAlbumActivity.start(getPage());
        });
        viewHelper.setText(R.id.tvCrownPromote, "享" + data.getNormal_user().getAds_recharge_rebate() + "收益");
        viewHelper.findView(R.id.tvCrownPromoteMore).setOnClickListener((btn) -> {
            RechargePromotionFeeActivity.start(getPage());
        });
        // The crown panel shows the red packet value as a cap that requires inviting new users,
        // while the VIP and gold panels below show the same value as a per-day maximum.
        viewHelper.setText(R.id.tvCrownReadNumber, "(上限为" + data.getNormal_user().getRedbag_day_num() + "个，需邀请新用户)");
        viewHelper.setText(R.id.tvCrownInvateAward, "(" + data.getNormal_user().getFans_buy_vip_give() + "元)");
        // vip
        viewHelper.setText(R.id.tvVipShopping, data.getVip_user().getMall_profit());
        viewHelper.findView(R.id.tvVipInvateMore).setOnClickListener((btn) -> {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(data.getVip_user().getShare_url());
            builder.setShowShare(true);
            builder.start();
        });
        viewHelper.findView(R.id.tvVipShoppingMore).setOnClickListener((btn) -> {
            Intent intent = new Intent(this, MemberRewordActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        viewHelper.setText(R.id.tvVipPhoto, "享" + data.getVip_user().getAlbum_size() + "高清相册");
        viewHelper.findView(R.id.tvVipPhotoMore).setOnClickListener((btn) -> {
            MyAlbumActivity.start(getPage());
        });
        viewHelper.setText(R.id.tvVipPromote, "享" + data.getVip_user().getAds_recharge_rebate() + "收益");
        viewHelper.findView(R.id.tvVipPromoteMore).setOnClickListener((btn) -> {
            RechargePromotionFeeActivity.start(getPage());
        });
        viewHelper.setText(R.id.tvVipReadNumber, "(最多可领取" + data.getVip_user().getRedbag_day_num() + "个/天)");
        viewHelper.setText(R.id.tvVipInvateAward, "(" + data.getVip_user().getFans_buy_vip_give() + "元)");
        viewHelper.setText(R.id.tvVipVideo, "长达" + data.getVip_user().getVideo_length() + "视频)");
        // gold
        viewHelper.setText(R.id.tvCHShopping, data.getGold_user().getMall_profit());
        viewHelper.findView(R.id.tvCHInvateMore).setOnClickListener((btn) -> {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(getContext());
            builder.setUrl(data.getGold_user().getShare_url());
            builder.setShowShare(true);
            builder.start();
        });
        viewHelper.findView(R.id.tvCHShoppingMore).setOnClickListener((btn) -> {
            Intent intent = new Intent(this, MemberRewordActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        });
        viewHelper.setText(R.id.tvCHPhoto, "享" + data.getGold_user().getAlbum_size() + "高清相册");
        viewHelper.findView(R.id.tvCHPhotoMore).setOnClickListener((btn) -> {
            MyAlbumActivity.start(getPage());
        });
        viewHelper.setText(R.id.tvCHPromote, "享" + data.getGold_user().getAds_recharge_rebate() + "收益");
        // Only the gold panel fills tvCHTf, tvCHVip and tvCHWord, from give_fans, give_free_vip
        // and xiaoshijie_give.
        viewHelper.setText(R.id.tvCHTf, "赠送" + data.getGold_user().getGive_fans() + "铁粉");
        viewHelper.findView(R.id.tvCHPromoteMore).setOnClickListener((btn) -> {
            RechargePromotionFeeActivity.start(getPage());
        });
        viewHelper.setText(R.id.tvCHReadNumber, "(最多可领取" + data.getGold_user().getRedbag_day_num() + "个/天)");
        viewHelper.setText(R.id.tvCHInvateAward, "(" + data.getGold_user().getFans_buy_vip_give() + "元)");
        viewHelper.setText(R.id.tvCHVideo, "长达" + data.getGold_user().getVideo_length() + "视频)");
        viewHelper.setText(R.id.tvCHVip, "送" + data.getGold_user().getGive_free_vip() + "免费vip)");
        viewHelper.setText(R.id.tvCHWord, "(最高奖励" + data.getGold_user().getXiaoshijie_give() + "/条)");
    }

    /**
     * Fetches NewMemberFunctionInfo with the same loading pattern as loadMemberFunctions. The
     * result is not cached, so the benefit panels stay unfilled until this request succeeds, even
     * when the function list was drawn from the cache. A failure only shows a toast.
     */
    private void loadNewMemberInfo(boolean loading) {

        if (loading) {

            getPageDelegate().showLoading("");
        }

        ApiRequests.getNewMemberFunction(new ApiCallback<NewMemberFunctionInfo>(this) {
            @Override
            public void onResponse(boolean success, String message, NewMemberFunctionInfo data) {

                if (loading) {

                    MemberCenterActivity.this.getPageDelegate().showLoading(null);
                }

                if (success && data != null) {

                    MemberCenterActivity.this.bindNewMemberInfo(data);
                } else {

                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "获取数据失败" : message);
                }
            }
        });
    }
}
