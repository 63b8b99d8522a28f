/*
 * Shows an avatar menu with three actions: cancel, choose a listed avatar, or upload a local
 * image. Choose and upload each start a child screen through getPageDelegate().startIntentRequest.
 * When the child returns an image, its callback puts it in the "data" extra, sets that as this
 * screen's result and finishes. Without an image the screen just finishes with no result set. The
 * current avatar string goes from createIntent into onCreate and on to the nested Picker, which
 * uses it to mark the matching item.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.UserAvatar;
import app.util.CollectionUtils;
import app.util.PickerImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActMyAvatar extends BaseActivity {
    /**
     * Image string of the current avatar, read from the launch intent in onCreate and passed on to
     * the Picker.
     */
    String currentAvatar;

    /**
     * Stores the current avatar under "data", the key onCreate reads back.
     */
    public static ContextClassHolder createIntent(Context context, String current) {
        ContextClassHolder input = new ContextClassHolder(context, ActMyAvatar.class);
        input.putExtra("data", current);
        return input;
    }

    @OnClick(R.id.my_avatar_cancel)
    void click_avatar_cancel() {
        finish();
    }

    @OnClick(R.id.my_avatar_pick)
    void click_avatar_pick() {
        Context context = getContext();
        // Hosts the Picker fragment by class name and passes the current avatar along, so the list
        // can mark it.
        Intent intent = ActF.newIntent(context, Picker.class.getName(), null);
        intent.putExtra("data", currentAvatar);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void handleResult(boolean success, Intent data) {
                String imgUrl = null;
                if (success && data != null) {
                    imgUrl = data.getStringExtra("data");
                }
                // Reached only when success was true and data was non-null, so data is reused as
                // this screen's result. Otherwise the screen closes without setting one.
                if (imgUrl != null) {
                    data.putExtra("data", imgUrl);
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @OnClick(R.id.my_avatar_upload)
    void click_avatar_upload() {
        ImagePicker pick = ImagePicker.getInstance();
        // Multi-select is on, but only the first selected path is used below.
        pick.setMultiMode(true);
        pick.setShowCamera(true);
        pick.setShowGif(false);
        pick.setCrop(true);
        // Avatars are cropped to 360 by 360, while the backdrop screen uses 720 by 720.
        pick.setCropSize(360, 360);
        pick.setImageLoader(new PickerImageLoader());
        Context context = getContext();
        Intent intent = pick.buildIntent(context);
        getPageDelegate().startIntentRequest(intent, new ActivityResultCallback() {
            @Override
            public void handleResult(boolean success, Intent data) {
                String imgUrl = null;
                if (success) {
                    ArrayList<String> list = data.getStringArrayListExtra("selectItems");
                    if (list != null && !list.isEmpty()) {
                        imgUrl = list.get(0);
                    }
                }
                if (imgUrl != null) {
                    // The picker's list extra is replaced by a single "data" path plus
                    // "local"=true. The pick path never sets "local", so a receiver can tell an
                    // uploaded file from a listed image.
                    data.removeExtra("selectItems");
                    data.putExtra("data", imgUrl);
                    data.putExtra("local", true);
                    setResult(RESULT_OK, data);
                }
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        this.currentAvatar = intent.getStringExtra("data");

        // 设置布局
        setContentView(R.layout.act_my_avatar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach the activity, and lifting one closes the
        // screen the same way cancel does.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Lists avatars to pick from and returns the chosen image as "data".
     */
    public static class Picker extends BaseFragment {
        @BindView(R.id.avatar_list)
        RecyclerView vList;
        String currentAvatar;

        void showAvatars(List<UserAvatar> list) {
            // When bindItems returns true, nothing more is done here. Otherwise a null or empty
            // list leaves the list without a new adapter.
            if (ItemAdapter.bindItems(vList, list)) {
                return;
            }
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            vList.setAdapter(new ClickItemAdapter<UserAvatar>(R.layout.item_user_avatar, list) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, UserAvatar avatar) {
                    holder.itemView.setOnClickListener(this);
                    // An item is checked when its image equals the current avatar, with two nulls
                    // counting as equal.
                    holder.setChecked(R.id.item_avatar_check,
                            Objects.equals(avatar.image, currentAvatar));
                    holder.loadImageWithPlaceholder(R.id.item_avatar_image,
                            avatar.image, R.mipmap.dft_icon);
                }

                @Override
                public void onItemClick(View view, ItemViewHolder holder, int pos) {
                    UserAvatar item = getItem(pos);
                    String imgUrl = item.image;
                    // Tapping an item that has no image does nothing, and the picker stays open.
                    if (imgUrl == null) {
                        return;
                    }
                    // Tapping the current avatar closes without setting a result, so the menu gets
                    // no "data" and simply closes too.
                    if (!imgUrl.equals(currentAvatar)) {
                        Intent result = new Intent();
                        result.putExtra("data", imgUrl);
                        setResult(Activity.RESULT_OK, result);
                    }
                    finish();
                }
            });
        }

        @Override
        public void onContentReady() {
            super.onContentReady();
            loadAvatars();
        }

        void loadAvatars() {
            Context context = getContext();
            // The okay flag and info are ignored; data goes straight to showAvatars, whose checks
            // cover a null or empty list.
            ApiRequests.loadSystemAvatars(new ApiCallback<List<UserAvatar>>(context) {
                @Override
                public void onResponse(boolean okay, String info, List<UserAvatar> data) {
                    showAvatars(data);
                }
            });
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // 获取入参数据
            Intent intent = getIntent();
            this.currentAvatar = intent.getStringExtra("data");

            // The layout resource is assigned only when no view exists yet.
            if (getView() == null) {
                setLayoutRes(R.layout.act_pick_avatar);
            }
        }
    }
}
