/*
 * Collects a refund request for one order: a reason picked from a server-supplied list, an
 * optional explanation of up to 200 characters, and proof images. onCreate restores the order from
 * the JSON written by createIntent and loads the reason list; onContentReady sets up the image
 * grid, the order amounts and the character counter. Submitting requires a reason; selected images
 * are uploaded first and their URLs passed to submitRefund, otherwise it submits at once. A
 * successful submission sets RESULT_OK and closes the screen three seconds later.
 */
package app.ui.mall.order;

import app.api.ApiCallback;
import app.api.MallApi2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ContextClassHolder;
import app.model2.oto.MallOrder;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.album.AlbumSpacingDecoration;
import app.util.upload.BaseUploadListener;
import app.util.upload.UploadItem;
import app.util.upload.UploadManager;
import app.util.upload.UploadResult;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交退款申请
 */

public class ApplyRefundActivity extends OrderCommGoodsBaseActivity {

    @BindView(R.id.order_apply_refund_image_list)
    RecyclerView imageListView;
    @BindView(R.id.order_apply_refund_input)
    EditText inputText;
    @BindView(R.id.order_apply_refund_input_num)
    TextView inputNum;

    private RefundImageAdapter imageAdapter;
    /**
     * Added to the text length for the counter; at 0 the counter shows the explanation length.
     */
    private int baseCount=0;
    /**
     * Upper limit kept by the input watcher and quoted in its toast.
     */
    private int maxLength = 200;
    private MallOrder order;
    /**
     * Filled from the refund form response; it stays empty until that response arrives.
     */
    private ArrayList<MallOrder.Reason> reasons = new ArrayList<>();
    /**
     * Null until the user picks a reason; submitting is blocked while it is null.
     */
    private MallOrder.Reason selectedReason;


    @OnClick(R.id.order_apply_refund_btn)
    void click_order_apply_refund_btn(){
        if(selectedReason == null){
            //选择退款原因
            getPageDelegate().showToast("请选择退款原因");
            return;
        }
        String explain = inputText.getText().toString().trim();

        ArrayList<String> images = imageAdapter.getSelectedImages();
        //检查是否选择了照片
        if(CollectionUtils.isEmpty(images)){
            // With no images, submitRefund shows its own loading indicator because imgUrls is
            // null.
            submitRefund(order.orderInfo.id, selectedReason.text, explain, null);
            return;
        }

        //以下是上传图片
        List<UploadItem> uploadItems = UploadItem.fromPaths(images);
        UploadManager manager = new UploadManager(this, null, uploadItems);
        manager.setListener(new BaseUploadListener(this) {

            @Override
            public void onStart() {
                // The indicator stays up through onSuccess into submitRefund, which does not show
                // it again since the URLs are non-null.
                getPageDelegate().showLoading(" ");
            }

            @Override
            public void onFailed(String msg) {
                getPageDelegate().showLoading(null);
                getPageDelegate().showToast(msg);
            }

            @Override
            public void onSuccess(UploadResult result) {
                submitRefund(order.orderInfo.id, selectedReason.text, explain, result.getImageUrls());
            }
        });
        manager.reset();//开始上传
    }

    @OnClick(R.id.order_apply_refund_reason)
    void click_order_apply_refund_reason(View view){
        // Each tap builds a new popup from the reasons loaded so far.
        RefundReasonPopup popup = new RefundReasonPopup(this, reasons);
        popup.setReasonListener(new RefundReasonPopup.ReasonSelectedListener() {
            @Override
            public void onReasonSelected(MallOrder.Reason reason) {
                selectedReason = reason;
               rootHolder.setText(R.id.order_apply_refund_reason_text,reason.text);
            }
        });
        popup.show(view);
    }

