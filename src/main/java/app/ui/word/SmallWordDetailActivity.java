/*
 * Shows one small-world post in detail, with its author, media, topic labels, comments and like
 * users. onCreate reads the intent extras, initViews wires the bottom bar, share sheet and
 * title-bar menu, and loadWorld fetches the post by smallWordId. A good response is stored in
 * worldItem and passed to bindHeader and then bindWorld, which ends by calling loadComments; that
 * chains into loadLikes, so comments and likes render together and only after the post is bound.
 * Comment input runs through CommentHelper, and sendComment receives each posted comment, adds it
 * to commentView and posts a WordRefreshEvent so a list elsewhere can update. The activity stays
 * registered on EventBus for reply requests until onDestroy, and the voice player is paused on
 * stop and released on destroy.
 */
package app.ui.word;

import app.dialog.WordPickerDialog;
import app.api.ApiRequests;
import app.api.ApiCallback;
import app.adapter.WordListAdapter;
import app.base.BaseActivity;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.ui.comment.CommentInputDialog;
import app.ui.comment.ForwardCommentDialog;
import app.util.AudioPlayer;
import app.util.Consumers;
import app.util.FormatUtils;
import app.util.FriendRouter;
import app.util.ImageLoader;
import cn.fenberel.library.base.support.GsonUtils;
import app.util.MapAppHelper;
import app.util.ToastHelper;
import app.util.UserProfileManager;
import app.util.comment.CommentController;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.component.OkRichTextView;
import app.component.OkTitleBar;
import app.model2.BaseUser;
import app.model2.Comment;
import app.model2.CommentForm;
import app.model2.FollowForm;
import app.model2.LikeUsers;
import app.model2.NewWordComment;
import app.model2.Topic;
import app.model2.WordPublicDialogModel;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.model2.WorldItemWrapper;
import app.model2.event.word.CommentAtEvent;
import app.model2.event.word.WordRefreshEvent;
import app.ui.ActTopicDetail;
import app.ui.mine.MemberCenterActivity;
import app.ui.video.WordOneVideoPlay;
import app.util.view.WorldDetailCommentView;
import app.util.view.WorldForwardView;
import app.util.view.WorldPicView;
import app.util.view.WorldVideoView;
import app.view.AudioRecordView;

import cn.fenberel.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnCommentListener so that CommentController can hand each posted comment back through
 * sendComment.
 */
public class SmallWordDetailActivity extends BaseActivity implements CommentController.OnCommentListener {
    private ImageView shareView;
    private OkTitleBar titleBar;

    private ImageView playView;
    OkRichTextView collectCountView;

    CompoundButton favorCheckBox;

    private RImageView headPicView;
    LottieAnimationView followAnimView;
    ImageView followView;
    private TextView headNameView;
    private ImageView vipView;
    private TextView contentView;
    private WorldPicView picView;
    private WorldVideoView videoView;
    private WorldForwardView forwardView;
    private LinearLayout voiceLayout;
    private AudioRecordView voiceWaveView;

    private AppCompatTextView voiceHintView;

    private TextView textView;
    private RecyclerView labelRecyclerView;
    WorldDetailCommentView commentView;
    private RRelativeLayout rrStartComment;


