/*
 * Unbinds a withdrawal card once its password is typed. buildIntent packs the card as JSON, and
 * onCreate reads it back and titles the page with the card type's name. A full-length password in
 * the digit layout submits the delete request by itself. A successful delete sets RESULT_OK and
 * closes the page; a failure shows the server message or a fallback toast.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import app.base.BaseActivity;
import app.component.BitsLayout;
import app.content.ContextClassHolder;
import app.model2.CashCard;
import app.model2.CashForm;
import app.util.KeyboardUtils;
import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;

/** 解绑提现卡，输入密码后提交 */
public class ActCashCardDel extends BaseActivity {
    TextView titleView;
    BitsLayout pwdLayout;
    CashCard card;

    /** 卡解绑 */
    public static ContextClassHolder buildIntent(Context context,CashCard card) {
        ContextClassHolder intent=new ContextClassHolder(context,ActCashCardDel.class);
        intent.putExtra("data",GsonUtils.toJson(card));
        return intent;
    }

    void submitDelete(String pwd) {
        // Without a parsed card there is nothing to send, so a full password does nothing.
        if(card==null) return;

        KeyboardUtils.hideSoftInput(getPage());

        CashForm form=new CashForm().account(card);
        form.pwd=pwd;
        ApiRequests.deleteCardRecord(form,new ApiCallback(getContext()) {
            @Override public void onResponse(boolean success,String message,Object data) {
                if(!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message)?"操作失败":message);
                    return;
                }

                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);

        card=GsonUtils.fromJson(getIntent().getStringExtra("data"),CashCard.class);
        setContentView(R.layout.act_cash_card_del);

        titleView=(TextView)findViewById(R.id.cash_card_del_title);
        pwdLayout=(BitsLayout)findViewById(R.id.cash_card_del_pwd);
        pwdLayout.getEdit().addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // Submission fires each time the text reaches the maximum length, with no button,
                // and a shorter entry is never sent.
                if(s.length()==pwdLayout.getMaxLength()) submitDelete(s.toString());
            }
        });
        // Adds three steps at 100, 300 and 500, from c*200+100 for c = 0, 1, 2.
        for(int c=0;c<3;c++) pwdLayout.addStep(c*200+100);

        CashCard.Type type=card.type();
        // A card without a known type gets the bare title.
        String name=type==null?"":type.name;
        titleView.setText("解绑"+name);
    }
}
