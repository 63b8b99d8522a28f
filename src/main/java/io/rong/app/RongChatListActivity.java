/*
 * Hosts the conversation list fragment in a FrameLayout built in code. It uses the intent's data
 * URI or, when there is none, a default list URI.
 */
package io.rong.app;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.model.Conversation;

public class RongChatListActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout rootView = new FrameLayout(this);
        rootView.setId(View.generateViewId());
        setContentView(rootView);
        Uri uri = getIntent().getData();

        // The default URI has the package name as host, a conversationlist path and one query
        // parameter per named type. System is set to true, and private and group are set to false.
        if (uri == null) {
            uri = Uri.parse("rong://" + getPackageName()).buildUpon().appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false").build();
        }
        UriFragment fragment = new ConversationListFragment();
        fragment.setUri(uri);
        getSupportFragmentManager().beginTransaction().replace(rootView.getId(), fragment).commit();
    }
}
