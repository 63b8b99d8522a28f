/*
 * Searches orders by a typed keyword and shows the matches in a list that grows page by page. A
 * search starts from the keyboard's search or enter action, or on resume when text is present; it
 * resets to page 1 and empties orderItems. A load-more gesture increments pageIndex and fetches
 * the next page into the same list. Each response then shows either the results panel or the
 * no-results panel, and both hide the history panel.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.component.AlbumLabelTextView;
import app.component.PullRefreshLayout;
import app.model2.b2c.OrderList;
import app.ui.b2c.BasePayActivity;
import app.ui.b2c.adapter.PendingOrderListAdapter;
import app.util.CollectionUtils;
import app.util.KeyboardUtils3;
import app.util.FormatUtils;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;

public class B2COrderSearchActivity extends BasePayActivity {

  @BindView(R.id.b2c_order_search_input_text) EditText searchInputText;
  @BindView(R.id.b2c_order_search_result_pull_refresh) PullRefreshLayout refreshLayout;
  @BindView(R.id.b2c_order_search_recycler_view) RecyclerView recyclerView;
  @BindView(R.id.b2c_order_search_history_labels) AlbumLabelTextView labelTextView;

  private ViewHolder helper;
  /**
   * Page number of the last request, starting at 1 for each new search.
   */
  private int pageIndex;
  private String keyword;

  /**
   * Holds every page loaded for the current keyword, and the adapter is always handed this whole
   * list.
   */
  private ArrayList<app.model2.b2c.OrderList.OrderItem> orderItems = new ArrayList<>();

  private void requestOrders() {
    getPageDelegate().showLoading(" ");
    // Requests ten orders per page for the current keyword and page.
    MallApi.getOrderList(pageIndex, 10, keyword, "0", new ApiCallback<OrderList>(B2COrderSearchActivity.this) {

      @Override
      public void onResponse(boolean success, String message, OrderList data) {
        B2COrderSearchActivity.this.getPageDelegate().showLoading(null);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (!success && pageIndex > 1) {
          pageIndex--;
        }
        // A failed, null or empty response switches to the no-results view only when nothing has
        // been loaded yet.
        if (success && data != null && !CollectionUtils.isEmpty(data.orderList)){
          // Load-more stays on only while the response reports a next page above zero.
          refreshLayout.setEnableLoadMore(data.nextPage > 0);
          orderItems.addAll(data.orderList);
          showResults();
        } else if (orderItems.isEmpty()) {
          showEmptyResult();
        }
      }
    });
  }

  private void showEmptyResult() {
    helper.setText(R.id.b2c_order_search_key_text, keyword);
    helper.setGone(R.id.b2c_order_search_result_nothing, false);
    helper.setGone(R.id.b2c_order_search_result, true);
    helper.setGone(R.id.b2c_order_search_history, true);
  }

  private void showResults() {
    // Passes the whole accumulated list, so page 2's items appear after page 1's.
    BaseRecyclerAdapter.updateItems(recyclerView, orderItems);
    helper.setGone(R.id.b2c_order_search_result_nothing, true);
    helper.setGone(R.id.b2c_order_search_result, false);
    helper.setGone(R.id.b2c_order_search_history, true);
  }

  @Override
  protected void onContentReady() {
    super.onContentReady();

    helper = ViewHolder.fromActivity(this);
    // Only load-more is allowed, so pulling down does not refresh.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setOnLoadMoreListener(layout -> {
      // The page advances before the request: from 1 it asks for page 2, and a failure steps it
      // back to 1.
      pageIndex++;
      requestOrders();
    });

    searchInputText.postDelayed(() -> {
      searchInputText.requestFocus();
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(searchInputText, 0);
    }, 200);

    searchInputText.setOnEditorActionListener((view, actionId, event) -> {
      Log.d("B2COrderSearchActivity", "action id = " + actionId);
      // IME_NULL is what an enter key sends, so both enter and the keyboard's search key start a
      // search.
      if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH){
        keyword = searchInputText.getText().toString();
        if (!FormatUtils.isEmpty(keyword)){
          pageIndex = 1;
          orderItems.clear();
          requestOrders();
        }
        // The action is consumed even for an empty keyword, which starts no request.
        return true;
      }

      return false;
    });

    helper.setOnClickListener(R.id.b2c_order_search_cancel, view -> finish());
    recyclerView.setAdapter(new PendingOrderListAdapter(this));
  }

  @Override
  protected void onPaySuccess() {
    super.onPaySuccess();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setContentView(R.layout.b2c_order_search_activity);
    searchInputText.postDelayed(() -> {
      KeyboardUtils3.toggleKeyboard(this, searchInputText);
    }, 200);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Coming back to the screen reruns the current text as a fresh search from page 1, replacing
    // what was listed.
    keyword = searchInputText.getText().toString();
    if (!FormatUtils.isEmpty(keyword)){
      pageIndex = 1;
      orderItems.clear();
      requestOrders();
    }
  }
}
