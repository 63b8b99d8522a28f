/*
 * Lets the user fill in a reward's amount and money, then returns the reward to the caller.
 * onCreate decodes the reward from the "reward" JSON extra, fills the labels and picks one of two
 * modes. With a unit price, money is recomputed on every amount edit. Without one, the amount is
 * read-only and both fields come from an option chosen in a bottom dialog that is built on first
 * use. click_submit writes both fields back into the same reward object and returns it as JSON
 * with RESULT_OK.
 */
package app.ui.advertisement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.AdvReward;
import app.model2.AdvRewardSet;
import app.util.NumberUtils;
import app.util.SimpleTextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

public class ActAdvRewardApply extends BaseActivity {

	@BindView(R.id.adv_reward_name)
	TextView tvName;
	@BindView(R.id.adv_reward_hint)
	TextView tvHint;
	@BindView(R.id.adv_reward_amount_title)
	TextView		tvAmountTitle;
	@BindView(R.id.adv_reward_amount_unit)
	TextView		tvAmountUnit;
	@BindView(R.id.adv_reward_amount)
	TextView	tvAmount;
	@BindView(R.id.adv_reward_money_title)
	TextView	tvMoneyTitle;
	@BindView(R.id.adv_reward_money_unit)
	TextView tvMoneyUnit;
	@BindView(R.id.adv_reward_money)
	TextView tvMoney;


	/**
	 * Option picker, built on the first showMoneyItems call and reused afterwards; it is null
	 * until then, which selectMoneyItem tolerates.
	 */
	Dialog			dialog;

	/**
	 * Reward decoded in onCreate; click_submit changes this same object and sends it back.
	 */
	AdvReward reward;

	/**
	 * Reads money first, then amount; if either field is empty the screen stays open and no result
	 * is set. Money is parsed as a float, while amount is kept as text.
	 */
	@OnClick(R.id.adv_reward_submit)
	void click_submit(){
		if(reward == null){
			return;
		}
		String moneyStr = tvMoney.getText().toString().trim();
		if(TextUtils.isEmpty(moneyStr)){
			return;
		}
		reward.money = Float.parseFloat(moneyStr);
		String amountStr = tvAmount.getText().toString().trim();
		reward.amount = amountStr;
		if(TextUtils.isEmpty(amountStr)){
			return;
		}

		// The intent only carries the updated reward back, as JSON under the key "reward".
		Intent intent = new Intent(getContext(),ActAdvRewardApply.class);
		intent.putExtra("reward", GsonUtils.toJson(reward));
		setResult(RESULT_OK,intent);
		finish();
	}

	/**
	 * Copies the option's count into the amount field and its money into the money field, then
	 * closes the picker if it exists. onCreate calls this before any dialog is built, so the null
	 * check is needed.
	 */
	void selectMoneyItem(final AdvRewardSet.MoneyItem item){
		tvAmount.setText(item.num);
		tvMoney.setText(item.money);
		if(dialog != null){
			dialog.dismiss();
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_adv_reward_apply);

		String json = getIntent().getStringExtra("reward");
		reward = GsonUtils.fromJson(json, AdvReward.class);
		if(reward != null){
			tvName.setText(reward.name);
			tvHint.setText(reward.hint);
			tvAmountTitle.setText(reward.amountTitle);
			tvAmountUnit.setText(reward.amountUnit);
			tvAmount.setText(reward.amount);
			tvMoneyTitle.setText(reward.moneyTitle);
			tvMoney.setText(String.valueOf(reward.money));

		}


		// A non-empty price selects the computed mode; otherwise money can only come from the
		// option list.
		if(!TextUtils.isEmpty(reward.price)){
			tvMoney.setHint(reward.price + "元/次" );
			// In computed mode, any drawables around the money text are removed.
			tvMoney.setCompoundDrawables(null,null,null,null);

			// money follows the entered amount multiplied by the unit price
			tvAmount.addTextChangedListener(new SimpleTextWatcher(){
				@Override
				public void afterTextChanged(Editable s) {
					// The result stays null for empty input or a failed multiplication, and
					// setting null clears the money field.
					String result = null;
					String input = s.toString().trim();
					if (!TextUtils.isEmpty(input)) {
						try{
							result = NumberUtils.multiplyToString(input, reward.price);
							// A product of exactly "0" is treated as no value, so the field shows
							// its price hint instead of 0.
							if("0".equals(result)){
								result = null;
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
					tvMoney.setText(result);
				}
			});
		}else {
			// Without a price the amount cannot be typed; it changes only through selectMoneyItem.
			tvAmount.setFocusable(false);

			tvMoney.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMoneyItems();
				}
			});

			List<AdvRewardSet.MoneyItem> options = reward.options;
			// The first option is preselected so that both fields start filled.
			if(options != null && options.size()>0){
				selectMoneyItem(options.get(0));
			}
		}



	}

	/**
	 * Shows a toast and returns when there are no options. The dialog and its adapter are created
	 * only once, so every later call shows the options list bound on the first call.
	 */
	void showMoneyItems(){
		List<AdvRewardSet.MoneyItem> options = reward.options;
		if(options == null || options.isEmpty()){
			getPageDelegate().showToast("暂无数据");
			return;
		}
		if(dialog == null){
			final View vList = getLayoutInflater().inflate(R.layout.dialog_adv_reword,null);

			RecyclerView vList2 = vList.findViewById(R.id.adv_reward_money_list);

			ClickItemAdapter<AdvRewardSet.MoneyItem> adapter = new ClickItemAdapter<AdvRewardSet.MoneyItem>(R.layout.item_text_2,options){
				@Override
				public void onBindItem(ItemViewHolder viewHolder, int i, AdvRewardSet.MoneyItem rs) {
					viewHolder.itemView.setOnClickListener(this);
					viewHolder.setText(R.id.item_text_1,"¥ "+rs.money);
					// The second column shows the count as formatted by formatAmount, followed by
					// the reward's amount unit.
					viewHolder.setText(R.id.item_text_2,formatAmount(rs.num)+reward.amountUnit);
				}
				@Override
				public void onItemClick(View v, ItemViewHolder viewHolder, int position) {
					selectMoneyItem(getItem(position));

				}
				// whole multiples of 10000 are shown with the 万 unit
				String formatAmount(Object amount){
					// Integers are used directly; anything else is converted through its string
					// form. For example, 20000 becomes "2万" and 15000 stays "15000". Zero stays
					// "0", because the quotient must be at least 1 to use the unit.
					int amt = 0;
					if(amount instanceof Integer){
						amt = (int)amount;
					}else{
						amt = Integer.valueOf(amount.toString());
					}
					if(amt % 10000 == 0){
						int j = amt / 10000;
						if(j >= 1){
							return j + "万";
						}
					}
					return String.valueOf(amt);
				}
			};
			vList2.setAdapter(adapter);

			dialog = new Dialog(getContext());
			dialog.setContentView(vList);
			if(dialog.getWindow() != null){
				// A transparent window background and bottom gravity make the dialog sit at the
				// bottom edge, styled only by the inflated layout.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				// The bottom sheet spans the full screen width.
				dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		}
		dialog.show();
	}




}