    /**
     * Raw intent extras; position is later parsed with Integer.valueOf when refresh events are
     * posted, so it must hold a decimal number at that point.
     */
    String position;
    String fromType;
    String smallWordId;
    //是否自动弹出评论输入框
    private String showComment = "0";
    /**
     * Null until loadWorld succeeds; the share and menu handlers check for null, and CommentHelper
     * reads it to build forms and dialogs.
     */
    WorldItem worldItem;
    /**
     * Created only when the bound post carries a voice; setVoicePlaying does nothing while it is
     * null.
     */
    AudioPlayer voicePlayer;
    private void initViews() {
        //底部图标部分
        RelativeLayout rlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        TextView wow = (TextView) findViewById(R.id.wow);
        favorCheckBox = (CompoundButton) findViewById(R.id.item_world_favor);
        RelativeLayout rlPic = (RelativeLayout) findViewById(R.id.rlPic);
        headPicView = (RImageView) findViewById(R.id.ivHeadPic);
        followAnimView = (LottieAnimationView) findViewById(R.id.ivWorldFollowAnimation);
        followView = (ImageView) findViewById(R.id.ivWorldFollow);
        headNameView = (TextView) findViewById(R.id.tvHeadName);
        vipView = (ImageView) findViewById(R.id.ivVip);
        contentView = (TextView) findViewById(R.id.tvContent);
        picView = (WorldPicView) findViewById(R.id.viewWordPic);
        videoView = (WorldVideoView) findViewById(R.id.viewWordVideo);
        forwardView = (WorldForwardView) findViewById(R.id.wordForwardView);
        voiceLayout = (LinearLayout) findViewById(R.id.item_world_voice);
        voiceWaveView = (AudioRecordView) findViewById(R.id.item_world_voice_wave);
        voiceHintView = (AppCompatTextView) findViewById(R.id.item_world_voice_hint);
        textView = (TextView) findViewById(R.id.itemWordText);
        labelRecyclerView = (RecyclerView) findViewById(R.id.labelRecyclerView);
        ImageView friendIconView = (ImageView) findViewById(R.id.ivFriend);
        commentView= (WorldDetailCommentView) findViewById(R.id.wordDetailCommentView);

        rrStartComment = (RRelativeLayout)findViewById(R.id.rlStartComment);
        // Built before the showComment check below so the auto-open path already has a controller
        // to call.
        commentHelper = new CommentHelper();
        commentHelper.setOnCommentListener(this);
        rrStartComment.setOnClickListener(v -> {
            if (commentHelper != null) {
                commentHelper.showInput(false);
            }
        });
        //自动弹出输入框评论
        if (showComment.equals("1")){
            if (commentHelper != null) {
                commentHelper.showInput(false);
            }
        }
        //转发功能
        shareView = (ImageView) findViewById(R.id.item_world_share);
        shareView.setOnClickListener(v -> {
            if(worldItem!=null){
                // Only the FORWARD choice from the sheet is handled here; other platforms are left
                // to ShareHelper.
                ShareHelper.showForwardSheet(getPage(), worldItem, (share, platform) -> {
                    if (platform == ShareAction.Platform.FORWARD){
                        if (commentHelper != null) {
                            // The keep flag is true when the post is itself a forward or belongs
                            // to the signed-in user; it reaches the dialog through
                            // createCommentView.
                            if (worldItem.isForward || worldItem.user.id().equals(UserProfileManager.getUserId())) {
                                commentHelper.showInput(true);
                            }else{
                                commentHelper.showInput(false);
                            }
                        }
                    }
                });
            }else{
                // Tapping share before loadWorld finishes only shows a loading toast.
                ToastUtils.show(getPage(),"数据加载中……");
            }

        });
        //右上角菜单
        titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        titleBar.getRightView().setOnClickListener(v -> {
            if (worldItem == null) {
                return;
            }
            //判断是自己的小世界么
            if (worldItem.user.id().equals(UserProfileManager.getUserId())) {
                //设置可见状态
                String extraTitle = "";
                String statusTitle;
                if (worldItem.status == 1) {
                    statusTitle = "";
                } else {
                    statusTitle = "";
                }
                if (worldItem.status == 2) {
                    statusTitle = "";
                } else {
                    extraTitle = "";
                }

                String state[];
                // Three entries when extraTitle is empty, four otherwise.
                if (TextUtils.isEmpty(extraTitle)) {
                    state = new String[]{statusTitle, "", ""};
                } else {
                    state = new String[]{statusTitle, extraTitle, "", ""};
                }


                List<WordPublicDialogModel> datas = new ArrayList<>();

                for (int j = 0; j < state.length; j++) {
                    WordPublicDialogModel model = new WordPublicDialogModel();
                    // Each entry's id is its index as a string, so the third entry gets "2"; the
                    // picker listener receives entries with these ids.
                    model.setId(j + "");
                    model.setTitle(state[j]);
                    datas.add(model);
                }

                // The selection is handled by WordPrivacyMenuListener, which is given this
                // activity.
                new WordPickerDialog(getPage(), datas, new WordPrivacyMenuListener(SmallWordDetailActivity.this)).show();
                //其他人的小世界
            } else {
                //是否好友
                String state[] = {};
                // A friend's post gets three menu entries and a non-friend's gets four.
                if (worldItem.user.ifFriend == 1) {
                    state = new String[]{"", "", ""};
                } else {
                    state = new String[]{"", "", "", ""};
                }

                List<WordPublicDialogModel> datas = new ArrayList<>();
                for (int j = 0; j < state.length; j++) {
                    WordPublicDialogModel model = new WordPublicDialogModel();
                    model.setId(j + "");
                    if (state[j].equals("")) {
                        model.setContetnt("不看此用户发布的小世界");
                    }

                    if (state[j].equals("")) {
                        model.setContetnt("如果此内容有问题，请向我们举报");
                    }
                    model.setTitle(state[j]);
                    datas.add(model);
                }
                // The selection is handled by WordMoreActionListener, again given this activity.
                new WordPickerDialog(getPage(), datas, new WordMoreActionListener(SmallWordDetailActivity.this)).show();
            }
        });

        playView = (ImageView) findViewById(R.id.ivWorldPlay);
        // The play icon starts in its default state; setVoicePlaying and the player listener swap
        // it later.
        playView.setBackgroundResource(R.mipmap.voice_icon_play_default);

        collectCountView = (OkRichTextView) findViewById(R.id.item_world_collect_count);
            }

