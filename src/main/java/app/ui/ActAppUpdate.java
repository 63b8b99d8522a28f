/*
 * Shows the pending update held by UpdateCheckFragment and lets the user install it. onCreate
 * inflates the layout, builds the view holder, stores the activity in a static field and calls
 * bindUpdate(), which onNewIntent repeats to refresh the screen. bindUpdate() picks a layout from
 * whether the update is forced: an optional update shows confirm, cancel and close buttons, while
 * a forced one shows only the start button and blocks Back. Both install paths either open the URL
 * in another app when install_type starts with "1" or hand it to DownloadManager.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.AppUpdate;
import app.util.UpdateCheckFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import com.lorrovik.update.manager.DownloadManager;

import app.adapter2.ItemViewHolder;

public class ActAppUpdate extends BaseActivity {

    @BindView(R.id.update_describe_list) RecyclerView update_describe_list;

    /**
     * Fetches the update again on each click and uses it without a null check, so an update must
     * be available when this runs; an empty URL makes the click do nothing.
     */
    @OnClick(R.id.update_start) void click_start() {
        AppUpdate update = UpdateCheckFragment.getAppUpdate();
        String url = update.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // install type "1": open the link externally instead of downloading the apk
        if (update.install_type.startsWith("1")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }
        // Other install types download the APK under a fixed file name, with the app start icon as
        // its small icon.
        DownloadManager builder = DownloadManager.getInstance(ActAppUpdate.this);

        builder.setApkName("app-release.apk");
        builder.setApkUrl(update.url);
        builder.setSmallIcon(R.mipmap.appstart);
        builder.download();
    }

    /**
     * True only for an optional update; chooses which buttons bindUpdate() shows and whether Back
     * may close the screen.
     */
    boolean canClose;

    ItemViewHolder holder;
    void bindUpdate() {
        AppUpdate update = UpdateCheckFragment.getAppUpdate();

        // For example, a forced update gives canClose false, hiding close and the confirm area and
        // showing update_start, whose click reaches click_start().
        canClose = !update.isForced();
        if (canClose) {
            holder.findView(R.id.rlAppstart).setVisibility(View.VISIBLE);
            holder.findView(R.id.ivclose).setVisibility(View.VISIBLE);
            holder.findView(R.id.update_start).setVisibility(View.GONE);
            // Repeats click_start()'s install logic inline, using the update captured when this
            // bind ran rather than fetching it again.
            holder.findView(R.id.update_start_sure).setOnClickListener(v -> {
                if (TextUtils.isEmpty(update.url)) {
                    return;
                }
                if (update.install_type.startsWith("1")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.url)));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                }
                DownloadManager builder = DownloadManager.getInstance(this);

                builder.setApkName("app-release.apk");
                builder.setApkUrl(update.url);
                builder.setSmallIcon(R.mipmap.appstart);
                builder.download();
            });
            holder.findView(R.id.update_start_cancer).setOnClickListener(v -> finish());
            holder.findView(R.id.ivclose).setOnClickListener(v -> finish());
        } else {
            holder.findView(R.id.ivclose).setVisibility(View.GONE);
            holder.findView(R.id.rlAppstart).setVisibility(View.GONE);
            holder.findView(R.id.update_start).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.update_version_name,update.versionName());
        // A fresh adapter is set on every bind, so a rebind from onNewIntent replaces the previous
        // description lines.
        update_describe_list.setAdapter(new BaseRecyclerAdapter<String>(R.layout.activity_app_update_item,update.describe()) {
            @Override public void onBindItem(ViewHolder holder, int position, String item) {
                holder.setText(android.R.id.text1,item);
            }
        });

        holder.setTextOrHide(R.id.update_title,update.title);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the update is forced. canClose is set in bindUpdate() during
        // onCreate, before any back press.
        if (canClose) {
            super.onBackPressed();
        }
    }

    /**
     * Set in onCreate to the most recently created screen; getInstance() returns null before any
     * onCreate has run.
     */
    public static ActAppUpdate instance;

    public static ActAppUpdate getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_app_update);
        // holder must exist before bindUpdate(), which reaches every view through it.
        holder = ItemViewHolder.fromActivity(this);
        instance = this;
        bindUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Redraws the screen for the update currently stored when a new intent reaches this
        // running activity.
        bindUpdate();
    }
}