    @OnClick(android.R.id.button1)
    void click_title_right(){
        OrderActions.contactPlatform(this);
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        imageAdapter = new RefundImageAdapter(getPageDelegate(), "上传凭证", 9);
        imageListView.setAdapter(imageAdapter);
        imageListView.addItemDecoration(new AlbumSpacingDecoration(4, getPageDelegate().dpToPx(8.0F), false));
        // The amounts are filled here from the intent's order and again once the refund form
        // loads, both times from that same order and not from the form response.
        super.bindOrder(order);

        rootHolder.setText(R.id.order_apply_refund_ps_fee, FormatUtils.formatDecimal(order.orderInfo.orderUserDeliveryFee));
        rootHolder.setText(R.id.order_apply_refund_amount1, FormatUtils.formatDecimal(order.orderInfo.orderPayMoney));
        rootHolder.setText(R.id.order_apply_refund_amount2, FormatUtils.formatDecimal(order.orderInfo.orderPayMoney));

        inputText.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;//当前文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s){
                // Counts every character, including the surrounding whitespace that submitting
                // trims away.
                int number = baseCount + s.length();
                inputNum.setText(String.valueOf(number));
                editStart = inputText.getSelectionStart();
                editEnd = inputText.getSelectionEnd();
                // temp is the full text saved in onTextChanged. Example: with 200 characters and
                // the cursor at the end, typing one more gives editStart = editEnd = 201, so
                // delete(200, 201) removes the character just typed.
                if(temp.length() > maxLength){
                    s.delete(editStart - 1, editEnd);
                    // The delete re-enters this watcher, which sets editEnd to the cursor after it.
                    int tempSelection = editEnd;
                    // Setting the text moves the cursor, so the saved position is restored right
                    // after.
                    inputText.setText(s);
                    inputText.setSelection(tempSelection);
                    getPageDelegate().showToast("最多可输入" + maxLength + "字");
                }
            }
        });
        // Shows the starting count before anything is typed.
        inputNum.setText(String.valueOf(baseCount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("order");
        order = GsonUtils.fromJson(json, MallOrder.class);
        // Without a readable order there is nothing to refund, so the screen closes before any
        // layout is set.
        if(order == null){
            finish();
            return;
        }
        super.setContentView(R.layout.activity_order_apply_refund);
        getPageDelegate().showLoading(" ");
        // The loading indicator covers the whole form request, and a failure closes the screen.
        MallApi2.loadRefundForm (order.orderInfo.id, new ApiCallback<MallOrder> (this){
            @Override
            public void onResponse(boolean success, String msg, MallOrder o) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(msg, "获取订单信息失败"));
                    finish();
                    return;
                }
                reasons.clear();
                // A missing reason list leaves reasons empty.
                if(o.reasonList != null){
                    reasons.addAll(o.reasonList);
                }
                rootHolder.setText(R.id.order_apply_refund_ps_fee, FormatUtils.formatDecimal(order.orderInfo.orderUserDeliveryFee));
                rootHolder.setText(R.id.order_apply_refund_amount1, FormatUtils.formatDecimal(order.orderInfo.orderPayMoney));
                rootHolder.setText(R.id.order_apply_refund_amount2, FormatUtils.formatDecimal(order.orderInfo.orderPayMoney));
            }
        });
    }

    /**
     * Pairs with onCreate: the order travels as JSON under the "order" key.
     */
    public static ContextClassHolder createIntent(Context context, MallOrder order){
        ContextClassHolder intent = new ContextClassHolder(context, ApplyRefundActivity.class);
        intent.putExtra("order", GsonUtils.toJson(order));
        return intent;
    }

    private void submitRefund(int orderId, String reason, String explain, List<String> imgUrls){
        // The upload path already shows a loading indicator, so it is shown here only for the path
        // without images.
        if(imgUrls == null){
            getPageDelegate().showLoading(" ");
        }
        MallApi2.submitRefund (orderId, reason, explain, imgUrls, new ApiCallback<String> (this){
            @Override
            public void onResponse(boolean success, String msg, String s) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(getMessage(msg, "提交失败"));
                    // The screen stays open so the user can submit again.
                    return;
                }
                getPageDelegate().showToast( "提交成功");
                setResult(Activity.RESULT_OK);
                // RESULT_OK is set first so the caller sees it, and the screen closes after 3
                // seconds while the toast stays visible.
                inputNum.postDelayed ( () -> finish(), 3000 );
            }
        });
    }
}
