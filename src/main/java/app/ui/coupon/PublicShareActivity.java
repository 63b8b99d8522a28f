/*
 * Lets the user pick one or more chats and passes the share content from the launching Intent to
 * PublicShareDialog for sending. In single mode (mode 1), tapping a recent chat or a popup search
 * hit replaces selectedModels with that one entry and opens the dialog at once. In multi mode
 * (mode 2), taps toggle entries in selectedModels, capped at 10, and the title-bar button opens
 * the dialog. selectedModels is the shared state: the chat list and the multi-mode search rows
 * draw their checkboxes from it through isSelected, SelectedAdapter shows it as an avatar strip,
 * and a PublicShareEvent can replace it whole. Keyword search runs in a popup for single mode and
 * inline for multi mode; each path waits 500 ms after typing stops, calls
 * StoreCouponApi.searchFriendsAndGroups and highlights the keyword in the hits.
 */
package app.ui.coupon;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ActivityApiCallback;
import app.api.ApiCallback;
import app.api.GroupApi;
import app.api.StoreCouponApi;
import app.base.BaseActivity;
import app.component.ClearEditText;
import app.component.OkTitleBar;
import app.dialog.PublicShareDialog;
import app.model2.ChatSession;
import app.model2.coupon.PublicShareModel;
import app.model2.coupon.PublicShareSerchModel;
import app.model2.event.coupon.PublicShareEvent;
import app.util.ClickThrottle;
import app.util.FormatUtils;
import app.util.KeyboardUtils;
import app.util.PopupHelper;
import app.util.SimpleTextWatcher;
import app.util.share.ShareContent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import com.ruffian.library.widget.RTextView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicShareActivity extends BaseActivity {

	/**
	 * ChatListAdapter's bind code reads this field, so each change is followed by
	 * notifyDataSetChanged to redraw the checkbox column.
	 */
	private int mode = 1;//定义分享模式：单选(1) or 多选(2)

	/**
	 * Current share targets. They are cleared on each mode switch, replaced by one entry on a
	 * single-mode tap, toggled in multi mode through SelectedAdapter.toggleSelection, and handed
	 * to PublicShareDialog and PublicShareContactActivity.
	 */
	private List<PublicShareModel> selectedModels = new ArrayList<>();
	/**
	 * Holds the single-mode search popup built once in initSingleSearchPopup;
	 * showSingleChoicePopup drops it below storeTopLayout.
	 */
	private PopupHelper popupHelper;
	private TextView chooseGroupText;

	private final static String SHARE_MODEL = "share_model";

	/**
	 * Content to share, read from the Intent in onCreate; when it is null the activity finishes
	 * without building any views.
	 */
	private ShareContent shareModel;

	private ChatListAdapter chatAdapter;
	private RecyclerView chatRecycler;
	private RecyclerView selectedRecycler;
	public SelectedAdapter selectedAdapter;

	private TextView centerTitleView;
	private TextView leftButton;
	private RTextView rightButton;

	private RelativeLayout noDataLayout;
	private LinearLayout singleChoiceLayout;
	private LinearLayout multipleChoiceLayout;
	private RelativeLayout storeTopLayout;

	private OkTitleBar titleBar;

	/**
	 * Set in onCreate and returned by getInstance; this class does not clear it in onDestroy.
	 */
	public static PublicShareActivity instance;
	
	/**
	 * Looks up the title bar, the chat list, the selected-avatar strip and both search UIs, then
	 * wires their listeners. The two title-bar buttons and chooseGroupText change their captions
	 * together with mode, so a change to one mode transition must be mirrored in the other.
	 */
	private void initViews() {
		titleBar = (OkTitleBar)findViewById(R.id.okTitleBar);
		rightButton = (RTextView)findViewById(R.id.tvTitleRight);
		rightButton.setOnClickListener(v -> {
			// The keyboard is hidden before the throttle check, so even a throttled tap dismisses
			// it.
			KeyboardUtils.hideSoftInput(getPage());
			if (!ClickThrottle.isClickAllowed())
				return;
			// The first press switches from single to multi mode with an empty selection; later
			// presses in multi mode try to send.
			if (mode == 1) {
				mode = 2;
				selectedModels.clear();
				rightButton.setText("确定");
				leftButton.setText("取消");
				multipleChoiceLayout.setVisibility(View.VISIBLE);
				singleChoiceLayout.setVisibility(View.GONE);
				chooseGroupText.setText("从通讯录选择");
				centerTitleView.setText("选择多个群聊");
				// Both lists are rebound: ChatListAdapter shows checkboxes only when mode is 2,
				// and the avatar strip must reflect the cleared selection.
				chatAdapter.notifyDataSetChanged();
				selectedAdapter.notifyDataSetChanged();
			} else {
				// The dialog opens only with at least one target; otherwise a toast asks the user
				// to pick a chat.
				if(selectedModels!=null&&selectedModels.size()>0){
					PublicShareDialog publicShareDialog = new PublicShareDialog(getPage(), selectedModels,mode,shareModel,new PublicShareActivityListener(this));
					publicShareDialog.show();
				}else {
					ToastUtils.show(getContext(),"请选择需要分享的聊天");
				}
			}
		});
		centerTitleView = titleBar.getCenterView();
		leftButton = titleBar.getLeftView();

		leftButton = titleBar.getLeftView();
		leftButton.setOnClickListener(v -> {
			KeyboardUtils.hideSoftInput(getPage());
			// In single mode the left button closes the screen; in multi mode it undoes everything
			// the right button's switch did, restoring the initial single-mode state.
			if(mode==1){
				finish();
			}else {
				mode = 1;
				selectedModels.clear();
				rightButton.setText("多选");
				leftButton.setText("关闭");
				chooseGroupText.setText("分享到群聊");
				centerTitleView.setText("选择一个聊天");
				chatAdapter.notifyDataSetChanged();
				selectedAdapter.notifyDataSetChanged();
				multipleChoiceLayout.setVisibility(View.GONE);
				singleChoiceLayout.setVisibility(View.VISIBLE);
				// Clearing the multi search text fires its watcher, which after the 500 ms wait
				// hides the inline results and shows the common status layout again.
				multiSearchEdit.setText("");
			}
		});


		singleChoiceLayout = (LinearLayout)findViewById(R.id.lyPublicShareSingleChoice);
		singleChoiceLayout.setOnClickListener(v -> {
			showSingleChoicePopup();
		});

		RelativeLayout shareSerchLayout = (RelativeLayout)findViewById(R.id.rlPublicShareSerch);

		chooseGroupText = (TextView)findViewById(R.id.tvPublicShareChooseGroup);
		chooseGroupText.setText("分享到群聊");
		// In multi mode this opens the contact picker with the current selection; in single mode
		// it opens the group picker with the share content.
		chooseGroupText.setOnClickListener(v -> {
			if(mode==2){
				PublicShareContactActivity.start(getContext(),selectedModels);
			}else {
				PublicShareGroupActivity.launch(getContext(), 1,shareModel);
			}

		});
		chatRecycler = (RecyclerView)findViewById(R.id.publicRecyclerView);
		noDataLayout = (RelativeLayout)findViewById(R.id.rlNoData);
		chatAdapter = new ChatListAdapter();
		chatRecycler.setAdapter(chatAdapter);
		selectedRecycler = (RecyclerView)findViewById(R.id.publicMoreRecyclerView);
		selectedAdapter = new SelectedAdapter();
		selectedRecycler.setAdapter(selectedAdapter);
		// The cast assumes the layout gave this RecyclerView a LinearLayoutManager; it is made
		// horizontal so the selected avatars sit in one row.
		LinearLayoutManager layoutManager = (LinearLayoutManager)selectedRecycler.getLayoutManager();
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		multipleChoiceLayout = (LinearLayout)findViewById(R.id.lyPublicShareMultipleChoice);
		// The screen starts in single mode, so only the single-choice bar is visible.
		multipleChoiceLayout.setVisibility(View.GONE);
		singleChoiceLayout.setVisibility(View.VISIBLE);
		storeTopLayout = (RelativeLayout)findViewById(R.id.rlStoreTop);
		// Both search UIs are built here, so their view fields are set before any search callback
		// or mode switch uses them.
		initSingleSearchPopup();
		initMultiSearchView();
	}

	/**
	 * Runs on the main thread because it touches views. For SET_SHARE_DATA it replaces the
	 * selection with the event's list and refreshes the send count and both lists.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PublicShareEvent event){
		if(PublicShareEvent.SET_SHARE_DATA==event.code){
			selectedModels.clear();
			selectedModels.addAll( event.publicShareModels);
			updateSendCount();
			// Rebinding with the adapter's own item list makes every row run onBindItem again
			// against the new selection.
			List<ChatSession> chatSessions =chatAdapter.getItems();
			ItemAdapter.bindItems(chatRecycler,chatSessions);
			selectedAdapter.notifyDataSetChanged();
		}
	}

	public static PublicShareActivity getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// A failed or mistyped extra is caught and leaves shareModel null, which takes the
		// early-exit branch below.
		try {
			shareModel = (ShareContent)getIntent().getSerializableExtra(SHARE_MODEL);
		}catch (Exception e){
			e.printStackTrace();
		}
		if(shareModel==null){
			// super.onCreate still has to run before finish, because Android rejects an Activity
			// whose onCreate returns without calling it. The early return skips the layout,
			// EventBus registration and the chat-list load.
			super.onCreate(savedInstanceState);
			getPageDelegate().showToast("请设置需要分享的内容");
			finish();
			return;
		}

		super.onCreate(savedInstanceState);
		// Asks the window to show the soft keyboard when the screen opens.
		getPage().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		setContentView(R.layout.activity_public_share);
		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		instance = this;
		// initViews must run before loadChatList, whose callback writes to chatRecycler and
		// noDataLayout.
		initViews();
		loadChatList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Shows the selection size on the right button; for example, three targets give 发送(3).
	 */
	private void updateSendCount() {
		rightButton.setText("发送(" + String.valueOf(selectedModels.size()) + ")");
	}

	/**
	 * Fetches recent chats. On failure or a null list, the recycler is hidden and the no-data
	 * layout shown; otherwise the sessions are bound to chatAdapter.
	 */
	public void loadChatList() {
		GroupApi.getChatList(new ApiCallback<List<ChatSession>>(this) {
			@Override
			public void onResponse(boolean success, String msg, List<ChatSession> model) {
				if (!success) {
					//获取聊天列表失败
					chatRecycler.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				} else {
					if (model != null) {
						ItemAdapter.bindItems(chatRecycler, model);
						chatRecycler.setVisibility(View.VISIBLE);
						noDataLayout.setVisibility(View.GONE);
					} else {
						chatRecycler.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	private ClearEditText singleSearchEdit;
	private NestedScrollView singleSearchScroll;
	private LinearLayout popContactLayout;
	private RecyclerView popContactRecycler;
	private TextView popContactMore;
	private LinearLayout popGroupLayout;
	private RecyclerView popGroupRecycler;
	private LinearLayout popTaskOpenLayout;
	/**
	 * Full contact hit list for the popup. It is kept when a search returns more than 3 users, so
	 * the more toggle can switch between the first 3 entries and all of them.
	 */
	private List<PublicShareSerchModel.UserListBean> singleContactUsers = new ArrayList<>();
	/**
	 * True while the popup shows all contact hits; an empty keyword resets it.
	 */
	private boolean singleContactExpanded;
	private RelativeLayout popNoResultLayout;
	private TextView popNoResultText;

	/**
	 * Inflates the single-mode search popup once and wires it. Keyword edits feed the delayed
	 * search, the contact more toggle expands or collapses the hit list, and both the cancel text
	 * and the task-open area clear the keyword and dismiss the popup.
	 */
	public void initSingleSearchPopup() {
		View popView = LayoutInflater.from(this).inflate(R.layout.pot_coupon_serch, null);
		popupHelper = new PopupHelper(popView);

		singleSearchEdit = (ClearEditText)popView.findViewById(R.id.etPopSigleSerch);

		singleSearchScroll = (NestedScrollView)popView.findViewById(R.id.lypopSigleSerch);
		popContactLayout = (LinearLayout)popView.findViewById(R.id.lyPopContact);
		popContactRecycler = (RecyclerView)popView.findViewById(R.id.lyPopContactRecyclerView);
		popContactRecycler.setAdapter(new SingleUserSearchAdapter());
		popContactMore = (TextView)popView.findViewById(R.id.lyPopContactMore);
		popContactMore.setOnClickListener(v -> {
			// Collapsing shows the first 3 entries of singleContactUsers. searchSingle fills that
			// list only when there are more than 3 hits, which is also when it makes this toggle
			// visible.
			if (singleContactExpanded) {
				singleContactExpanded = false;
				popContactMore.setText("更多联系人");
				Drawable drawable = getResources().getDrawable(R.mipmap.search_icon_more1);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				popContactMore.setCompoundDrawables(null, null, drawable, null);
				ItemAdapter.bindItems(popContactRecycler, singleContactUsers.subList(0, 3));
			} else {
				singleContactExpanded = true;
				popContactMore.setText("收起");
				Drawable drawable = getResources().getDrawable(R.mipmap.search_icon_more2);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				popContactMore.setCompoundDrawables(null, null, drawable, null);
				ItemAdapter.bindItems(popContactRecycler, singleContactUsers);
			}
		});

		popGroupLayout = (LinearLayout)popView.findViewById(R.id.lyPopGroup);
		popGroupRecycler = (RecyclerView)popView.findViewById(R.id.lyPopGroupRecyclerView);
		popGroupRecycler.setAdapter(new SingleGroupSearchAdapter());

		popTaskOpenLayout = (LinearLayout)popView.findViewById(R.id.lyPopTaskOpen);
		popTaskOpenLayout = (LinearLayout)popView.findViewById(R.id.lyPopTaskOpen);
		popTaskOpenLayout.setOnClickListener(v -> {
			// Clearing the text runs the watcher, so the delayed search later resets the popup to
			// its empty state.
			singleSearchEdit.setText("");
			KeyboardUtils.hideSoftInput(getPage());
			popupHelper.dismissPopup();
		});
		TextView cancelRightView = (TextView)popView.findViewById(R.id.tvCancer);
		cancelRightView.setOnClickListener(v -> {
			singleSearchEdit.setText("");
			KeyboardUtils.hideSoftInput(getPage());
			popupHelper.dismissPopup();
		});
		// After 200 ms on the view's message queue, the edit takes focus and asks the input method
		// to show the keyboard for it.
		singleSearchEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				singleSearchEdit.requestFocus();
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(singleSearchEdit, 0);
			}
		}, 200);

		singleSearchEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// The text is trimmed, so spaces alone count as an empty keyword and reset the
				// popup instead of searching.
				String keyword = s.toString().trim();
				scheduleSingleSearch(keyword, 500);
			}
		});


		popNoResultLayout = (RelativeLayout)popView.findViewById(R.id.rlPopNoResult);
		popNoResultText = (TextView)popView.findViewById(R.id.tvPopNoResult);

	}

	private EditText multiSearchEdit;

	private LinearLayout multiSearchLayout;
	private LinearLayout commonStatusLayout;

	private LinearLayout multiSearchResultLayout;
	private LinearLayout multiContactLayout;
	private RecyclerView multiContactRecycler;
	private TextView multiContactMore;
	private LinearLayout multiGroupLayout;
	private RecyclerView multiGroupRecycler;
	private RelativeLayout multiNoResultLayout;
	private TextView multiNoResultText;


	/**
	 * Full inline contact hit list for multi mode; it plays the same role for the inline more
	 * toggle as singleContactUsers does for the popup.
	 */
	private List<PublicShareSerchModel.UserListBean> multiContactUsers = new ArrayList<>();
	private boolean multiContactExpanded;

	/**
	 * Binds the inline multi-mode search views from the activity layout. It wires the same delay
	 * and more-toggle logic as the popup, but against multiKeyword and the multi* views.
	 */
	public void initMultiSearchView() {
		multiSearchResultLayout = (LinearLayout)findViewById(R.id.lyMutiplieSerchResult);
		multiContactLayout = (LinearLayout)findViewById(R.id.lyMutiplieContact);
		multiContactRecycler = (RecyclerView)findViewById(R.id.lyMutiplieContactRecyclerView);
		multiContactMore = (TextView)findViewById(R.id.lyMutiplieContactMore);
		multiGroupLayout = (LinearLayout)findViewById(R.id.lyMutiplieGroup);
		multiGroupRecycler = (RecyclerView)findViewById(R.id.lyMutiplieGroupRecyclerView);
		multiNoResultLayout = (RelativeLayout)findViewById(R.id.rlMutiplieNoResult);
		multiNoResultText = (TextView)findViewById(R.id.tvMutiplieNoResult);

		multiContactRecycler.setAdapter(new MultiUserSearchAdapter());
		multiGroupRecycler.setAdapter(new MultiGroupSearchAdapter());
		multiContactMore.setOnClickListener(v -> {
			if (multiContactExpanded) {
				multiContactExpanded = false;
				multiContactMore.setText("更多联系人");
				Drawable drawable = getResources().getDrawable(R.mipmap.search_icon_more1);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				multiContactMore.setCompoundDrawables(null, null, drawable, null);
				ItemAdapter.bindItems(multiContactRecycler, multiContactUsers.subList(0, 3));
			} else {
				multiContactExpanded = true;
				multiContactMore.setText("收起");
				Drawable drawable = getResources().getDrawable(R.mipmap.search_icon_more2);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				multiContactMore.setCompoundDrawables(null, null, drawable, null);
				ItemAdapter.bindItems(multiContactRecycler, multiContactUsers);
			}
		});

		multiSearchEdit = (EditText)findViewById(R.id.EtMutiplieSerch);
		commonStatusLayout = (LinearLayout)findViewById(R.id.lyCommonStatus);
		multiSearchLayout = (LinearLayout)findViewById(R.id.lyMutiplieSerch);

		multiSearchEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				multiSearchEdit.requestFocus();
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(singleSearchEdit, 0);
			}
		}, 200);

		multiSearchEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed like the popup keyword, so blank input resets the inline search rather
				// than querying.
				String keyword = s.toString().trim();
				scheduleMultiSearch(keyword, 500);
			}
		});


	}


	/**
	 * Shows the search popup anchored under storeTopLayout.
	 */
	public void showSingleChoicePopup() {
		popupHelper.showAsDropDown(storeTopLayout);
	}

	/**
	 * Launch entry point; the content travels as the SHARE_MODEL extra, which onCreate reads back
	 * with getSerializableExtra.
	 */
	public static void start(Context context,  ShareContent shareModel) {
		Intent intent = new Intent(context, PublicShareActivity.class);
		intent.putExtra(SHARE_MODEL,shareModel);
		context.startActivity(intent);
	}

	/**
	 * Membership uses List.indexOf and thus PublicShareModel.equals; callers build a fresh model
	 * for each row, so matching depends on how equals compares those fields.
	 */
	public boolean isSelected(PublicShareModel model) {
		return selectedModels != null && selectedModels.size() > 0 && selectedModels.indexOf(model) >= 0;
	}


	Handler singleSearchHandler;
	protected String singleKeyword;

	/**
	 * Delays popup searches until typing pauses. A positive delay cancels any pending message,
	 * stores the keyword and posts message 0 after the delay; when that fires, handleMessage
	 * re-enters with delay 0 and the latest stored keyword. Example: typing a at 0 ms and ab at
	 * 300 ms cancels the first post, and one search for ab runs at 800 ms. With delay 0, an empty
	 * keyword resets the popup and anything else calls searchSingle.
	 */
	void scheduleSingleSearch(String singleKeyword, long delay) {
		if (singleSearchHandler != null) {
			// Removing the pending message first means each keystroke restarts the wait.
			singleSearchHandler.removeMessages(0);
		}
		this.singleKeyword = singleKeyword;
		if (delay > 0) {
			if (singleSearchHandler == null) {
				// Created lazily on the main looper, so the delayed callback touches views on the
				// UI thread.
				singleSearchHandler = new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						scheduleSingleSearch(PublicShareActivity.this.singleKeyword, 0);
					}
				};
			} else if (singleSearchHandler.hasMessages(0)) {
				return;
			}
			singleSearchHandler.sendEmptyMessageDelayed(0, delay);
		} else {
			// Empty keyword: both result lists are cleared, the contact, group and no-result views
			// are hidden, the task-open area is shown and the contact list collapses.
			if (TextUtils.isEmpty(singleKeyword)) {
				ItemAdapter.bindItems(popContactRecycler, null);
				ItemAdapter.bindItems(popGroupRecycler, null);
				popGroupLayout.setVisibility(View.GONE);
				popContactLayout.setVisibility(View.GONE);
				popNoResultLayout.setVisibility(View.GONE);
				popTaskOpenLayout.setVisibility(View.VISIBLE);
				singleContactExpanded = false;
				popContactMore.setText("更多联系人");
			} else {
				searchSingle(true);
			}
		}
	}

	Handler multiSearchHandler;
	protected String multiKeyword;

	/**
	 * Same delay scheme as scheduleSingleSearch, using multiSearchHandler and multiKeyword; with
	 * delay 0 it either resets the inline search or calls searchMulti.
	 */
	void scheduleMultiSearch(String multiKeyword, long delay) {
		if (multiSearchHandler != null) {
			multiSearchHandler.removeMessages(0);
		}
		this.multiKeyword = multiKeyword;
		if (delay > 0) {
			if (multiSearchHandler == null) {
				multiSearchHandler = new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						scheduleMultiSearch(PublicShareActivity.this.multiKeyword, 0);
					}
				};
			} else if (multiSearchHandler.hasMessages(0)) {
				return;
			}
			multiSearchHandler.sendEmptyMessageDelayed(0, delay);
		} else {
			// An empty keyword also hides the whole inline search block and brings back
			// commonStatusLayout.
			if (TextUtils.isEmpty(multiKeyword)) {
				ItemAdapter.bindItems(multiContactRecycler, null);
				ItemAdapter.bindItems(multiGroupRecycler, null);
				multiGroupLayout.setVisibility(View.GONE);
				multiContactLayout.setVisibility(View.GONE);
				multiNoResultLayout.setVisibility(View.GONE);
				multiContactExpanded = false;
				multiContactMore.setText("更多联系人");
				multiSearchLayout.setVisibility(View.GONE);
				commonStatusLayout.setVisibility(View.VISIBLE);
				multiSearchResultLayout.setVisibility(View.GONE);
			} else {
				searchMulti(true);
			}
		}
	}

	/**
	 * Queries friends and groups matching singleKeyword, showing a loading indicator until the
	 * reply. A non-200 code shows msg as a toast, but a non-null model is still rendered. With no
	 * users and no groups, the scroll area gives way to a no-result message; otherwise up to 3
	 * contacts are bound, with the more toggle when there are more, along with all groups.
	 */
	void searchSingle(boolean clear) {
		getPageDelegate().showLoading("");
		StoreCouponApi.searchFriendsAndGroups(singleKeyword, new ActivityApiCallback<PublicShareSerchModel>() {
			@Override
			public void onResponse(int responseCode, String msg, PublicShareSerchModel serchModel) {
				// Passing null hides the loading view that was started with an empty message.
				getPageDelegate().showLoading(null);
				if (responseCode != 200) {
					ToastUtils.show(PublicShareActivity.this.getContext(), msg);
				}
				if (serchModel != null) {
					if(serchModel.getUser_list().isEmpty()&&serchModel.getGroup_list().isEmpty()){
						singleSearchScroll.setVisibility(View.GONE);
						popNoResultLayout.setVisibility(View.VISIBLE);
						// The prefix 没有搜索到“ is 6 characters and the suffix ”相关的 is 4, so the span
						// from 6 to length minus 4 covers exactly the keyword. For abc, the text
						// is 13 characters long and the span runs from 6 to 9.
						SpannableString spannableString = new SpannableString("没有搜索到“"+singleKeyword+"”相关的");
						spannableString.setSpan( new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6,spannableString.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						popNoResultText.setText(spannableString);
					}else {
						popNoResultLayout.setVisibility(View.GONE);
						singleSearchScroll.setVisibility(View.VISIBLE);
						if (serchModel.getUser_list() != null&&serchModel.getUser_list().size()>0) {
							popContactLayout.setVisibility(View.VISIBLE);
							if (serchModel.getUser_list().size() > 3) {
								popContactMore.setVisibility(View.VISIBLE);
								// Kept for the more toggle, which swaps between the first 3
								// entries and all of them.
								singleContactUsers = serchModel.getUser_list();
								ItemAdapter.bindItems(popContactRecycler, singleContactUsers.subList(0, 3));
							} else {
								ItemAdapter.bindItems(popContactRecycler, serchModel.getUser_list());
								popContactMore.setVisibility(View.GONE);
							}
						} else {
							popContactLayout.setVisibility(View.GONE);
							ItemAdapter.bindItems(popContactRecycler, null);
						}
						if (serchModel.getGroup_list() != null&&serchModel.getGroup_list().size()>0) {
							popGroupLayout.setVisibility(View.VISIBLE);
							ItemAdapter.bindItems(popGroupRecycler, serchModel.getGroup_list());
						} else {
							ItemAdapter.bindItems(popGroupRecycler, null);
							popGroupLayout.setVisibility(View.GONE);
						}
					}

				}
			}
		});
	}

	/**
	 * Same flow as searchSingle, but for multiKeyword and the inline views.
	 */
	void searchMulti(boolean clear) {
		getPageDelegate().showLoading("");
		StoreCouponApi.searchFriendsAndGroups(multiKeyword, new ActivityApiCallback<PublicShareSerchModel>() {
			@Override
			public void onResponse(int responseCode, String msg, PublicShareSerchModel serchModel) {
				getPageDelegate().showLoading(null);
				if (responseCode != 200) {
					ToastUtils.show(PublicShareActivity.this.getContext(), msg);
				}
				if (serchModel != null) {
					// Any non-null reply swaps the common status layout for the search block, even
					// when the result is empty.
					multiSearchLayout.setVisibility(View.VISIBLE);
					commonStatusLayout.setVisibility(View.GONE);
					if(serchModel.getUser_list().isEmpty()&&serchModel.getGroup_list().isEmpty()){
						multiSearchResultLayout.setVisibility(View.GONE);
						multiNoResultLayout.setVisibility(View.VISIBLE);
						SpannableString spannableString = new SpannableString("没有搜索到“"+multiKeyword+"”相关的");
						// Same span arithmetic as the popup: 6 characters before the keyword and 4
						// after it.
						spannableString.setSpan( new ForegroundColorSpan(Color.parseColor("#26D4D0")), 6,spannableString.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						multiNoResultText.setText(spannableString);
					}else {
						multiNoResultLayout.setVisibility(View.GONE);
						multiSearchResultLayout.setVisibility(View.VISIBLE);
						if (serchModel.getUser_list() != null&&serchModel.getUser_list().size()>0) {
							multiContactLayout.setVisibility(View.VISIBLE);
							if (serchModel.getUser_list().size() > 3) {
								multiContactMore.setVisibility(View.VISIBLE);
								multiContactUsers = serchModel.getUser_list();
								ItemAdapter.bindItems(multiContactRecycler, multiContactUsers.subList(0, 3));
							} else {
								ItemAdapter.bindItems(multiContactRecycler, serchModel.getUser_list());
								multiContactMore.setVisibility(View.GONE);
							}
						} else {
							multiContactLayout.setVisibility(View.GONE);
							ItemAdapter.bindItems(multiContactRecycler, null);
						}
						if (serchModel.getGroup_list() != null&&serchModel.getGroup_list().size()>0) {
							Log.i("shareDebug结果是",serchModel.getGroup_list().toString());
							multiGroupLayout.setVisibility(View.VISIBLE);
							ItemAdapter.bindItems(multiGroupRecycler, serchModel.getGroup_list());
						} else {
							ItemAdapter.bindItems(multiGroupRecycler, null);
							multiGroupLayout.setVisibility(View.GONE);
						}
					}

				}
			}
		});
	}

	/**
	 * Rows for recent chat sessions. In multi mode, each bind rebuilds a PublicShareModel from the
	 * session to decide the checkbox. A click builds the same kind of model and either shares at
	 * once (mode 1) or toggles it in the selection (mode 2).
	 */
	private class ChatListAdapter extends ClickItemAdapter<ChatSession> {
		ChatListAdapter() {
			super(R.layout.item_share_public);
		}

		@Override
		public void onBindItem(ItemViewHolder holder, int position, ChatSession chat) {
			holder.itemView.setOnClickListener(this);
			holder.setGone(R.id.ivPublicShareSelect, true);
			holder.loadImageWithPlaceholder(R.id.ivPublicSharePic, chat.toUserInfo.avatar, R.mipmap.dft_head);
			holder.setText(R.id.tvPublicShareName, chat.toUserInfo.getShowUserName());
			if (chat.channelTypeOf(Conversation.ConversationType.GROUP)) {
				// Group rows show a member count only when it is non-zero, for example (12人).
				if (chat.toUserInfo.member_count != 0) {
					holder.setGone(R.id.ivPublicShareNumber, false);
					holder.setText(R.id.ivPublicShareNumber, "(" + chat.toUserInfo.member_count + "人)");
				} else {
					holder.setGone(R.id.ivPublicShareNumber, true);
				}
			} else {
				holder.setGone(R.id.ivPublicShareNumber, true);
			}


			// Mode 1 hides the checkbox; mode 2 shows it, on or off according to isSelected.
			if (mode == 1) {
				holder.setGone(R.id.ivPublicShareSelect, true);
			} else {
				holder.setGone(R.id.ivPublicShareSelect, false);
				// Built from the same session fields as in onItemClick, so the checkbox reflects
				// whether that entry was added.
				PublicShareModel model = new PublicShareModel();
				model.setChatId(String.valueOf(chat.toUserId));
				model.setChatName(chat.toUserInfo.getShowUserName());
				model.setChatPic(chat.toUserInfo.avatar);
				if (chat.channelTypeOf(Conversation.ConversationType.GROUP)) {
					model.setChatType("2");
				} else {
					model.setChatType("1");
				}
				if (isSelected(model)) {
					holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
				} else {
					holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
				}
			}
		}

		@Override
		public void onItemClick(View v, ItemViewHolder holder, int position) {
			ChatSession chat = getItem(position);
			PublicShareModel model = new PublicShareModel();
			model.setChatId(String.valueOf(chat.toUserId));
			model.setChatName(chat.toUserInfo.getShowUserName());
			model.setChatPic(chat.toUserInfo.avatar);
			// Here the type is decided by the PRIVATE check: private chats get 1 and every other
			// type gets 2.
			if (chat.channelTypeOf(Conversation.ConversationType.PRIVATE)) {
				model.setChatType("1");
			} else {
				model.setChatType("2");
			}
			// Single mode replaces the selection with this chat and opens the dialog with an empty
			// callback.
			if (mode == 1) {
				selectedModels.clear();
				selectedModels.add(model);
				PublicShareDialog publicShareDialog = new PublicShareDialog(getPage(), selectedModels, mode, shareModel, new PublicShareDialog.ShareDialogCallback() {
				});
				publicShareDialog.show();
			} else {
				// toggleSelection returns false both when the chat was removed and when the
				// 10-entry cap refused it, so the checkbox is drawn off in both cases.
				if (selectedAdapter.toggleSelection(model)) {
					holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
				} else {
					holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
				}
				// The button caption switches from 多选 to the running count once the first toggle
				// happens.
				updateSendCount();
			}
		}
	}

	/**
	 * Horizontal strip of selected avatars, built over selectedModels. toggleSelection is where
	 * multi-mode taps add or remove picks, using targeted insert and remove notifications instead
	 * of a full refresh.
	 */
	private class SelectedAdapter extends ItemAdapter<PublicShareModel> {
		SelectedAdapter() {
			super(R.layout.item_public_share_more_iv, selectedModels);
		}

		@Override
		public void onBindItem(ItemViewHolder holder, int position, PublicShareModel share) {
			holder.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, share.getChatPic(), R.mipmap.dft_head);
		}

		public boolean toggleSelection(PublicShareModel share) {
			Log.i("shareDebugshuju", share.toString());
			Log.i("shareDebugshuju12", selectedModels.toString());
			// An existing entry is removed and its index announced as removed, and the method
			// returns false.
			int index = selectedModels.indexOf(share);
			if (index >= 0) {
				selectedModels.remove(index);
				super.notifyItemRemoved(index);
				return false;
			} else {
				// With 10 picks already chosen, a new pick is refused with a toast and false is
				// returned.
				if (selectedModels.size() == 10) {
					getPageDelegate().showToast("一次最多可分享10个群");
					return false;
				}
				// Appended at the end. For example, with 4 entries the new one lands at index 4,
				// that single item is announced as inserted, and the strip scrolls to it.
				selectedModels.add(selectedModels.size(), share);
				super.notifyItemRangeInserted(selectedModels.size() - 1, 1);
				selectedRecycler.scrollToPosition(selectedModels.size() - 1);
			}
			return true;
		}
	}

	/**
	 * Contact hits in the popup. Each row shows the display name with singleKeyword highlighted
	 * and, under it, a secondary line chosen from the contact's fields; a click shares to that
	 * contact alone as type 1.
	 */
	public class SingleUserSearchAdapter extends ClickItemAdapter<PublicShareSerchModel.UserListBean> {

		SingleUserSearchAdapter() {
			super(R.layout.item_coupon_share_serch);
		}

		@Override
		public void onBindItem(ItemViewHolder holder, int position, PublicShareSerchModel.UserListBean contact) {
			holder.itemView.setOnClickListener(this);
			holder.loadImageWithPlaceholder(R.id.ivCouponSerchPic, contact.getPic(), R.mipmap.dft_head);
			holder.setText(R.id.tvPublicShareName, highlightText("",contact.getShowName()));
			holder.setGone(R.id.ivPublicShareNumber, true);
			holder.setGone(R.id.tvSearchPublicShareName, true);
            // With a note present, the secondary line tries nickname, then mobile, then uid;
            // without one it starts at mobile. highlightText returns null only for a null field,
            // so the chain moves past null fields only, and when every tried field is null the
            // line stays hidden by the setGone above.
            if(!FormatUtils.isEmpty(contact.getNote())){
				SpannableString spannableName = highlightText("昵称：",contact.getNickname());
				if(spannableName==null){
					spannableName =highlightText("手机号：",contact.getMobile());
					if(spannableName==null){
						spannableName =highlightText("示例号：",contact.getUid());
						if(spannableName==null){
							return;
						}else {
							holder.setGone(R.id.tvSearchPublicShareName, false);
							holder.setText(R.id.tvSearchPublicShareName, spannableName);
						}
					}else {
						holder.setGone(R.id.tvSearchPublicShareName, false);
						holder.setText(R.id.tvSearchPublicShareName, spannableName);
					}
				}else {
					holder.setGone(R.id.tvSearchPublicShareName, false);
					holder.setText(R.id.tvSearchPublicShareName, spannableName);
				}
			}else {
				SpannableString spannableName = highlightText("手机号：",contact.getMobile());
				if(spannableName==null){
					spannableName =highlightText("示例号：",contact.getUid());
					if(spannableName==null){
						return;
					}else {
						holder.setGone(R.id.tvSearchPublicShareName, false);
						holder.setText(R.id.tvSearchPublicShareName, spannableName);
					}
				}else {
					holder.setGone(R.id.tvSearchPublicShareName, false);
					holder.setText(R.id.tvSearchPublicShareName, spannableName);
				}
			}
		}

		/**
		 * Prepends start to haystack and colours the first occurrence of singleKeyword, shifting
		 * the index by the prefix length. Example: start 昵称： (3 characters), haystack Tomabc,
		 * keyword abc: indexOf gives 3, shifted to 6, so characters 6 to 9 of 昵称：Tomabc are
		 * coloured. If the keyword is not found or haystack is empty, the plain haystack comes
		 * back without the prefix; a null haystack yields null.
		 */
		private SpannableString highlightText(String start,String haystack) {
			if(haystack!=null){
				int index;
				if (TextUtils.isEmpty(haystack)) {
					index = -1;
				} else {
					index = haystack.indexOf(singleKeyword);//记录要高亮字段数据在原始数据中的位置
				}
				if (index >= 0) {
					String newString = start + haystack;
					index = index + start.length();
					SpannableString allTextSS = new SpannableString(newString);
					allTextSS.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), index, index + singleKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					return allTextSS;
				} else {
					return new SpannableString(haystack);
				}
			}else {
				return null;
			}

		}

		@Override
		public void onItemClick(View v, ItemViewHolder holder, int position) {
			// The chat id comes from the contact's getTo value with type 1, and the selection is
			// replaced by this one contact before the dialog opens.
			PublicShareSerchModel.UserListBean contact = getItem(position);
			PublicShareModel model = new PublicShareModel();
			model.setChatId(String.valueOf(contact.getTo()));
			model.setChatName(contact.getShowName());
			model.setChatPic(contact.getPic());
			model.setChatType("1");
			selectedModels.clear();
			selectedModels.add(model);
			PublicShareDialog publicShareDialog = new PublicShareDialog(getPage(), selectedModels, mode, shareModel, new PublicShareDialog.ShareDialogCallback() {
			});
			publicShareDialog.show();
		}
	}


	/**
	 * Group hits in the popup: the name is highlighted against singleKeyword, the member count is
	 * shown, and a click shares to that group alone as type 2.
	 */
	public class SingleGroupSearchAdapter extends ClickItemAdapter<PublicShareSerchModel.GroupListBean> {

		SingleGroupSearchAdapter() {
			super(R.layout.item_coupon_share_serch);
		}

		@Override
		public void onBindItem(ItemViewHolder holder, int position, PublicShareSerchModel.GroupListBean chat) {
			holder.loadImageWithPlaceholder(R.id.ivCouponSerchPic, chat.getAvatar(), R.mipmap.dft_head);
			holder.setText(R.id.tvPublicShareName, highlightText("",chat.getName()));
			holder.setText(R.id.ivPublicShareNumber, "(" + chat.getMember_count() + "人)");
			holder.setGone(R.id.tvSearchPublicShareName, true);
			holder.itemView.setOnClickListener(this);

		}

		/**
		 * Same highlighting rules as the popup contact helper, also keyed on singleKeyword.
		 */
		private SpannableString highlightText(String start,String haystack) {
			if(haystack!=null){
				int index;
				if (TextUtils.isEmpty(haystack)) {
					index = -1;
				} else {
					index = haystack.indexOf(singleKeyword);//记录要高亮字段数据在原始数据中的位置
				}
				if (index >= 0) {
					String newString = start + haystack;
					index = index + start.length();
					SpannableString allTextSS = new SpannableString(newString);
					allTextSS.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), index, index + singleKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					return allTextSS;
				} else {
					return new SpannableString(haystack);
				}
			}else {
				return null;
			}

		}

		@Override
		public void onItemClick(View v, ItemViewHolder holder, int position) {
			PublicShareSerchModel.GroupListBean chat = getItem(position);
			PublicShareModel model = new PublicShareModel();
			model.setChatId(String.valueOf(chat.getId()));
			model.setChatName(chat.getName());
			model.setChatPic(chat.getAvatar());
			model.setChatType("2");
			// As with a popup contact, the selection holds only this group when the dialog opens.
			selectedModels.clear();
			selectedModels.add(model);
			PublicShareDialog publicShareDialog = new PublicShareDialog(getPage(), selectedModels, mode, shareModel, new PublicShareDialog.ShareDialogCallback() {
			});
			publicShareDialog.show();
		}
	}


	/**
	 * Inline contact hits in multi mode, highlighted against multiKeyword, with a checkbox drawn
	 * from isSelected; a click toggles the contact in the selection.
	 */
	public class MultiUserSearchAdapter extends ClickItemAdapter<PublicShareSerchModel.UserListBean> {

		MultiUserSearchAdapter() {
			super(R.layout.item_coupon_share_serch);
		}

		@Override
		public void onBindItem(ItemViewHolder holder, int position, PublicShareSerchModel.UserListBean contact) {
			holder.itemView.setOnClickListener(this);
			holder.loadImageWithPlaceholder(R.id.ivCouponSerchPic, contact.getPic(), R.mipmap.dft_head);
			holder.setText(R.id.tvPublicShareName, highlightText("",contact.getShowName()));
			holder.setGone(R.id.ivPublicShareNumber, true);

			holder.setGone(R.id.tvSearchPublicShareName, true);
			holder.setGone(R.id.ivPublicShareSelect, false);
			PublicShareModel model = new PublicShareModel();
			model.setChatId(String.valueOf(contact.getTo()));
			model.setChatName(contact.getShowName());
			model.setChatPic(contact.getPic());
			model.setChatType("2");
			if (isSelected(model)) {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
			} else {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
			}

			// The secondary line follows the popup contact rows' rule: a later field is tried only
			// when the earlier one is null.
			if(!FormatUtils.isEmpty(contact.getNote())){
				SpannableString spannableName = highlightText("昵称：",contact.getNickname());
				if(spannableName==null){
					spannableName =highlightText("手机号：",contact.getMobile());
					if(spannableName==null){
						spannableName =highlightText("示例号：",contact.getMobile());
						if(spannableName==null){
							return;
						}else {
							holder.setGone(R.id.tvSearchPublicShareName, false);
							holder.setText(R.id.tvSearchPublicShareName, spannableName);
						}
					}else {
						holder.setGone(R.id.tvSearchPublicShareName, false);
						holder.setText(R.id.tvSearchPublicShareName, spannableName);
					}
				}else {
					holder.setGone(R.id.tvSearchPublicShareName, false);
					holder.setText(R.id.tvSearchPublicShareName, spannableName);
				}
			}else {
				SpannableString spannableName = highlightText("手机号：",contact.getMobile());
				if(spannableName==null){
					spannableName =highlightText("示例号：",contact.getMobile());
					if(spannableName==null){
						return;
					}else {
						holder.setGone(R.id.tvSearchPublicShareName, false);
						holder.setText(R.id.tvSearchPublicShareName, spannableName);
					}
				}else {
					holder.setGone(R.id.tvSearchPublicShareName, false);
					holder.setText(R.id.tvSearchPublicShareName, spannableName);
				}
			}
		}

		/**
		 * Highlights against multiKeyword; otherwise it follows the same rules as the popup
		 * helpers, including dropping the prefix when there is no match.
		 */
		private SpannableString highlightText(String start,String haystack) {
			if(haystack!=null){
				int index;
				if (TextUtils.isEmpty(haystack)) {
					index = -1;
				} else {
					index = haystack.indexOf(multiKeyword);//记录要高亮字段数据在原始数据中的位置
				}
				if (index >= 0) {
					String newString = start + haystack;
					index = index + start.length();
					SpannableString allTextSS = new SpannableString(newString);
					allTextSS.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), index, index + multiKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					return allTextSS;
				} else {
					return new SpannableString(haystack);
				}
			}else {
				return null;
			}

		}


		@Override
		public void onItemClick(View v, ItemViewHolder holder, int position) {
			PublicShareSerchModel.UserListBean contact = getItem(position);
			PublicShareModel model = new PublicShareModel();
			model.setChatId(String.valueOf(contact.getTo()));
			model.setChatName(contact.getShowName());
			model.setChatPic(contact.getPic());
			model.setChatType("1");
			// After the toggle, the send count is refreshed and the search text cleared, which
			// after the 500 ms wait hides the inline results. The chat list is rebound so its
			// checkboxes pick up the change, and the keyboard is hidden.
			if (selectedAdapter.toggleSelection(model)) {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
			} else {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
			}
			updateSendCount();
			multiSearchEdit.setText("");
			List<ChatSession> chatSessions =chatAdapter.getItems();
			ItemAdapter.bindItems(chatRecycler,chatSessions);
			KeyboardUtils.hideSoftInput(getPage());

		}
	}


	/**
	 * Inline group hits in multi mode, with a checkbox; a click toggles the group as type 2
	 * through toggleSelection.
	 */
	public class MultiGroupSearchAdapter extends ClickItemAdapter<PublicShareSerchModel.GroupListBean> {

		MultiGroupSearchAdapter() {
			super(R.layout.item_coupon_share_serch);
		}

		@Override
		public void onBindItem(ItemViewHolder holder, int position, PublicShareSerchModel.GroupListBean chat) {
			holder.loadImageWithPlaceholder(R.id.ivCouponSerchPic, chat.getAvatar(), R.mipmap.dft_head);
			holder.setText(R.id.tvPublicShareName, highlightText("",chat.getName()));
			holder.setText(R.id.ivPublicShareNumber, "(" + chat.getMember_count() + "人)");
			holder.setGone(R.id.tvSearchPublicShareName, true);
			holder.setGone(R.id.ivPublicShareSelect, false);
			// Built from the same group fields as onItemClick, so the checkbox reflects whether
			// this group is already picked.
			PublicShareModel model = new PublicShareModel();
			model.setChatId(String.valueOf(chat.getId()));
			model.setChatName(chat.getName());
			model.setChatPic(chat.getAvatar());
			model.setChatType("2");
			if (isSelected(model)) {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
			} else {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
			}
			holder.itemView.setOnClickListener(this);

		}

		private SpannableString highlightText(String start,String haystack) {
			if(haystack!=null){
				int index;
				if (TextUtils.isEmpty(haystack)) {
					index = -1;
				} else {
					index = haystack.indexOf(multiKeyword);//记录要高亮字段数据在原始数据中的位置
				}
				if (index >= 0) {
					String newString = start + haystack;
					index = index + start.length();
					SpannableString allTextSS = new SpannableString(newString);
					allTextSS.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), index, index + multiKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					return allTextSS;
				} else {
					return new SpannableString(haystack);
				}
			}else {
				return null;
			}

		}

		@Override
		public void onItemClick(View v, ItemViewHolder holder, int position) {
			PublicShareSerchModel.GroupListBean chat = getItem(position);
			PublicShareModel model = new PublicShareModel();
			model.setChatId(String.valueOf(chat.getId()));
			model.setChatName(chat.getName());
			model.setChatPic(chat.getAvatar());
			model.setChatType("2");
			// Same follow-up as a contact pick: the count is refreshed, the search cleared, the
			// chat list rebound and the keyboard hidden.
			if (selectedAdapter.toggleSelection(model)) {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_on);
			} else {
				holder.loadImage(R.id.ivPublicShareSelect, R.mipmap.checkbox_off);
			}
			updateSendCount();
			multiSearchEdit.setText("");
			List<ChatSession> chatSessions =chatAdapter.getItems();
			ItemAdapter.bindItems(chatRecycler,chatSessions);
			KeyboardUtils.hideSoftInput(getPage());
		}
	}
}
