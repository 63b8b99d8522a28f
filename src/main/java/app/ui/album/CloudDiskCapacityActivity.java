/*
 * Shows how much cloud storage is used, as a progress bar and an "used/total" text, and shows an
 * upgrade button that opens MemberCenterActivity when the total is below a fixed size. A caller
 * can pass a known Album.Volume as a JSON intent extra through newIntent, which lets
 * onContentReady draw it at once; onStart then fetches fresh numbers from AlbumApi each time the
 * screen starts and redraws them.
 */
package app.ui.album;

import app.api.AlbumApi;
import app.api.ApiCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.ui.mine.MemberCenterActivity;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

public class CloudDiskCapacityActivity extends BaseActivity {

    @BindView(R.id.album_cloud_disk_volume_text)
    TextView mVolumeTextView;
    @BindView(R.id.album_cloud_disk_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Null until the intent extra parses or a fetch succeeds; updateViews draws nothing while it
     * is null.
     */
    private Album.Volume volume;

    private void loadVolume() {
        AlbumApi.getAlbumVolume(new ApiCallback<Album.Volume>(this) {
            @Override
            public void onResponse(boolean ok, String message, Album.Volume volume) {
                if (!ok) {
                    getPageDelegate().showToast(getMessage(message, "获取云盘容量信息失败"));
                    return;
                }

                // A successful response with a null body also overwrites the field, leaving the
                // previous numbers on screen because updateViews then skips drawing.
                CloudDiskCapacityActivity.this.volume = volume;
                updateViews();
            }
        });
    }

    private void updateViews() {
        if (volume != null) {
            // The bar's max is the total volume and its progress is the used volume, so 50 used of
            // 200 total fills a quarter of the bar.
            mProgressBar.setMax(volume.all_volume);
            mProgressBar.setProgress(volume.used_volume);

            // This local String shadows the field, which is why the lines below read this.volume;
            // "B" is appended after each formatted size.
            String volume = "已使用" + FormatUtils.formatFileSize(this.volume.used_volume) +
                    "B" + "/" + FormatUtils.formatFileSize(this.volume.all_volume) + "B";
            mVolumeTextView.setText(volume);

            // 300 * 1024 * 1024 is 314,572,800 in the same units as all_volume: a total of
            // 104,857,600 keeps the upgrade button visible, while 314,572,800 or more hides it.
            if (this.volume.all_volume >= 300 * 1024 * 1024) {
                findViewById(R.id.album_cloud_disk_update_vip_btn).setVisibility(View.GONE);
            } else {
                findViewById(R.id.album_cloud_disk_update_vip_btn).setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.album_cloud_disk_update_vip_btn)
    void click_album_cloud_disk_update_vip_btn() {
        MemberCenterActivity.start(this);
    }

    @Override
    public void onContentReady() {
        super.onContentReady();

        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The extra is optional: if it is absent or fails to parse, the exception is ignored
            // and volume stays null until loadVolume returns.
            volume = GsonUtils.fromJson(getIntent().getStringExtra("volume"), Album.Volume.class);
        } catch (Exception ignored) {
        }

        super.setContentView(R.layout.album_act_cloud_disk_capatity);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Running in onStart rather than onCreate means the numbers are fetched again on each
        // return to this screen, for example after visiting the member center.
        loadVolume();
    }


    public static ContextClassHolder newIntent(Context context, Album.Volume volume) {
        ContextClassHolder holder = new ContextClassHolder(context, CloudDiskCapacityActivity.class);
        if (volume != null) {
            // The extra is written only for a non-null volume, matching the optional read in
            // onCreate.
            holder.putExtra("volume", GsonUtils.toJson(volume));
        }
        return holder;
    }
}
