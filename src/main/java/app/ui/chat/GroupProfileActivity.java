/*
 * Shows a chat group's profile screen: group name, notice, member grid, notification and pin
 * switches, and action rows that depend on the user's leader value. It also shows a store header
 * when the group type is not "1", plus tabbed video, goods, coupon and optional task lists.
 * onCreate wires every click handler first, then loadGroupInfo fetches the group; a usable
 * response is stored in groupInfo, starts loadMembers, rebuilds tabs and role layout through
 * applyRoleLayout and fills shared rows through bindGroupInfo. Click handlers read groupInfo when
 * tapped, so they act on the model stored by the last successful load. GroupSetEvent posts patch
 * the shown names in place, trigger a full reload, or refresh only the tab counts.
 */
package app.ui.chat;

import app.dialog.TostDialog;
import app.api.GroupApi;
import app.api.ApiCallback;
import app.dialog.AlertDialogBuilder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.content.ContextClassHolder;
import app.model2.FeedbackForm;
import app.model2.FeedbackNav;
import app.model2.GroupInfoModel;
import app.model2.GroupMemberModel;
import app.model2.OpenMerchantStatus;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;
import app.model2.PublicGroupSettingModel;
import app.model2.event.GroupSetEvent;
import app.ui.ActFeedback;
import app.ui.auth.RealNameAuthActivity;
import app.ui.chat.group.GroupShoppingFragment;
import app.ui.chat.group.GroupTaskFragment;
import app.ui.chat.group.GroupVideoListFragment;
import app.ui.coupon.list.GroupCouponFragment;
import app.util.FriendRouter;
import app.util.MapAppHelper;
import app.util.ToastHelper;
import app.util.UserProfileManager;
import app.util.chat.ChatUtil;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.rong.imlib.model.Conversation;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupProfileActivity extends BaseActivity {
    /**
     * Order matters: index i is both the title of tab position i and the page createFragment
     * builds there. The last entry, the task tab, is used only when the task config switch is "1".
     */
    String[] tabTitles = {"小视频", "商品", "店铺优惠券", "任务"};
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Rebuilt on each setupTabs call and holds 3 or 4 titles.
     */
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * Only its size is read, by GroupPagerAdapter.getItemCount, to fix how many pages exist.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced wholesale by loadMembers; the adapter built in bindClickListeners starts with this
     * initial empty list.
     */
    private List<GroupMemberModel> members = new ArrayList<>();
    String groupId;
    OkTitleBar titleBar, titleBarSecond;
    RecyclerView memberList;
    private ClickItemAdapter<GroupMemberModel> memberAdapter;
    /**
     * Wraps the activity's content view and is created in onCreate right after setContentView; the
     * screen's view lookups and text and visibility updates go through it.
     */
    ItemViewHolder viewHelper;

    /**
     * Fetches the member grid and rebinds it. The 14 requested here is also the threshold used
     * below to decide whether the grid is complete.
     */
    public void loadMembers() {
        GroupApi.getGroupMembers(groupId, "1", 14,
                0, new ApiCallback<List<GroupMemberModel>>(this) {
                    @Override
                    public void onResponse(boolean success, String msg,
                                           List<GroupMemberModel> ls) {
                        getPageDelegate().showLoading(null);
                        if (!success) {
                            // A failed member request shows the server message and leaves the grid
                            // as it was.
                            ToastHelper.show(getPage(), msg);
                            return;
                        }
                        // A null or empty list also leaves the previous grid untouched.
                        if (ls != null && ls.size() > 0) {
                            // Fewer than the 14 requested means no more members exist, so the more
                            // row is hidden. For example, 9 members gives 9 < 14 and hides it,
                            // while a full 14 keeps it visible.
                            viewHelper.setGone(R.id.rlGroupProfileMore, ls.size() < 14);
                            // Builds the shown list from the fetched members and the leader value
                            // parsed as an int; a non-numeric leader makes Integer.valueOf throw
                            // NumberFormatException. groupInfo is read when the response arrives,
                            // not when the request was sent.
                            members = GroupMemberModel.AddGroupMember(ls, Integer.valueOf(groupInfo.getMy_data().getLeader()));
                            ItemAdapter.bindItems(memberList, members);
                        }
                    }
                });
    }

    /**
     * Re-fetches the group only to update the tab labels, without rebuilding tabs or rows. It
     * writes into the count views that setupTabs assigned, so it needs an earlier successful
     * loadGroupInfo. A label is the title, a space and the count; for example, tabTitles[1] with
     * 12 goods gives "商品 12".
     */
    public void refreshItemCounts() {
        getPageDelegate().showLoading("");
        GroupApi.getGroupInfo(groupId, new ApiCallback<GroupInfoModel>(this) {
            @Override
            public void onResponse(int status, String msg, GroupInfoModel model) {
                getPageDelegate().showLoading(null);
                // Same status handling as loadGroupInfo. A 200 with both group_data and my_data
                // updates the labels; a 200 with either one missing shows a generic error toast. A
                // 400 reports that the user was removed from the group and closes the screen; any
                // other status shows the server message or a default.
                if (status == 200) {
                    if (model != null) {
                        if (model.getGroup_data() != null && model.getMy_data() != null) {
                            videoCountView
                                    .setText(tabTitles[0] + " " + model.getGroup_data().getItem_count().getVideo_count());
                            goodsCountView
                                    .setText(tabTitles[1] + " " + model.getGroup_data().getItem_count().getGoods_count());
                            couponCountView
                                    .setText(tabTitles[2] + " " + model.getGroup_data().getItem_count().getCoupon_count());
                            // The task label exists only when setupTabs built the fourth tab,
                            // which depends on this same switch being "1".
                            if (model.getConfig_switch().getGroup_task_android().equals("1")) {
                                taskCountView
                                        .setText(tabTitles[3] + " " + model.getGroup_data().getItem_count().getTask_count());
                            }
                        } else {
                            ToastHelper.show(getPage(), "请求出错,请稍后再试");
                        }
                    } else {
                        ToastHelper.show(getPage(), "请求出错,请稍后再试");
                    }
                } else if (status == 400) {
                    getPageDelegate().showToast("您已被移出群聊");
                    finish();
                } else {
                    getPageDelegate().showToast(getMessage(msg, "查询信息失败"));
                }
            }
        });

    }

    private TextView videoCountView;
    private TextView goodsCountView;
    private TextView taskCountView;
    private TextView couponCountView;

    /**
     * Finds both title bars and wires each static click target once. It must run before any load
     * callback, because applyRoleLayout, bindGroupInfo and loadMembers use titleBar,
     * titleBarSecond and memberList assigned here.
     */
    public void bindClickListeners() {
        titleBar = (OkTitleBar) viewHelper.findView(R.id.okTitleBar);
        titleBarSecond = (OkTitleBar) viewHelper.findView(R.id.okTitleBar1);

        // One listener is shared by the title bar's right view, the head icon, the cover image and
        // the whole header row, and it opens the group profile editor. A leader value of "3" makes
        // it return early, matching updateHeader, which hides the right view for that value.
        View.OnClickListener listener = (v) -> {
            if (groupInfo.getMy_data().getLeader().equals("3")) {
                return;
            }
            EditGroupProfileActivity.start(getPage(), groupId, groupInfo);
        };
        titleBar.getRightView().setOnClickListener(listener);

        viewHelper.findView(R.id.ivGroupProfileHeightHeadIcon).setOnClickListener(listener);
        viewHelper.findView(R.id.ivGroupProfileHeightBgIocn).setOnClickListener(listener);
        viewHelper.findView(R.id.rlGroupProfileAll).setOnClickListener(listener);

        viewHelper.findView(R.id.tvGroupProfileHeightAddress).setOnClickListener((v) -> {
            //判断用户指定设备是否是否安装某个APP
            if (MapAppHelper.isPackageInstalled(getPage(), MapAppHelper.amapPackage)) {
                // Checks amapPackage first, then baiduPackage, and passes the store address to the
                // first one installed. With neither installed, it shows a toast and opens the app
                // market.
                MapAppHelper.openAmap(getPage(), groupInfo.getGroup_data().getStore_addr());
            } else if (MapAppHelper.isPackageInstalled(getPage(), MapAppHelper.baiduPackage)) {
                MapAppHelper.openBaiduMap(getPage(), groupInfo.getGroup_data().getStore_addr());
            } else {
                ToastHelper.show(getPage(), "您还未安装地图软件");
                MapAppHelper.openAppMarket(getPage());
            }
        });

        // 拨打号码
        viewHelper.findView(R.id.tvGroupProfileHeightPhone).setOnClickListener((v) -> {
            // ACTION_DIAL only opens the dialer with the group's mobile number filled in; it does
            // not place the call.
            Uri uri = Uri.parse("tel:" + groupInfo.getGroup_data().getMobile());
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            getPage().startActivity(intent);
        });

        //商户信息提交
        viewHelper.findView(R.id.rlGroupProfileMerchantAuth).setOnClickListener((v) -> {
            //判断是不是群主
            if (groupInfo.getMy_data().getLeader().equals("1")) {
                // Only leader "1" reaches the merchant info screen, which is keyed by the store
                // id; every other leader value gets a toast.
                OpenMerchantGroupSuccessActivity.start(getContext(), groupInfo.getGroup_data().getStore_id());
            } else {
                ToastHelper.show(getPage(), "只有群主才能编辑商家群信息");
            }
        });

        //群主认证
        viewHelper.findView(R.id.rlGroupProfileMerchant).setOnClickListener((v) -> {
            //判断是不是群主
            if (!groupInfo.getMy_data().getLeader().equals("1")) {
                // Upgrading to a merchant group passes gates in order: leader "1", then is_applied
                // "0", then real-name verification, then the store's review state.
                ToastHelper.show(getPage(), "只有群主才能升级商家群");
                return;
            }

            // Any is_applied value other than "0" ends the click silently, with no toast.
            if (!groupInfo.getGroup_data().getIs_applied().equals("0")) {
                return;
            }

            //判断实名否
            if (!UserProfileManager.getProfile().hasIdcard()) {
                AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(getPage());
                builder.setTitle("您还没实名认证哦！");
                builder.setMessage("此操作涉及账号安全，请先实名认证。");
                builder.setCancelDefault("暂不认证");
                builder.setMessageDefault("立即认证");
                builder.setOnConfirmListener((dialog, confirm) -> {
                    if (!confirm) return;
                    getPage().getPageDelegate().startIntentRequest(new ContextClassHolder(getPage(), RealNameAuthActivity.class), new ProfileResultHandler(GroupProfileActivity.this));
                });
                builder.show();
                return;
            }

            OpenMerchantStatus store = groupInfo.getStore();
            //判断审核状态
            if (store != null) {
                // deal_type "4" opens the merchant group form for a result, which
                // GroupRefreshResultHandler receives. For other states, gotoActivity returning
                // true means it handled navigation, which ends the click.
                if ("4".equals(store.deal_type)) {
                    ActivityIntent intent = OpenMerchantGroupActivity.createIntent(getContext(), groupId);
                    getPageDelegate().startIntentRequest(intent, new GroupRefreshResultHandler(GroupProfileActivity.this));
                    return;
                } else {
                    if (store.gotoActivity(getContext())) {
                        return;
                    }
                }
            }
            // Reached when there is no store record, or when gotoActivity returned false; starts
            // the first step of the merchant certification flow.
            MerchantCAManager.getInstance().step1Intent(getContext()).start();
        });

        //群成员点击
        viewHelper.findView(R.id.rlGroupProfileMore).setOnClickListener((v) -> GroupNumberActivity.start(getPage(), groupId, groupInfo.getMy_data().getLeader()));

        //编辑群名字
        viewHelper.findView(R.id.rlGroupProfileName).setOnClickListener((v) -> {
            //判断是不是群主
            if (!groupInfo.getMy_data().getLeader().equals("1") && !groupInfo.getMy_data().getLeader().equals("2")) {
                // Leader "1" or "2" may rename the group. The name handed to the editor comes from
                // groupInfo, which is why onEvent keeps groupInfo's name in sync with rename
                // events.
                ToastHelper.show(getPage(), "只有群主或管理员才能修改群名字");
                return;
            }
            EditGroupNameActivity.start(getPage(), groupId, groupInfo.getGroup_data().getName());
        });

        //群二维码
        viewHelper.findView(R.id.rlGroupProfileCode).setOnClickListener((v) -> GroupQRCodeActivity.launch(getPage(), groupId, groupInfo.getMy_data().getLeader(), groupInfo));

        //群管理
        viewHelper.findView(R.id.rlGroupProfileManage).setOnClickListener((v) -> GroupProfileManageActivity.start(getPage(), groupId, groupInfo.getMy_data().getLeader()));

        //群公告（没有公告）
        viewHelper.findView(R.id.rlGroupProfileNotNotice).setOnClickListener((v) -> {
            // Parses groupId as an int and does nothing when it is not numeric. Managers open the
            // publish screen for a result delivered to NoticeEditResultHandler; other users open
            // GroupNoticeActivity directly.
            int id;
            try {
                id = Integer.parseInt(groupId);
            } catch (Exception e) {
                return;
            }
            if (groupInfo.getMy_data().isManager()) {
                ContextClassHolder intent = GroupNoticePublishActivity.newIntent(GroupProfileActivity.this, id);
                getPageDelegate().startIntentRequest(intent, new NoticeEditResultHandler(GroupProfileActivity.this));
            } else {
                ActivityIntent intent = GroupNoticeActivity.createIntent(GroupProfileActivity.this, id);
                intent.start();
            }
        });

        //群公告（有公告）
        viewHelper.findView(R.id.rlGroupProfileNotice).setOnClickListener((v) -> {

            // Same flow as the empty-notice row, except that the publish result is delivered to
            // NoticeSaveResultHandler.
            int id;
            try {
                id = Integer.parseInt(groupId);
            } catch (Exception e) {
                return;
            }
            if (groupInfo.getMy_data().isManager()) {
                ContextClassHolder intent = GroupNoticePublishActivity.newIntent(GroupProfileActivity.this, id);
                getPageDelegate().startIntentRequest(intent, new NoticeSaveResultHandler(GroupProfileActivity.this));
            } else {
                ActivityIntent intent = GroupNoticeActivity.createIntent(GroupProfileActivity.this, id);
                intent.start();
            }
        });

        //修改我的群聊昵称
        viewHelper.findView(R.id.rlGroupProfileMyName).setOnClickListener((v) -> {
            // The current nickname is read back from the shown text view rather than from
            // groupInfo. It therefore includes the profile-name fallback that bindGroupInfo
            // applies.
            EditMyGroupNameActivity.start(getPage(), groupId, viewHelper.getText(R.id.tvGroupProfileMyName, true));
        });

        // 群聊搜索
        viewHelper.findView(R.id.rlGroupProfileChatHostory).setOnClickListener((v) -> SearchChatHistoryActivity.start(getPage(), groupId));

        // 群举报
        viewHelper.findView(R.id.rlGroupProfileComplaint).setOnClickListener((v) -> {
            // A complaint reuses the feedback form, with groupId placed in the form's user field.
            FeedbackForm form = new FeedbackForm();
            form.setUser(groupId);
            ActFeedback.newIntent(getContext(), FeedbackNav.create("投诉"), form).start();
        });

        // 清空聊天记录
        viewHelper.findView(R.id.rlGroupProfileCleanNews).setOnClickListener((v) -> {
            // The cancel slot carries the delete-confirming label and StartGroupChatListener,
            // while the sure slot carries the reconsider label and EmptyProfileActionListener. The
            // text and listener setters run after show and initViews.
            TostDialog dialog = new TostDialog(getPage());
            dialog.show();
            dialog.initViews();
            dialog.setTitleText("确认删除群聊天记录吗？");
            dialog.setContentText("删除后无法恢复哦~");
            dialog.setCancelText("确认删除");
            dialog.setSureText("我再想想");
            dialog.setCancelListener(new StartGroupChatListener(GroupProfileActivity.this));
            dialog.setSureListener(new EmptyProfileActionListener(GroupProfileActivity.this));
        });

        // 删除并退群
        viewHelper.findView(R.id.rlGroupProfileQuit).setOnClickListener((v) -> {
            // Here cancel gets EmptyProfileListener and sure gets GroupExitListener; the content
            // line is hidden, so only the title text shows.
            TostDialog dialog = new TostDialog(getPage());
            dialog.show();
            dialog.initViews();
            dialog.setTitleText("删除并退出后，将不再接收此群聊信息？");
            dialog.setContentVisible(false);
            dialog.setCancelText("取消");
            dialog.setSureText("确定");
            dialog.setCancelListener(new EmptyProfileListener(GroupProfileActivity.this));
            dialog.setSureListener(new GroupExitListener(GroupProfileActivity.this));
        });

        // 成员列表点击
        memberAdapter = new ClickItemAdapter<GroupMemberModel>(R.layout.item_group_number, members) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, GroupMemberModel item) {
                // The adapter itself is the click listener and routes each tap to onItemClick with
                // the holder's position.
                holder.itemView.setOnClickListener(this);

                holder.setGone(R.id.lyGroupNumber, item.getType() != 0);
                holder.setGone(R.id.rlGroupOther, (item.getType() == 0));

                ImageView ivGroupOther = (ImageView) holder.findView(R.id.ivGroupOther);
                // 正常群友
                if (item.getType() == 0) {
                    // Members show their nickname and avatar, with the default head image as
                    // placeholder.
                    holder.setText(R.id.groupNickName, item.getNickname());
                    holder.loadImageWithPlaceholder(R.id.groupPic, item.getAvatar(), R.mipmap.dft_head);
                } else if (item.getType() == 1) {
                    ivGroupOther.setBackgroundResource(R.mipmap.group_munber_add);
                } else if (item.getType() == 2) {
                    ivGroupOther.setBackgroundResource(R.mipmap.group_munber_less);
                }
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Tapping your own member cell does nothing, and tapping another member opens
                // their friend page. The add tile opens the add screen; the remove tile opens the
                // removal screen with the current leader value.
                GroupMemberModel item = getItem(position);
                //点击普通群友
                if (item.getType() == 0) {
                    // 判断自己是不是
                    if (item.getUser_id().equals(UserProfileManager.getUserId())) {
                        return;
                    } else {
                        FriendRouter.openFriendPage(getPage(), item.getUser_id());
                    }
                }
                //点击添加群友
                else if (item.getType() == 1) {
                    AddGroupNumberActivity.open(getPage(), groupId);
                }
                //点击删除群友
                else if (item.getType() == 2) {
                    ReduceGroupNumberActivity.start(getPage(), groupId, groupInfo.getMy_data().getLeader());
                }
            }
        };
        // memberList is assigned only here, after the adapter exists; loadMembers later rebinds it
        // through ItemAdapter.bindItems.
        memberList = (RecyclerView) viewHelper.findView(R.id.lvGroupProfile);
        memberList.setAdapter(memberAdapter);
    }

    /**
     * Created by setupTabs, so it stays null until the first successful group load; onDestroy
     * checks this.
     */
    private TabLayoutMediator tabLayoutMediator;

    private FragmentManager fragmentManager;
    private GroupPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_profile);
        viewHelper = ItemViewHolder.fromActivity(this);

        // The extra key must match the one written by launch.
        groupId = getIntent().getStringExtra("groupId");

        fragmentManager = this.getSupportFragmentManager();

        // Paired with the unregister in onDestroy; onEvent receives GroupSetEvent posts while
        // registered.
        EventBus.getDefault().register(getPage());
        // Must precede loadGroupInfo, because the load callback uses views that bindClickListeners
        // looks up.
        bindClickListeners();
        loadGroupInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The mediator and the page callback exist only after setupTabs has run, so both are torn
        // down only in that case.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        EventBus.getDefault().unregister(getPage());
    }

    @Subscribe
    public void onEvent(GroupSetEvent event) {
        //设置我的群备注
        if (event.code == GroupSetEvent.SET_GROUP_MYNAME) {
            viewHelper.setText(R.id.tvGroupProfileMyName, event.groupMyNickName);
            // Also stored in groupInfo, so later reads of the model see the new nickname.
            groupInfo.getMy_data().setNickname(event.groupMyNickName);
        }
        //修改群名称
        if (event.code == GroupSetEvent.SET_GROUP_NAME
                || event.code == GroupSetEvent.SET_GROUP_GROUP_INFO) {
            viewHelper.setText(R.id.tvGroupProfileName, event.groupName);
            groupInfo.getGroup_data().setName(event.groupName);
        }
        //修改群成员
        if (event.code == GroupSetEvent.ADD_GROUP_MUNBER
                || event.code == GroupSetEvent.DELETE_GROUP_MUNBER
                || event.code == GroupSetEvent.UPDATA_GROUP_INFO) {
            // A full reload reruns applyRoleLayout, so the tabs and pager adapter are rebuilt as
            // well.
            loadGroupInfo();
        }

        //刷新tab 状态
        if (event.code == GroupSetEvent.SET_CHANGE_TAB) {
            refreshItemCounts();
        }
    }

    /**
     * Starts as an empty model and is replaced by each usable loadGroupInfo response. Click
     * handlers and the pager adapter read its my_data and group_data.
     */
    GroupInfoModel groupInfo = new GroupInfoModel();

    /**
     * Shows the loading indicator and fetches the group; a usable response drives the whole screen
     * build.
     */
    public void loadGroupInfo() {
        getPageDelegate().showLoading("");
        GroupApi.getGroupInfo(groupId, new ApiCallback<GroupInfoModel>(this) {
            @Override
            public void onResponse(int status, String msg, GroupInfoModel model) {
                getPageDelegate().showLoading(null);
                if (status == 200) {
                    if (model != null) {
                        if (model.getGroup_data() != null && model.getMy_data() != null) {

                            // Started before groupInfo is assigned; its callback reads groupInfo
                            // only once the response arrives.
                            loadMembers();
                            groupInfo = model;
                            ChatUtil.updateGroupName(groupId, groupInfo.getGroup_data().getName());
                            // Type "1" selects layout 1, which has no store header and uses the
                            // second title bar. Every other type value selects layout 0, which has
                            // the store header.
                            if (model.getGroup_data().getType().equals("1")) {
                                applyRoleLayout(1, model);
                            } else {
                                applyRoleLayout(0, model);
                            }
                            // Runs after applyRoleLayout has rebuilt the tabs and header, and
                            // fills the rows that both layouts share.
                            bindGroupInfo(model);
                        } else {
                            ToastHelper.show(getPage(), "请求出错,请稍后再试");
                        }
                    } else {
                        ToastHelper.show(getPage(), "请求出错,请稍后再试");
                    }
                } else if (status == 400) {
                    getPageDelegate().showToast("您已被移出群聊");
                    finish();
                } else {
                    getPageDelegate().showToast(getMessage(msg, "查询信息失败"));
                }
            }
        });
    }

    /**
     * Entry point for other screens; the group id travels as the "groupId" string extra that
     * onCreate reads.
     */
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, GroupProfileActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Looks up the platform dimen by name. getIdentifier returns 0 when no such resource exists,
     * and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    // 消息提醒接口
    public interface CompletionCallback {
    }

    /**
     * Receives the group's current notification state from ChatUtil.toggleNotificationStatus;
     * bindGroupInfo treats status 1 as do-not-disturb being on.
     */
    public interface NotifyStatusListener {
        void onStatusChanged(int status);
    }

    /**
     * Turning the switch on maps to DO_NOT_DISTURB and off maps to NOTIFY. The CompletionCallback
     * is empty, so nothing is done with the result here.
     */
    public void setNotificationStatus(boolean isOn) {
        Conversation.ConversationNotificationStatus targetStatus =
                isOn ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                        : Conversation.ConversationNotificationStatus.NOTIFY;

        ChatUtil.setNotificationStatus(Conversation.ConversationType.GROUP, groupId, targetStatus, new CompletionCallback() {
        });
    }

    // 是否置顶
    public void setGroupTop(boolean isOn) {
        // Sends the pin state to the server. The switch has already flipped when the user tapped
        // it, so on failure it is set back to !isOn; for example, turning it on and failing leaves
        // it off again.
        GroupApi.setTopSwitch(groupId, isOn, new ApiCallback<PublicGroupSettingModel>(this) {

            @Override
            public void onResponse(boolean success, String msg, PublicGroupSettingModel model) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    ToastHelper.show(getPage(), msg);
                    //失败时恢复开关状态
                    SwitchCompat topSwitch = ((SwitchCompat) viewHelper.findView(R.id.swGroupProfileTop));
                    topSwitch.setChecked(!isOn);
                    return;
                }
                ToastHelper.show(getPage(), "设置成功");
            }
        });
    }

    // 设置滑动布局
    public void setupTabs(boolean type) {
        // Clears both lists, so each call starts from zero tabs; a call happens on every
        // successful load.
        tabTitleList.clear();
        fragments.clear();
        tabLayout = (TabLayout) (viewHelper.findView(R.id.tabLayoutGroupProfileHeight));
        viewPager = (ViewPager2) (viewHelper.findView(R.id.viewPagerGroupProfileHeight));
        // Swiping between pages is disabled, so pages change through tab taps.
        viewPager.setUserInputEnabled(false);
        // With 4 titles, size is 3 without the task tab and 4 with it; the fragments list below
        // grows to the same count.
        int size = tabTitles.length - 1;
        if (type) {
            size = tabTitles.length;
        }
        for (int i = 0; i < size; i++) {
            String title = tabTitles[i];
            tabTitleList.add(title);
        }

        fragments.add(GroupVideoListFragment.newInstance(groupId, ""));
        fragments.add(GroupShoppingFragment.newInstance(groupId, ""));
        fragments.add(GroupCouponFragment.newInstance(groupId, ""));
        if (type) {
            fragments.add(GroupTaskFragment.newInstance(groupId, ""));
        }

        pagerAdapter = new GroupPagerAdapter(fragments, fragmentManager, getLifecycle());
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(pageChangeListener);
        //初始化
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // attach creates one tab per page and calls onConfigureTab for each. The count views are
        // therefore assigned during attach, before applyRoleLayout writes counts into them.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                View view = LayoutInflater.from(getPage()).inflate(R.layout.tab_item_text, null);

                // Positions 0 to 3 each inflate the same custom tab layout and store its text view
                // in the matching count field. Each also hides the badge and starts with a regular
                // 14sp label; the page callback later bolds the selected tab.
                if (position == 0) {
                    videoCountView = (TextView) view.findViewById(R.id.tab_item_textView);

                    TextView newsBadgeView = (TextView) view.findViewById(R.id.tab_item_textView_news);
                    newsBadgeView.setVisibility(View.GONE);
                    videoCountView.setText(tabTitleList.get(position));

                    videoCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    videoCountView.setTypeface(Typeface.DEFAULT);
                    tab.setCustomView(view);
                }

                if (position == 1) {
                    goodsCountView = (TextView) view.findViewById(R.id.tab_item_textView);

                    TextView newsBadgeView = (TextView) view.findViewById(R.id.tab_item_textView_news);
                    newsBadgeView.setVisibility(View.GONE);
                    goodsCountView.setText(tabTitleList.get(position));

                    goodsCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    goodsCountView.setTypeface(Typeface.DEFAULT);
                    tab.setCustomView(view);
                }

                if (position == 2) {
                    couponCountView = (TextView) view.findViewById(R.id.tab_item_textView);

                    TextView newsBadgeView = (TextView) view.findViewById(R.id.tab_item_textView_news);
                    newsBadgeView.setVisibility(View.GONE);
                    couponCountView.setText(tabTitleList.get(position));

                    couponCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    couponCountView.setTypeface(Typeface.DEFAULT);
                    tab.setCustomView(view);
                }

                if (position == 3) {
                    taskCountView = (TextView) view.findViewById(R.id.tab_item_textView);

                    TextView newsBadgeView = (TextView) view.findViewById(R.id.tab_item_textView_news);
                    newsBadgeView.setVisibility(View.GONE);
                    taskCountView.setText(tabTitleList.get(position));

                    taskCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    taskCountView.setTypeface(Typeface.DEFAULT);
                    tab.setCustomView(view);
                }
            }
        });
        tabLayoutMediator.attach();
    }

    /**
     * Bolds the selected page's tab and resets every other tab to regular, all at 14sp, and hides
     * each tab's badge. It relies on every tab having the custom view that onConfigureTab set.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // 选中的 tab 加粗，其余恢复常规字体
            int tabCont = tabLayout.getTabCount();
            for (int i = 0; i < tabCont; i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                View customView = tabAt.getCustomView();
                TextView view = customView.findViewById(R.id.tab_item_textView);
                TextView newsBadgeView = (TextView) customView.findViewById(R.id.tab_item_textView_news);
                newsBadgeView.setVisibility(View.GONE);
                if (tabAt.getPosition() == position) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    view.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    };

    /**
     * Pages are built by createFragment rather than taken from the fragments list; the list only
     * sets the page count.
     */
    private class GroupPagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments;

        public GroupPagerAdapter(List<Fragment> fragments, FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, getLifecycle());
            this.fragments = fragments;
        }

        // 初始化
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets a fresh fragment with groupId and the current leader value. Position
            // 3, the only index above 2, yields the task list, and it exists only when
            // getItemCount is 4.
            if (position == 0) {
                return GroupVideoListFragment.newInstance(groupId, groupInfo.getMy_data().getLeader());
            } else if (position == 1) {
                return GroupShoppingFragment.newInstance(groupId, groupInfo.getMy_data().getLeader());
            } else if (position == 2) {
                return GroupCouponFragment.newInstance(groupId, groupInfo.getMy_data().getLeader());
            } else {
                return GroupTaskFragment.newInstance(groupId, groupInfo.getMy_data().getLeader());
            }
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * First rebuilds the tabs according to the task switch, then lays out for num. Layout 0 shows
     * the store header and the first title bar pushed below the status bar; layout 1 hides the
     * header and shows the second title bar. In both layouts the manage row is shown only to
     * leader "1" or "2".
     */
    public void applyRoleLayout(int num, GroupInfoModel model) {
        if (model.getConfig_switch().getGroup_task_android().equals("1")) {
            setupTabs(true);
        } else {
            setupTabs(false);
        }
        if (num == 0) {
            //状态栏是深色
            StatusBarUtils.setLightStatusBar(this, true);

            //标题栏避开状态栏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.topMargin = getStatusBarHeight(getPage());
            titleBar.setLayoutParams(layoutParams);

            viewHelper.setGone(R.id.lyGroupProfileHeight, false);

            // In layout 0, only leader "1" sees the merchant-info row, and the upgrade row is
            // hidden. In layout 1 the merchant-info row is hidden, and only leader "1" sees the
            // upgrade row.
            if (model.getMy_data().getLeader().equals("1")) {
                viewHelper.setGone(R.id.rlGroupProfileMerchantAuth, false);
            } else {
                viewHelper.setGone(R.id.rlGroupProfileMerchantAuth, true);
            }

            viewHelper.setGone(R.id.rlGroupProfileMerchant, true);
            titleBar.getRightView().setVisibility(View.VISIBLE);
            titleBarSecond.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);

            // Layout 0 writes the counts right away, whereas layout 1 keeps the plain titles set
            // in onConfigureTab.
            videoCountView.setText(tabTitles[0] + " " + model.getGroup_data().getItem_count().getVideo_count());
            goodsCountView.setText(tabTitles[1] + " " + model.getGroup_data().getItem_count().getGoods_count());
            couponCountView.setText(tabTitles[2] + " " + model.getGroup_data().getItem_count().getCoupon_count());
            if (model.getConfig_switch().getGroup_task_android().equals("1")) {
                taskCountView.setText(tabTitles[3] + " " + model.getGroup_data().getItem_count().getTask_count());
            }

            //设置头部视图
            updateHeader(model);

        } else {
            titleBar.setVisibility(View.GONE);
            titleBarSecond.setVisibility(View.VISIBLE);

            viewHelper.setGone(R.id.lyGroupProfileHeight, true);

            //去除个人商家信息提交
            viewHelper.setGone(R.id.rlGroupProfileMerchantAuth, true);
            titleBar.getRightView().setVisibility(View.GONE);

            if (model.getMy_data().getLeader().equals("1")) {
                viewHelper.setGone(R.id.rlGroupProfileMerchant, false);
            } else {
                viewHelper.setGone(R.id.rlGroupProfileMerchant, true);
            }
        }

        //群管理
        if (model.getMy_data().getLeader().equals("1") || model.getMy_data().getLeader().equals("2")) {
            viewHelper.findView(R.id.rlGroupProfileManage).setVisibility(View.VISIBLE);
        } else {
            viewHelper.findView(R.id.rlGroupProfileManage).setVisibility(View.GONE);
        }
    }

    // 网络绑定对应信息
    public void bindGroupInfo(GroupInfoModel info) {
        // Fills the name and notice from the model for both layouts.
        viewHelper.setText(R.id.tvGroupProfileName, info.getGroup_data().getName());
        viewHelper.setText(R.id.tvGroupProfileNotice, info.getGroup_data().getShowNoteStr());

        //显示公告栏
        if (TextUtils.isEmpty(info.getGroup_data().getShowNoteStr())) {
            viewHelper.findView(R.id.rlGroupProfileNotNotice).setVisibility(View.VISIBLE);
            viewHelper.findView(R.id.rlGroupProfileNotice).setVisibility(View.GONE);
        } else {
            viewHelper.findView(R.id.rlGroupProfileNotNotice).setVisibility(View.GONE);
            viewHelper.findView(R.id.rlGroupProfileNotice).setVisibility(View.VISIBLE);
        }
        // Both title bars get the member count, since either may be the visible one; for example,
        // 23 members gives 群聊信息(23).
        titleBar.getCenterView().setText("群聊信息(" + info.getGroup_data().getMember_count() + ")");

        titleBarSecond.getCenterView().setText("群聊信息(" + info.getGroup_data().getMember_count() + ")");
        // Falls back to the user's profile name when no group nickname is set.
        viewHelper.setText(R.id.tvGroupProfileMyName, TextUtils.isEmpty(info.getMy_data().getNickname())
                ? UserProfileManager.getProfile().name : info.getMy_data().getNickname());

        //免打扰开关
        SwitchCompat notNoticeSwitch = (SwitchCompat) viewHelper.findView(R.id.swGroupProfileNoNotice);
        //置顶聊天
        SwitchCompat topSwitch = (SwitchCompat) viewHelper.findView(R.id.swGroupProfileTop);

        // 置顶聊天

        topSwitch.setOnClickListener((v) -> {
            if (topSwitch.isChecked()) {
                setGroupTop(true);
            } else {
                setGroupTop(false);
            }

        });

        // Both switches use click listeners, which fire only on user taps. The setChecked calls in
        // the status callback and below therefore move the switches without sending any request.
        notNoticeSwitch.setOnClickListener((v) -> {
            if (notNoticeSwitch.isChecked()) {
                //开启
                setNotificationStatus(true);

            } else {
                setNotificationStatus(false);
            }
        });

        //获取群聊消息通知状态
        ChatUtil.toggleNotificationStatus(Conversation.ConversationType.GROUP, groupId, new NotifyStatusListener() {
            @Override
            public void onStatusChanged(int status) {
                // Status 1 means do-not-disturb is on; any other value shows the switch off.
                if (status == 1) {
                    notNoticeSwitch.setChecked(true);
                } else {
                    notNoticeSwitch.setChecked(false);
                }
            }
        });

        //设置置顶状态
        if (info.getMy_data().getIs_top().equals("1")) {
            // is_top "1" shows the chat as pinned; any other value shows it unpinned.
            topSwitch.setChecked(true);
        } else {
            topSwitch.setChecked(false);
        }
    }

    //群头部位置相关的内容
    public void updateHeader(GroupInfoModel info) {
        //leader 为 "3" 时隐藏编辑入口
        if (info.getMy_data().getLeader().equals("3")) {
            // Leader "3" also makes the shared header click listener return early.
            titleBar.getRightView().setVisibility(View.GONE);
        } else {
            titleBar.getRightView().setVisibility(View.VISIBLE);
        }

        // Shows the store name, type and address in the header. An empty description shows
        // placeholder text, and the cover and logo load with placeholder drawables.
        viewHelper.setText(R.id.tvGroupProfileHeightName, info.getGroup_data().getStore_name());
        viewHelper.setText(R.id.tvGroupProfileHeightClassification, info.getGroup_data().getStore_type());
        viewHelper.setText(R.id.tvGroupProfileHeightAddress, info.getGroup_data().getStore_addr());
        viewHelper.setText(R.id.tvGroupProfileHeightIntroduce, TextUtils.isEmpty(info.getGroup_data().getDesc())
                ? "这家伙很懒，未设置群聊介绍" : info.getGroup_data().getDesc());
        viewHelper.loadImageWithPlaceholder(R.id.ivGroupProfileHeightBgIocn, info.getGroup_data().getCover(), R.mipmap.group_merchant_bg);
        viewHelper.loadImageWithPlaceholder(R.id.ivGroupProfileHeightHeadIcon, info.getGroup_data().getLogo(), R.mipmap.dft_head);
    }
}
