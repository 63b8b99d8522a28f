/*
 * Binds bank card rows for ActCashCards and handles their taps. One click listener serves the
 * default toggle, the delete button and the whole row, and onItemClick tells them apart by view
 * id. Setting a default goes through DefaultSetCallback, which reloads the list, and deleting goes
 * through DeleteCallback, which removes the row. A plain row tap returns the card to the caller
 * when the activity was opened for a result.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiRequests;
import app.model2.CashCard;
import app.model2.CashForm;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.List;

class CashCardAdapter extends ClickItemAdapter<CashCard> {

    /**
     * Gives access to the activity's page delegate, its forResult flag and its selected card.
     */
    final ActCashCards activity;

    CashCardAdapter(ActCashCards activity, int layoutId, List<CashCard> list) {
        super(layoutId, list);
        this.activity = activity;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, CashCard item) {
        holder.loadImage(R.id.item_cash_card_back, item.back);
        holder.loadImageWithPlaceholder(R.id.item_cash_card_icon, item.bankIcon, R.mipmap.dft_card);
        holder.setText(R.id.item_cash_card_name, item.bankName);
        holder.setText(R.id.item_cash_card_type, item.cardType);
        holder.setTextOrHide(R.id.item_cash_card_num, item.cardNumS);
        holder.setChecked(R.id.item_cash_card_default, item.isDefault());
        holder.findView(R.id.item_cash_card_default).setOnClickListener(this);
        holder.findView(R.id.item_cash_card_del).setOnClickListener(this);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View v, ItemViewHolder holder, final int position) {
        final CashCard item = getItem(position);
        int id = v.getId();
        if(R.id.item_cash_card_default == id) {
            // Tapping the toggle of the card that is already default sends nothing.
            if(item.isDefault())
                return;
            ApiRequests.setDefaultCard(new CashForm().account(item), new DefaultSetCallback(this, activity.getContext()));
            return;
        }
        if(R.id.item_cash_card_del == id) {
            // Deleting requires the pay password check to pass, then the delete screen is opened
            // for this card.
            if (!ActPayPwd.checkPayPwd(activity.getPage())) return;
            activity.getPageDelegate().startIntentRequest(ActCashCardDel.buildIntent(activity.getContext(), item), new DeleteCallback(this, position));
            return;
        }
        if(!activity.forResult) {
            return;
        }
        // A result is set only when the tapped card differs from the one passed in; tapping the
        // same card closes the list without setting one.
        if(activity.selectedCard == null || !activity.selectedCard.equals(item)) {
            String result = GsonUtils.toJson(item);
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("json", result));
        }
        activity.finish();
    }
}
