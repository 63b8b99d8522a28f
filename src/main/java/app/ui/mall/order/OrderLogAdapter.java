/*
 * Binds an order's operation-log entries into a timeline list. The first row is styled as the
 * current step: dark text and a different marker image. Later rows are grey, and the last row gets
 * no connecting line below it. Each time is reduced from a full date-time string to hours and
 * minutes.
 */
package app.ui.mall.order;

import android.graphics.Color;
import android.widget.TextView;

import app.model2.oto.MallOrder;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderLogAdapter extends BaseRecyclerAdapter<MallOrder.OperationLog> {
	/**
	 * Both formatters are static and shared by every adapter instance. Parse and format run only
	 * inside onBindItem.
	 */
	static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	protected OrderLogAdapter(List<MallOrder.OperationLog> data) {
		super(R.layout.order_log_pop_item, data);
	}

	@Override
	public void onBindItem(ViewHolder holder, int position, MallOrder.OperationLog item) {
		// Row 0 flags img2 as gone, and every other row flags img1. The line is flagged for the
		// last row only, so a single-item list flags both img2 and the line.
		holder.setGone(R.id.order_log_pop_item_img1, position != 0);
		holder.setGone(R.id.order_log_pop_item_img2, position == 0);
		holder.setGone(R.id.order_log_pop_item_line, position == getItemCount() - 1);
		TextView lblText = (TextView) holder.findView(R.id.order_log_pop_item_text);
		TextView lblTime = (TextView) holder.findView(R.id.order_log_pop_item_time);

		lblText.setTextColor(position == 0 ? Color.parseColor("#ff222222") : Color.parseColor("#ff999999"));
		lblTime.setTextColor(position == 0 ? Color.parseColor("#ff222222") : Color.parseColor("#ff999999"));
		lblText.setText(item.title);

		// For example, "…14:05:30" in yyyy-MM-dd HH:mm:ss form shows as "14:05". Any value that
		// fails to parse, including a null time, falls back to the raw string.
		try {
			lblTime.setText(timeFormat.format(dateTimeFormat.parse(item.time)));
		} catch (Exception ex) {
			ex.printStackTrace();
			lblTime.setText(item.time);
		}
	}
}
