/*
 * Lets the user compose and pay for a task. The user uploads a cover image straight away, then
 * either picks a preset quantity package (category 0) or types an amount and a count (category 1),
 * and attaches images or a video on a separate source screen. The shared publishTask object
 * gathers fields from every step. preparePublish checks them in order, uploads the source files
 * through UploadManager, and then chains submitTask, createOrder and PayManager. When payment
 * completes, the screen closes. The submitting flag blocks a second upload while one is running.
 */
package app.ui.task.publish;

import app.dialog.AlertDialogBuilder;
import app.dialog.ImageSourceHelper;
import app.dialog.PullUpMenu;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.permission.PermissionHelper;

import app.base.BaseActivity;
import app.component.RadioListRecyclerView;
import app.model2.ImageUpload;
import app.model2.PublishTask;
import app.model2.PublishTask2;
import app.model2.PublishTaskOrder;
import app.model2.TaskSet;
import app.util.AppUtil;
import app.util.FormatUtils;
import app.util.PayManager;
import app.util.PickerImageLoader;
import app.util.SimpleTextWatcher;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;
import app.util.upload.UploadSource;

import app.adapter2.ItemViewHolder;
import app.content.ContextClassHolder;

import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.ImagePicker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActPublishTask extends BaseActivity {

    @BindView(R.id.id_publish_task_pic_show)
    ImageView mImageView;
    @BindView(R.id.id_publish_task_radio_list)
    RadioListRecyclerView recyclerView;
    @BindView(R.id.publish_content)
    EditText tvContent;
    @BindView(R.id.publish_agree)
    CheckBox mAgreeCheckBox;
    @BindView(R.id.id_publish_task_money_text_1)
    EditText mMoneyText1;
    @BindView(R.id.id_publish_task_count_text_1)
    EditText mCountText1;
    /**
     * Shows the amount to pay. In category 1, preparePublish reads this text back, minus the ￥
     * sign, as the task money, so the text is also state.
     */
    @BindView(R.id.id_publish_task_pay_amount)
    TextView payAmount;

    private ItemViewHolder viewHelper;
    /**
     * Read from the "groupId" extra and copied into group_main_id on submit. It is null when the
     * screen is started without that extra.
     */
    private String groupId;
    /**
     * Gathers the request fields. picThumb comes from uploadCover, count from the list or the
     * count field, content from the source screen, and the rest is set in preparePublish. It is
     * also serialized to JSON for the source screen.
     */
    PublishTask publishTask = new PublishTask();
    /**
     * Defaults to 0 when the extra is missing; newIntent sets it to 1. It switches both the layout
     * in onContentReady and the checks in preparePublish.
     */
    private int category;        // 传递进来的任务类型
    /**
     * Local path of the cover file. For the camera it is set before capture starts, because the
     * request 12 result is looked up by this path.
     */
    private String imagePath;    // 上传的图片地址
    /**
     * JSON array of local image paths as returned by the source screen; preparePublish parses it
     * into a List.
     */
    private String sourceImages; // 已选择的素材集
    /**
     * Video path from the source screen, passed back to it on reopen so the choice is restored.
     */
    private String sourceVideo;  // 已选择的素材集
    /**
     * Video cover path from the source screen, kept and passed back in the same way as the video
     * path.
     */
    private String sourceVideoCover;    // 已选择的素材集

    /**
     * Uploads the file at imagePath, so imagePath must be set first. When the server returns a
     * non-empty image id, the id is stored as picThumb and the preview replaces the add-picture
     * placeholder. An empty id shows a toast and leaves any earlier picThumb in place.
     */
    private void uploadCover() {
        getPageDelegate().showLoading("");
        ApiRequests.uploadImage(imagePath, new ApiCallback<ImageUpload>(getContext()) {
            @Override
            public void onResponse(int code, String msg, ImageUpload data) {
                // The null call ends the loading started above. It runs before the result check,
                // so the failure path ends it too.
                getPageDelegate().showLoading(null);
                String imageId = ImageUpload.getImage(data);
                if (TextUtils.isEmpty(imageId)) {
                    getPageDelegate().showToast("上传封面失败");
                } else {
                    publishTask.picThumb = imageId;
                    // A holder on the cover card hides the add-picture layout and shows the
                    // preview loaded from the uploaded id.
                    ViewHolder helper = new ItemViewHolder(findViewById(R.id.id_publish_task_pic_card));
                    helper.setGone(R.id.publish_task_add_pic_layout, true);
                    helper.setGone(R.id.id_publish_task_pic_show, false);
                    helper.loadImage(R.id.id_publish_task_pic_show, imageId);
                }
            }
        });
    }

    @OnClick(R.id.publish_task_help)
    void click_helper() {
        startActivity(new Intent(this, ActPublishTaskHelper.class));
    }

    /**
     * Sends the current task as JSON, plus the three source values from an earlier visit, so the
     * source screen can restore content and media. Its result returns as request 10010.
     */
    @OnClick(R.id.publish_task_upload_srouce)
    void click_sucai(View view) {
        Intent intent = new Intent(this, ActPublishTaskSource.class);
        intent.putExtra("DATA_JSON", GsonUtils.toJson(publishTask));
        intent.putExtra("srcImages", sourceImages);
        intent.putExtra("srcVideo", sourceVideo);
        intent.putExtra("srcVideoCover", sourceVideoCover);
        startActivityForResult(intent, 10010);
    }

    @OnClick(R.id.id_publish_task_pic_card)
    void click_upload_pic() {
    }

    /**
     * With media permissions, shows a two-item menu: index 0 opens the gallery picker (request 11)
     * and any other index opens the camera (request 12). Without permissions, a dialog's confirm
     * button opens the app settings.
     */
    @OnClick(R.id.id_publish_task_pic_card)
    void click_uploadImage(View view) {
        if (PermissionHelper.requestMediaPermissions(this)) {
            PullUpMenu menu = new PullUpMenu(this);
            menu.setItems(new String[]{"从相册选择", "拍摄照片"});
            menu.setOnItemSelectedListener(new PullUpMenu.OnMenuItemSelectedListener() {
                @Override
                public void onItemSelected(PullUpMenu menu, PullUpMenu.MenuItem2 item, int index) {
                    menu.dismiss();
                    if (index == 0) {       // 相册选择图片
                        ImagePicker picker = ImagePicker.getInstance();
                        picker.setTitle("从相册选择");
                        picker.setShowCamera(true);
                        picker.setCrop(false);
                        picker.setPreview(false);
                        // A limit of 1 matches onActivityResult, which uses only the first
                        // returned path.
                        picker.setSelectLimit(1);
                        picker.setImageLoader(new PickerImageLoader());
                        picker.setSelectedImages(null);
                        picker.start(getPage(), 11);
                    } else {    // 拍摄照片
                        Intent intent = ImageSourceHelper.buildCaptureIntent(getContext());
                        // The capture target path comes from the intent's "file" extra. It is kept
                        // because request 12 finds the photo through imagePath, not through the
                        // result intent.
                        imagePath = intent.getStringExtra("file");
                        startActivityForResult(intent, 12);
                    }
                }
            });
            menu.showIn(view);
        } else {
            AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
            builder.setTitle("缺少相关权限");
            builder.setMessage("需要授权使用相机、选择本地照片等权限才能使用");
            builder.setCancelDefault("我知道了");
            builder.setMessageDefault("去设置");
            builder.setOnConfirmListener((dialog, isConfirmed) -> {
                if (isConfirmed) {
                    AppUtil.openAppSettings(getPage());
                }
            });
            builder.show();
        }
    }


    @Override
    public void onContentReady() {
        super.onContentReady();

        viewHelper = ItemViewHolder.fromActivity(this);
        if (category == 0) {
            viewHelper.setGone(R.id.id_publish_task_money_1, true);
            viewHelper.setGone(R.id.id_publish_task_count_1, true);

            viewHelper.setGone(R.id.id_publish_task_count_0, false);
            viewHelper.setGone(R.id.id_publish_task_radio_list, false);
        } else {
            viewHelper.setGone(R.id.id_publish_task_money_1, false);
            viewHelper.setGone(R.id.id_publish_task_count_1, false);
            viewHelper.setGone(R.id.id_publish_task_count_0, true);
            viewHelper.setGone(R.id.id_publish_task_radio_list, true);
            // Mirrors the typed money into payAmount: "12.5" shows "￥12.50" and empty text shows
            // "￥0". Unparseable text such as "." throws, and the previous amount stays.
            mMoneyText1.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable text) {
                    if (!FormatUtils.isEmpty(text.toString())) {
                        try {
                            float total = Float.parseFloat(text.toString());
                            payAmount.setText("￥" + String.format("%.2f", total));
                        } catch (Exception ignore) {}
                    } else {
                        payAmount.setText("￥0");
                    }
                }
            });
            // Stores the count as raw text; preparePublish checks it as an integer later.
            mCountText1.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable text) {
                    publishTask.count = text.toString();
                }
            });
        }
    }

    /**
     * Fetches the packages in onCreate for every category. On failure nothing is shown and the
     * list stays empty.
     */
    void loadTaskSets() {
        ApiRequests.loadTaskSets(new ApiCallback<List<TaskSet>>(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, List<TaskSet> data) {
                if (success) {
                    showTaskSets(data);
                }
            }
        });
    }

    /**
     * A custom package opens a dialog. The dialog is pre-filled when the package already holds a
     * positive money; otherwise payAmount resets to "0" and count is cleared. A preset package
     * takes its count and amount directly.
     */
    private RadioListRecyclerView.OnItemClickListener itemClickListener =
            new RadioListRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(RadioListRecyclerView.RadioItem item, int index) {
                    TaskSet taskSet = (TaskSet) item.getValue();
                    if (taskSet.isCustomItem()) {
                        Dialog dialog = new Dialog(getContext());
                        dialog.setContentView(R.layout.dialog_publish_task_custom);
                        // Color 0 is fully transparent, so only the layout's own background is
                        // drawn.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        EditText total = (EditText) dialog.findViewById(R.id.id_publish_task_custom_total);
                        EditText count = (EditText) dialog.findViewById(R.id.id_publish_task_custom_count);
                        // 赋值current值
                        float money = Float.parseFloat(taskSet.money);
                        if (money > 0) {
                            FormatUtils.setTextKeepCursor(count, taskSet.number);
                            FormatUtils.setTextKeepCursor(total, taskSet.money);
                            payAmount.setText(taskSet.money);
                            publishTask.count = taskSet.number;
                        } else {
                            payAmount.setText("0");
                            publishTask.count = null;
                        }

                        TextView tips = (TextView) dialog.findViewById(R.id.id_publish_task_custom_tips);
                        // The tips line shows the package's unit price.
                        tips.setText(taskSet.unit_price);

                        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DismissDialogListener(ActPublishTask.this, dialog));
                        dialog.findViewById(R.id.id_publish_task_custom_ok).setOnClickListener(new PublishConfirmListener(ActPublishTask.this, total, count, taskSet, dialog));
                        dialog.show();
                        AlertDialogBuilder.adjustDialogWidth(getContext(), dialog);
                    } else {
                        // Clears is_custom and money so that only this package's count and amount
                        // apply.
                        publishTask.is_custom = null;
                        publishTask.money = null;
                        publishTask.count = taskSet.number;
                        payAmount.setText(taskSet.money);
                    }
                }
            };

    /**
     * Builds the launcher that sets category 1 and the group id. A launch without these extras
     * runs as category 0 with a null groupId.
     */
    public static ContextClassHolder newIntent(Context context, String groupId) {
        ContextClassHolder holder = new ContextClassHolder(context, ActPublishTask.class);
        holder.putInt("category", 1);
        holder.putString("groupId", groupId);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView, so category is already set when content setup
        // runs.
        category = getIntent().getIntExtra("category", 0);
        groupId = getIntent().getStringExtra("groupId");

        super.setContentView(R.layout.act_publish_task);

        recyclerView.setOnClickItemListener(itemClickListener);

        loadTaskSets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11) {
            if (data != null) {
                List<String> result = data.getStringArrayListExtra("selectItems");
                if (result == null || result.isEmpty()) return;
                imagePath = result.get(0);
                uploadCover();
            }
        } else if (requestCode == 12) {
            if (imagePath != null) {
                File outFile = new File(imagePath);
                if (outFile.exists()) {
                    // Adds the new photo to the media store, with no MIME types and no callback,
                    // so galleries list it.
                    MediaScannerConnection.scanFile(getContext(), new String[]{imagePath}, null, null);
                    uploadCover();
                }
            }
        } else if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                publishTask.content = data.getStringExtra("content");
                sourceImages = data.getStringExtra("srcImages");
                sourceVideo = data.getStringExtra("srcVideo");
                sourceVideoCover = data.getStringExtra("srcVideoCover");
            }
        }
    }

    @OnClick(R.id.publish_task_happy)
    void preparePublish() {
        // 判断信息
        if (!mAgreeCheckBox.isChecked()) {
            getPageDelegate().showToast("请阅读并同意服务协议");
            return;
        }

        publishTask.category = String.valueOf(category);    // 任务类型
        publishTask.group_main_id = groupId;

        publishTask.require = tvContent.getText().toString().trim();    // 任务要求
        if (TextUtils.isEmpty(publishTask.require)) {
            getPageDelegate().showToast("请填写任务要求");
            return;
        }
        publishTask.name = publishTask.require;

        if (TextUtils.isEmpty(publishTask.picThumb)) {
            getPageDelegate().showToast("请上传封面");
            return;
        }

        if (category == 1) {
            try {
                // Strips the currency sign, so "￥12.50" becomes "12.50", which parses to 12.5 and
                // is stored as money.
                String amount = payAmount.getText().toString().replaceAll("￥", "");
                if (Float.parseFloat(amount) <= 0) {
                    getPageDelegate().showToast("请输入任务金额");
                    return;
                } else {
                    publishTask.money = amount;
                }
            } catch (Exception e) {
                getPageDelegate().showToast("无效的任务金额");
                return;
            }
        }

        if (TextUtils.isEmpty(publishTask.count)) {
            getPageDelegate().showToast("请设置任务数量");
            return;
        }

        if (category == 1) {     // 任务数量只能是整数
            try {
                int count = Integer.parseInt(publishTask.count);
                if (count < 1) {
                    getPageDelegate().showToast("任务数量不得少于1");
                    return;
                }
                if (count > 3000) {
                    getPageDelegate().showToast("任务个数最多可输入3000条");
                    return;
                }
            } catch (Exception e) {
                getPageDelegate().showToast("无效的任务数量");
                return;
            }

            // Worked example: money 50 and count 60 give 0.83, which is rejected; 60 and 60 give
            // 1, which is accepted.
            float money = Float.parseFloat(publishTask.money);
            float count = Integer.parseInt(publishTask.count);
            float singlePrice = money / count;
            if (singlePrice < 1) {
                getPageDelegate().showToast("金额除以个数，不能小于1");
                return;
            }
        }

        // When a video id is already set, images is replaced by the video cover id.
        if (!TextUtils.isEmpty(publishTask.video)) {
            publishTask.images = publishTask.videoCover;
        }

        // Validation runs on every tap, but only one upload runs at a time; onSuccess and onFailed
        // clear the flag.
        if (submitting) return;

        submitting = true;
        UploadSource uploadSource = new UploadSource();
        uploadSource.videoCover = sourceVideoCover;
        uploadSource.videoFile = sourceVideo;
        // Null when the source screen never returned images.
        List<String> imageFiles = sourceImages != null ? GsonUtils.fromJson(sourceImages, List.class) : null;

        UploadManager uploader = new UploadManager(this, uploadSource, UploadItem.fromPaths(imageFiles));
        uploader.setListener(new BaseUploadListener(this) {
            @Override
            public void onStart() {
                activity.getPageDelegate().showLoading(" ");
            }

            @Override
            public void onSuccess(UploadResult result) {
                submitting = false;
                if (isFinishing()) {
                    return;
                }
                publishTask.setImages(result.getJoinedImages());
                publishTask.setVideo(result.videoId);
                if (result.videoCover != null) {
                    publishTask.setVideoCover(result.videoCover);
                } else {
                    publishTask.setImages(result.getJoinedImages());
                }
                submitTask(publishTask);
            }

            @Override
            public void onFailed(String msg) {
                submitting = false;
                getPageDelegate().showLoading(null);
                getPageDelegate().showToast(msg);
            }
        });
        uploader.reset();
    }


    /**
     * Set only in preparePublish, while an upload is running.
     */
    boolean submitting;

    /**
     * calculation runs before each item is built, and an exception skips and logs only that
     * package. A custom item shows custom_title with no subtitle. A preset with number "100" and
     * unit_price "0.5" shows "100条" and "每条0.5元".
     */
    void showTaskSets(List<TaskSet> taskSets) {
        List<RadioListRecyclerView.RadioItem> items = new ArrayList<>();
        for (TaskSet taskSet : taskSets) {
            try {
                if (taskSet.isCustomItem()) {
                    taskSet.calculation();
                    items.add(new RadioListRecyclerView.RadioItem(taskSet.custom_title, null, taskSet));
                    continue;
                }
                taskSet.calculation();
                items.add(new RadioListRecyclerView.RadioItem(taskSet.number + "条", "每条" + taskSet.unit_price + "元", taskSet));
            } catch (Exception e) {
                Log.e("ActPublishTask", "TaskSet类型转换错误：" + taskSet.unit_price + ", " + taskSet.number);
            }
        }
        recyclerView.setRadioItems(items);
    }

    /**
     * If the activity is finishing or no task comes back, loading ends; the no-data case also
     * shows the server message or a fallback. Otherwise loading stays on and createOrder gets the
     * returned task.
     */
    void submitTask(PublishTask task) {
        ApiRequests.releaseTask(task, new ApiCallback<PublishTask2>(getContext()) {
            @Override
            public void onResponse(int code, String msg, PublishTask2 data) {
                if (isFinishing()) {
                    getPageDelegate().showLoading(null);
                } else if (data == null) {
                    getPageDelegate().showLoading(null);
                    getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                } else {
                    createOrder(data);
                }
            }
        });
    }

    /**
     * Ends loading first. If a payment is returned, PayManager's completion sets RESULT_OK and
     * then either opens the success screen with the order id (category other than 1) or shows a
     * toast (category 1) before finishing. Without a payment, only a toast is shown.
     */
    void createOrder(PublishTask2 orderData) {
        ApiRequests.createTaskOrder(orderData, new ApiCallback<PublishTaskOrder>(getContext()) {
            @Override
            public void onResponse(int code, String msg, PublishTaskOrder data) {
                getPageDelegate().showLoading(null);
                if (isFinishing()) {
                    return;
                }
                if (data != null && data.payment != null) {
                    PayManager.payOrder(ActPublishTask.this, data.payment, () -> {
                        setResult(RESULT_OK);
                        if (category != 1) {
                            Intent intent = new Intent(ActPublishTask.this.getContext(), ActPublishTaskSuccess.class);
                            intent.putExtra("task_order_id", data.payment.taskOrderId);
                            startActivity(intent);
                        } else {
                            getPageDelegate().showToast("发布成功");
                        }
                        finish();
                    });
                } else {
                    getPageDelegate().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                }
            }
        });
    }
}
