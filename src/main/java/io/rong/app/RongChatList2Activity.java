/*
 * Same container setup as the conversation screen, but it hosts the sub-conversation list fragment
 * and passes it the intent's data URI as is.
 */
package io.rong.app;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.fragment.UriFragment;

public class RongChatList2Activity extends FragmentActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FrameLayout rootView = new FrameLayout(this);
        rootView.setId(View.generateViewId());
        setContentView(rootView);
        // Unlike the main list screen, no default URI is built here, so a null from the intent
        // reaches the fragment as null.
        Uri uri = getIntent().getData();
        UriFragment fragment = new SubConversationListFragment();
        fragment.setUri(uri);
        getSupportFragmentManager().beginTransaction().replace(rootView.getId(), fragment).commit();
    }
}
