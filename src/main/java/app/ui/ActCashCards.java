/*
 * Lists the user's bank cards and lets the user add one, set a default, delete one or, when opened
 * for a result, pick one. buildIntent packs the current card as JSON together with a result flag,
 * and onCreate reads both back. loadCards fetches the list, marks the card matching the passed one
 * as checked, and showCards hands the list to a CashCardAdapter, which reads this activity's
 * fields and calls loadCards again. Adding a card from the right button reloads the list when the
 * add screen reports success.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.CashCard;
import app.ui.auth.RealNameAuthActivity;
import app.util.CollectionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

public class ActCashCards extends BaseActivity {

    /**
     * The "json" and "forResult" extra keys must match what onCreate reads; forResult is what lets
     * a row tap return a card.
     */
    public static ContextClassHolder buildIntent(Context context, CashCard card) {
        String json = GsonUtils.toJson(card);
        ContextClassHolder intent = new ContextClassHolder(context, ActCashCards.class);
        intent.putExtra("json", json);
        intent.putExtra("forResult", true);
        return intent;
    }

    @BindView(R.id.cash_card_list)
    RecyclerView vList;

    List<CashCard> cashCards;
    /**
     * Card passed in by the caller; CashCardAdapter compares row taps against it to decide whether
     * a result is set.
     */
    CashCard selectedCard;

    /**
     * True only when started through buildIntent; otherwise the extra defaults to false and plain
     * row taps do nothing.
     */
    boolean forResult;

    @OnClick(android.R.id.button1)
    void click_right() {
        getPageDelegate().startIntentRequest(new ContextClassHolder(getContext(), ActCashCardAdd.class), new ActivityResultCallback() {
            @Override
            public void handleResult(boolean success, Intent result) {
                if(!success)
                    return;
                loadCards();
            }
        });
    }

    void loadCards() {
        ApiRequests.loadCardBagRecords(new ApiCallback<List<CashCard>>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, List<CashCard> data) {
                if(!success)
                    return;
                // Only the first card equal to the passed-in one is marked checked; with no passed
                // card or no data nothing is marked.
                if(selectedCard != null && data != null) {
                    for (CashCard datum : data) {
                        if(selectedCard.equals(datum)) {
                            datum.checked = true;
                            break;
                        }
                    }
                }
                cashCards = data;
                showCards(data);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forResult = getIntent().getBooleanExtra("forResult", false);
        selectedCard = GsonUtils.fromJson(getIntent().getStringExtra("json"), CashCard.class);
        setContentView(R.layout.act_cash_cards);
        setTitle(forResult ? "提现账户" : "银行卡");
        loadCards();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Real-name authentication is requested on every start, so returning from another screen
        // repeats the check; the callback only defers to the base handling.
        RealNameAuthActivity.requireRealName(this, new ActivityResultCallback() {
            @Override
            public void handleResult(boolean success, Intent result) {
                super.handleResult(success, result);
            }
        });
    }

    void showCards(List<CashCard> data) {
        boolean empty = CollectionUtils.isEmpty(data);
        findViewById(R.id.empty_content_view).setVisibility(empty ? View.VISIBLE : View.GONE);
        vList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // When bindItems reports true the list already had an adapter and was rebound; otherwise a
        // new CashCardAdapter is attached.
        if(ItemAdapter.bindItems(vList, data))
            return;
        vList.setAdapter(new CashCardAdapter(this, R.layout.item_cash_card, data));
    }
}
