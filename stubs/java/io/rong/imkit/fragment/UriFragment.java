// Stand-in for RongCloud IMKit's UriFragment (not served by any Maven registry): a kit fragment set up from a rong:// URI (set
// with setUri, else the activity's intent data).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
        if (getView() != null && uri != null) {
            initFragment(uri);
        }
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        if (uri != null) {
            initFragment(uri);
        }
    }

    protected abstract void initFragment(Uri uri);
}