    public void loadComments() {
        // The loading dialog is updated here and updated again with null on comment failure or
        // inside loadLikes.
        getPageDelegate().updateLoadingDialog("", true);
        ApiRequests.loadNewWordComments( smallWordId, "", 1, 0, new ApiCallback<List<NewWordComment>>(null) {

            @Override
            public void onResponse(boolean success, String info, List<NewWordComment> content) {

                if (success) {
                    // On success the comment list is passed on, so commentView is filled only
                    // after like users also return.
                    loadLikes( content);
                } else {
                    getPageDelegate().updateLoadingDialog(null, true);
                    // A failed comment load hides the whole comment area and skips loading likes.
                    commentView.setVisibility(View.GONE);
                }
            }
        });
        }

    public void loadWorld() {
        WorldForm item = new WorldForm();
        item.id = smallWordId;
        ApiRequests.loadWorldDetail(item, new ApiCallback<WorldItem>(getContext()) {
            @Override
            public void onResponse(int code, String info, WorldItem data) {
                // Only a 200 code with a non-null body binds the page; anything else shows the
                // server's info and closes the activity.
                if (code == 200 && data != null) {
                    // Stored before binding because click handlers set up in bindHeader and
                    // bindWorld read worldItem.
                    worldItem = data;
                    bindHeader(data);
                    bindWorld(data);
                    return;
                }
                ToastUtils.show(getPage(), info);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can arrive and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_word_detail);
        // These keys must match those written by start and startWithComment.
        position = getIntent().getStringExtra("postion");
        smallWordId = getIntent().getStringExtra("smallWordId");
        fromType = getIntent().getStringExtra("fromType");

        showComment = getIntent().getStringExtra("isShowComment");
        if(TextUtils.isEmpty(showComment)){
            showComment = "0";
        }
        // initPage runs before the views are found, and loadWorld runs last so its callback finds
        // every view ready.
        initPage(true);
        initViews();
        loadWorld();
    }



    /**
     * Page set-up before the views are found: the status bar turns translucent (as on
     * OtherFriendActivity) when translucent is true.
     */
    void initPage(boolean translucent) {
        setTranslucentStatus(translucent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Playback is paused before the player is released.
        setVoicePlaying(false);
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentAtEvent event){

        // Only REFRESH_AT events open a reply; other codes are ignored.
        if(event.code == CommentAtEvent.REFRESH_AT){

            if(commentHelper!=null){
                NewWordComment newWordComment = event.newWordComment;
                // Builds a reply target from the event's comment; its id fills commentId,
                // commentPid and indexId, and Integer.valueOf needs that id to be numeric.
                Comment comment = new Comment();
                BaseUser user = new BaseUser();
                user.id = newWordComment.user_id;
                user.name = newWordComment.nickname;
                comment.worldId = smallWordId;
                comment.commentId = newWordComment.id;
                comment.commentPid = newWordComment.id;
                comment.indexId = Integer.valueOf(newWordComment.id);
                comment.user = user;
                commentHelper.showReplyInput(false,comment);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //App在后台时，暂停语音播放
        setVoicePlaying(false);
    }

    /**
     * Plays only once the player reports it is prepared, otherwise shows a download toast and
     * leaves the icon unchanged; pausing also resets the icon.
     */
    void setVoicePlaying(boolean playing) {
        if (voicePlayer == null) {
            return;
        }
        if (playing) {
            if (!voicePlayer.isPrepared()) {
                getPageDelegate().showToast("正在下载语音，请稍等...");
                return;
            }


            playView.setBackgroundResource(R.mipmap.voice_icon_play_selected);
            voicePlayer.play();
        } else {
            playView.setBackgroundResource(R.mipmap.voice_icon_play_default);
            voicePlayer.pause();
        }
    }


    /**
     * Leaves out isShowComment, so onCreate falls back to "0" and the input box does not open by
     * itself.
     */
    public static void start(Context context, String pos, String formType, String smallWordId) {
        Intent intent = new Intent(context, SmallWordDetailActivity.class);
        intent.putExtra("postion", pos);
        intent.putExtra("fromType", formType);
        intent.putExtra("smallWordId", smallWordId);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus isShowComment, where "1" opens the comment input as soon as the views
     * are set up.
     */
    public static void startWithComment(Context context, String pos, String formType, String smallWordId,String isShowComment) {
        Intent intent = new Intent(context, SmallWordDetailActivity.class);
        intent.putExtra("postion", pos);
        intent.putExtra("fromType", formType);
        intent.putExtra("smallWordId", smallWordId);
        intent.putExtra("isShowComment", isShowComment);
        context.startActivity(intent);
    }

    CommentHelper commentHelper;
    /**
     * Fills the author row: avatar, name, VIP badge, the date and address line, and a follow
     * button.
     */
    public void bindHeader(WorldItem world) {
        ImageLoader.loadImageWithCache(headPicView,
                                       world.user.head,
                                       R.mipmap.dft_head);
        headNameView.setText(world.user.name);
        ImageLoader.loadImageWithCache(vipView, world.user.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0, R.mipmap.dft_head);

        // The line reads the date, four spaces, then the address; with no address it is just the
        // date.
        StringBuffer dateBuffer = new StringBuffer();
        dateBuffer.append(world.getDate());
        if (!TextUtils.isEmpty(world.address)) {
            dateBuffer.append("    ");
            //定位
            dateBuffer.append(world.address);
            // Tapping opens Amap when installed, else Baidu Map, else shows a toast and opens the
            // app market.
            contentView.setOnClickListener((v) -> {
                if (MapAppHelper.isPackageInstalled(getPage(), MapAppHelper.amapPackage)) {
                    MapAppHelper.openAmap(getPage(), world.address);
                } else if (MapAppHelper.isPackageInstalled(getPage(), MapAppHelper.baiduPackage)) {
                    MapAppHelper.openBaiduMap(getPage(), world.address);
                }else {
                    ToastHelper.show(getPage(),"您还未安装地图软件");
                    MapAppHelper.openAppMarket(getPage());
                }
            });
        } else {
            // Clears any listener from an earlier bind so a post without an address is not
            // clickable.
            contentView.setOnClickListener(null);

        }
        contentView.setText(dateBuffer);

        headPicView.setOnClickListener((v) -> FriendRouter.openFriendPage(getPage(), world.user().id()));
        vipView.setOnClickListener((v) -> {
            Intent intent = new Intent(getPage(), MemberCenterActivity.class);
            getPage().startActivity(intent);
        });

        // The follow button shows only on other users' posts that are not followed yet (ifFollow
        // not 1).
        if (!world.user.id().equals(UserProfileManager.getUserId()) && world.user.ifFollow != 1) {
            followView.setVisibility(View.VISIBLE);
            followView.setOnClickListener(v -> {
                //关注用户
                BaseUser user = world.user();
                int resetFollow = user.ifFollow;
                // Toggles between 0 and 1, so ifFollow 0 sends 1; both the old and new values go
                // to AttentionResponseCallback.
                int newFollow = 1 - resetFollow;
                FollowForm form = new FollowForm().setUser(user.id(), newFollow);
                Activity activity = (Activity) followView.getContext();

                ApiRequests.relationApi(form, new AttentionResponseCallback(this, getPage(), activity, user, resetFollow, newFollow));
            });
        } else {
            followView.setVisibility(View.GONE);
        }

    }

    //修改小世界可见状态
    public void setWordStatus(Activity context, WorldItem world, int status) {
        // isFinished ties the callback to the passed activity so a closed page does not handle the
        // response.
        ApiRequests.updateWorldStatus(status, world.id(), new ApiCallback(getPage()) {
            @Override
            public boolean isFinished() {
                return context.isFinishing();
            }

            @Override
            public void onResponse(boolean success, String info, Object data) {
                if (context.isFinishing()) {
                    return;
                }
                if (!success) {
                    ToastUtils.show(getPage(), info);
                    return;
                }
                ToastUtils.show(getPage(), "");
                // The local status changes only after the server reports success.
                worldItem.status = status;
            }
        });
    }


    @Override
    public void sendComment(Comment comment) {
        // A null comment shows a toast and nothing is added.
        if (comment == null) {
            ToastUtils.show(getPage(), "");
            return;
        }
        final NewWordComment newWordComment = new NewWordComment();
        // For a forward the displayed author comes from the signed-in user's profile, with zero
        // likes, and is_friend is taken from the post's author.
        if (comment.isForward == 1) {
            newWordComment.count_good = "0";
            newWordComment.if_good = "0";
            newWordComment.is_friend = String.valueOf(worldItem.user.ifFriend);
            if (UserProfileManager.getProfile().isVip()) {
                newWordComment.vip = "1";
            } else {
                newWordComment.vip = "0";
            }
            newWordComment.user_id = UserProfileManager.getProfile().userId;
            newWordComment.avatar = UserProfileManager.getProfile().head;
            newWordComment.nickname = UserProfileManager.getProfile().name;
            newWordComment.time_create = comment.dateCreate;
        }else {
            newWordComment.count_good = String.valueOf(comment.countLike);
            newWordComment.if_good = String.valueOf(comment.ifLike);
            newWordComment.is_friend = String.valueOf(comment.user.ifFriend);
            if (comment.user.isVip()) {
                newWordComment.vip = "1";
            } else {
                newWordComment.vip = "0";
            }
            newWordComment.user_id = comment.user.id();
            newWordComment.avatar = comment.user.head;
            newWordComment.nickname = comment.user.name;
            newWordComment.time_create = comment.time_create_format;
        }

        newWordComment.content = comment.content;
        newWordComment.id = comment.id();
        if (comment.user2 != null) {
            NewWordComment.AtUserBean bean = new NewWordComment.AtUserBean();
            bean.nickname = comment.user2.name;
            bean.id = comment.user2.id();
            newWordComment.at_user = bean;
        }

        // is_author is "1" when the commenter is the post's author, so for example the author
        // replying on their own post gets "1".
        if (newWordComment.user_id.equals(worldItem.user.id())) {
            newWordComment.is_author = "1";
        } else {
            newWordComment.is_author = "0";
        }

        // The new comment is shown at once, then the refresh event carries position and fromType
        // so the list can update.
        commentView.addComment(newWordComment);
        EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_COMMINT, Integer.valueOf(position), fromType));

    }
    /**
     * Both overrides read worldItem, so they work only once loadWorld has stored a post.
     */
    private class CommentHelper extends CommentController {
        public CommentHelper() {
            super(SmallWordDetailActivity.this);
        }

        @Override
        protected CommentForm buildCommentForm() {
            CommentForm form = new CommentForm();
            form.worldId = worldItem.id();
            return form;
        }

        @Override
        protected CommentInputDialog createCommentView(boolean keep) {
            ForwardCommentDialog dialog = new ForwardCommentDialog(worldItem);
            // The keep flag comes from showInput, true for forwards and own posts as chosen in the
            // share handler.
            dialog.setKeep(keep);
            return dialog;
        }
    }

    /**
     * Binds the post body; each call ends with loadComments, so rebinding also reloads comments
     * and likes.
     */
    public void bindWorld(WorldItem world) {
        //设置点赞数据
        favorCheckBox.setChecked(world.ifFavor == 1);
        // A zero count shows empty text; any other count goes through FormatUtils.formatCount.
        if (world.countFavor == 0) {
            collectCountView.setText("");
        } else {
            collectCountView.setText(FormatUtils.formatCount(world.countFavor)+ "");
        }
        //点赞功能
        favorCheckBox.setOnClickListener(v -> {
            // Toggles between 0 and 1 from the bound world's current ifFavor; video posts use the
            // video form and others the world form.
            int newFavor = 1 - world.ifFavor;
            WorldItemWrapper wrapper = new WorldItemWrapper(world);

            FollowForm form = wrapper.isVideo() ? new FollowForm().setVideo(world.id(), newFavor) : new FollowForm().setWorld(world.id(), newFavor);
            ApiRequests.collectionApi(form, new FavorResponseCallback(this, getPage(), world, newFavor));
        });


        WorldItemWrapper wrapper = new WorldItemWrapper(world);
        // Labels show only when the topics string is non-empty and its parsed list has at least
        // one topic.
        if (!TextUtils.isEmpty(wrapper.topics())&&wrapper.getTopic()!=null&&wrapper.getTopic().size()>0) {
            labelRecyclerView.setVisibility(View.VISIBLE);
            labelRecyclerView.setAdapter(new ClickItemAdapter<Topic>(R.layout.item_word_labe) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, Topic data) {
                    // Each label shows as "# " plus the topic name and opens that topic's detail
                    // page when tapped.
                    holder.setText(R.id.tvLabe, "# " + data.name);
                    holder.findView(R.id.tvLabe).setOnClickListener(v -> {
                        ActTopicDetail.newIntent(getPage(), data).start();
                    });
                }
            });
            ItemAdapter.bindItems(labelRecyclerView, wrapper.getTopic());
        } else {
            labelRecyclerView.setVisibility(View.GONE);
        }
        // A forward hides this post's own voice, picture and video and shows the forward comment,
        // if any, above the forwarded content.
        if (world.isForward) {
            //转发
            forwardView.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            picView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            textView.setVisibility(TextUtils.isEmpty(world.forwardComment) ? View.GONE : View.VISIBLE);
            textView.setText(world.forwardComment);
            forwardView.bind(world.forwardInfo, null, fromType);

        } else {

            forwardView.setVisibility(View.GONE);
            forwardView.setVisibility(View.GONE);
            //语音
            Consumers.acceptWith(wrapper.voice(), voice -> {
                if (voice == null) {
                    voiceLayout.setVisibility(View.GONE);
                } else {
                    voiceLayout.setVisibility(View.VISIBLE);
                }
                if (voice == null) {
                    return;
                }
                voiceHintView.setText(voice.duration + "");
                // Tapping the voice row flips between play and pause based on the player's current
                // state.
                voiceLayout.setOnClickListener(v -> {
                    if (voicePlayer != null) {
                        setVoicePlaying(!voicePlayer.isPlaying());
                    }
                });
                // The listener drives the wave and hint: at position 0 the wave is reset, on
                // completion the hint shows total seconds (15000 ms gives 15) and the icon resets,
                // otherwise the hint shows remaining seconds.
                voicePlayer = AudioPlayer.create(voice.link, (p) -> {
                    if (p.getCurrentPosition() > 0) {
                        voiceWaveView.setVol(p.getProgress());

                        if (p.isCompleted()) {
                            voiceHintView.setText(p.getDuration() / 1000 + "");
                            playView.setBackgroundResource(R.mipmap.voice_icon_play_default);
                        } else {
                            voiceHintView.setText(p.getRemainingSeconds() + "");
                        }
                    } else {
                        voiceWaveView.setVol(0);
                    }
                });
            });


            //图片或视频
            textView.setText(wrapper.getContent());
            textView.setVisibility(TextUtils.isEmpty(wrapper.getContent()) ? View.GONE : View.VISIBLE);

            // Media views are touched only when the post has a video or images; a video hides the
            // picture grid.
            if (!wrapper.hasNoVideoOrImage()) {

                picView.setVisibility(wrapper.hasVideo() ? View.GONE : View.VISIBLE);
                videoView.setVisibility(wrapper.hasVideo() ? View.VISIBLE : View.GONE);
                if (wrapper.hasVideo()) {
                    videoView.bind(wrapper, () -> {
                        List<WorldItem> worldItems = new ArrayList<>();
                        worldItems.add(worldItem);
                        // The player page receives a one-item list serialized with GsonUtils and
                        // starts at position 0.
                        ActivityIntent videoIntent = WordOneVideoPlay.newIntent(getPage(), GsonUtils.toJson(worldItems), worldItems.size() + "", "1", "0", "");
                        videoIntent.putInt("position", 0);
                        videoIntent.start();

                    });
                } else {
                    picView.setData(wrapper);
                }
            }
        }

        // Chains the comment load after binding, so comments always follow the current post.
        loadComments();
    }

    /**
     * Renders comments together with like users; both lists may be null when their request
     * returned nothing.
     */
    public void loadLikes( final  List<NewWordComment> commentList){

        ApiRequests.loadLikeUsers(smallWordId, "1", 1, 0, new ApiCallback<List<LikeUsers>>(null) {

            @Override
            public void onResponse(boolean success, String info, List<LikeUsers> content) {
                // The loading dialog is updated before either branch, so it is handled whether
                // likes load or fail.
                getPageDelegate().updateLoadingDialog(null, true);
                if (success) {
                    // The comment area hides only when both lists are null; a single non-null list
                    // is enough to show it.
                    if(content==null&&commentList==null){
                        commentView.setVisibility(View.GONE);
                    }else{
                        commentView.setVisibility(View.VISIBLE);
                        WorldItemWrapper worldItemWrapper = new WorldItemWrapper(worldItem);
                        commentView.setData(getPageDelegate(), smallWordId,worldItemWrapper,commentList,content, () -> {
                            // The refresh callback posts an event only when the page was opened
                            // from the world list type.
                            if(fromType.equals(WordListAdapter.TYPE_WORLD)) {
                                EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_COMMINT, Integer.valueOf(position), fromType));
                            }
                        });
                    }

                } else {
                    // When likes fail, comments still show without likes if there is at least one;
                    // otherwise the area keeps its current visibility.
                    if(commentList!=null&&commentList.size()>0){
                        commentView.setVisibility(View.VISIBLE);
                        WorldItemWrapper worldItemWrapper = new WorldItemWrapper(worldItem);
                        commentView.setData(getPageDelegate(), smallWordId,worldItemWrapper,commentList,null, () -> {
                            if(fromType.equals(WordListAdapter.TYPE_WORLD)) {
                                EventBus.getDefault().post(new WordRefreshEvent(WordRefreshEvent.WORD_COMMINT, Integer.valueOf(position), fromType));
                            }
                        });
                    }

                }
            }
        });
    }

}
