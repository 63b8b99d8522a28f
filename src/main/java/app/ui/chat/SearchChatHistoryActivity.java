/*
 * Searches the text messages of one group conversation and lists the hits with each sender's
 * avatar, nickname and send time. onCreate reads groupId from the intent, builds the views and
 * loads the group's members once into members. Typing schedules searchHistory 200 ms later, and it
 * queries RongIMClient for matching group messages only when members is not empty. Hits pass
 * through fillSenderInfo, which stores each sender's avatar and nickname on the message, and
 * SearchResultAdapter reads them back and highlights the keyword. Tapping a hit opens
 * GroupSearchChatActivity at that message.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.ClearEditText;
import app.model2.GroupMemberModel;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.aliyun.video.common.utils.DateTimeUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class SearchChatHistoryActivity extends BaseActivity {

    private ClearEditText searchInput;
    private TextView cancelView;
    private RecyclerView resultList;
    private SearchResultAdapter adapter;

    private String groupId;

    /**
     * Filled only by loadGroupMembers; searchHistory treats an empty list as no results and makes
     * no query.
     */
    private List<GroupMemberModel> members=new ArrayList<>();

    private LinearLayout emptyLayout;

    private TextView emptyText;

    private void initViews() {

        searchInput = (ClearEditText) findViewById(R.id.search_chat_search_input);

         cancelView = (TextView) findViewById(R.id.search_chat_list_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resultList = (RecyclerView) findViewById(R.id.search_chat_with_nickname_list);

        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchInput, 0);
            }
        }, 200);

        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString().trim();
                // Each change posts its own delayed search and earlier posts are not removed, so
                // every edit runs searchHistory with the text it had at that moment.
                searchDelayed(txt, 200);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }
        });
        adapter=new SearchResultAdapter();
        resultList.setAdapter(adapter);
        emptyLayout = (LinearLayout) findViewById(R.id.lySearch);
        emptyText = (TextView) findViewById(R.id.tvSearch);


    }



    public void loadGroupMembers(){
        getPageDelegate().showLoading("");
        // Results are appended with addAll; onCreate calls this once, so members holds one copy of
        // the list.
        GroupApi.getGroupMembers(groupId, "1", 999999, 0, new ApiCallback<List<GroupMemberModel>>(this) {


            @Override
            public void onResponse(boolean success, String message, List<GroupMemberModel> response) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                if(response!=null&&response.size()>0){
                    members.addAll(response);
                }else{
                    // A null or empty member list is treated as a missing group: a toast is shown
                    // and the screen closes.
                    ToastHelper.show(getPage(),"群不存在");
                    finish();
                }

            }


        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chat_historty);
      groupId =getIntent().getStringExtra("groupId");
      initViews();
       loadGroupMembers();

    }

    public void searchHistory(final String keyword) {
        // An empty keyword binds an empty list and hides the no-results view instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            List<Message> messageList = new ArrayList();
            ItemAdapter.bindItems(resultList, messageList);
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        if(members!=null&&members.size()>0) {
            // The query covers only this group conversation; onError does nothing, so earlier
            // results stay on screen.
            RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, groupId, keyword,  200000, 0L, new RongIMClient.ResultCallback<List<Message>>() {


                @Override
                public void onSuccess(List<Message> messages) {
                    if (messages != null && messages.size() > 0) {
                        TextMessage textMessage = (TextMessage) messages.get(0).getContent();
                        emptyLayout.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        // Set before binding so rows bound for this result highlight the current
                        // keyword.
                        adapter.setKeyword(keyword);

                        // fillSenderInfo must run before binding, because the adapter reads the
                        // avatar from extra and the nickname from objectName.
                        ItemAdapter.bindItems(resultList, fillSenderInfo(messages));

                    } else {
                        String txt = "没有找到“" + keyword + "”相关结果";
                        SpannableString spanString = highlightKeyword(txt, keyword);
                        emptyText.setText(spanString);
                        emptyLayout.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else{
            // Without members no query is made and the no-results message is shown.
            emptyLayout.setVisibility(View.VISIBLE);
            SpannableString spanString = highlightKeyword("没有找到“" + keyword + "”相关结果", keyword);
            emptyText.setText(spanString);
            resultList.setVisibility(View.GONE);
        }






    }


    /**
     * Puts groupId under the key onCreate reads back.
     */
    public static void start(Context context,String groupId ) {
        Intent starter = new Intent(context, SearchChatHistoryActivity.class);
        starter.putExtra("groupId",groupId);
        context.startActivity(starter);
    }

    /**
     * Runs searchHistory through the input view's postDelayed after delay milliseconds, on the
     * main thread.
     */
    void searchDelayed(final String str, long delay) {

        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchHistory(str);
            }
        }, delay);
    }

    /**
     * Colors only the first occurrence of key. For txt "hello world" and key "wor", indexOf gives
     * 6 and the span covers 6 to 9. Returns null when txt is null or empty or does not contain
     * key, and a TextView given null shows no text.
     */
    private SpannableString highlightKeyword(String txt, String key) {
        if (txt == null) return null;
        int i = TextUtils.isEmpty(txt) ? -1 : txt.indexOf(key);
        if (i < 0)
            return null;

        SpannableString spannableString = new SpannableString(txt);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")),
                i,
                i + key.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    private class SearchResultAdapter extends ClickItemAdapter<Message> {

        /**
         * Keyword of the latest search that found messages, used to highlight each row.
         */
        private String keyword;

        SearchResultAdapter() {
            super(R.layout.item_chat_search);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, Message item) {

            TextView tvText=holder.findView(R.id.chat_serch_text);
            TextMessage textMessage = (TextMessage) item.getContent();
            // The cast assumes every hit carries a TextMessage; extra and objectName were set by
            // fillSenderInfo.
            SpannableString spanString = highlightKeyword(textMessage.getContent(), keyword);
            tvText.setText(spanString);
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getExtra(), R.mipmap.dft_head);
            holder.setText(R.id.chat_create_group_user_item_name, item.getObjectName());
            holder.setText(R.id.tvTime, DateTimeUtils.stampToDate(item.getSentTime()));
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder vHolder, int position) {

            Message item = getItem(position);

            // groupId is parsed with Integer.valueOf, so it must be a decimal number here.
            GroupSearchChatActivity.buildIntentById(SearchChatHistoryActivity.this.getPage(), Integer.valueOf(groupId), item).start();

        }
    }

    /**
     * Looks up each message's sender in members by user id, writes the avatar to extra and the
     * nickname to objectName, changes the messages in place and returns the same list. Senders not
     * found get an empty avatar and a fixed label. The work grows with messages times members.
     */
    public List<Message> fillSenderInfo(List<Message> messages) {
        for (int a = 0; a < messages.size(); a++) {
            boolean isMember=false;
            for (int j=0;j<members.size();j++){
                if(messages.get(a).getSenderUserId().equals(members.get(j).getUser_id())){
                    isMember=true;
                    messages.get(a).setExtra(members.get(j).getAvatar());
                    messages.get(a).setObjectName(members.get(j).getNickname());
                    break;
                }
            }
            if(!isMember){
                messages.get(a).setExtra("");
                messages.get(a).setObjectName("成员已退出群聊");
            }

        }
        return messages;
    }
}
