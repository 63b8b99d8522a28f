/*
 * Shows a store's menu as two linked lists, with category names on the left and category sections
 * with their products on the right, under a title bar that names the section at the top. One
 * response from MallApi2.loadShopIndex fills a single categories list that is bound to both sides.
 * Tapping a left row jumps the right list to that section, and scrolling the right list moves the
 * left highlight and pushes the title out as the next section arrives. A cart-update event on
 * EventBus reloads the data, and product taps deep in the right list end in showProductDetail.
 */
package app.ui.mall.fragement;

import app.api.MallApi2;
import app.api.ActivityApiCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyBaseFragment;
import app.model2.event.oto.MallCarEvent;
import app.model2.oto.MallShoppingDetailModel;
import app.model2.oto.MyStoreModel;
import app.ui.mall.util.dialog.MallShoppingDetailDialog;
import app.ui.mall.util.MallUtils;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.adapter2.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreFragment extends LazyBaseFragment {
    private RecyclerView leftList;
    private RecyclerView rightList;
    String storeId;
    private View rootView;
    LinearLayoutManager rightLayoutManager;
    /**
     * Index of the right-list section whose name is in the title, and updateTitle needs it to be
     * below categories.size().
     */
    private int currentCategory = 0;
    /**
     * Index of the highlighted left row, set both by left taps and by user scrolls of the right
     * list.
     */
    private int selectedLeft = 0;
    private ClickItemAdapter leftAdapter;
    private List<MyStoreModel.CategoryListBean> categories = new ArrayList();
    private RelativeLayout titleLayout;
    private TextView titleView;
    /**
     * Height of the title bar, sampled on each scroll-state change and 0 before the first one.
     */
    private int headerHeight;

    private void updateTitle() {
        this.titleView.setText(this.categories.get(this.currentCategory).getName());
    }

    @Override
    protected void loadData() {
        loadCategories();
    }

    public void loadCategories() {
        // Paired with showLoading(null) as soon as a response arrives, whatever its code.
        getPresenter().showLoading("");
        MallApi2.loadShopIndex(this.storeId, new ActivityApiCallback<MyStoreModel>() {

            @Override // app.api.ActivityApiCallback
            public void onResponse(int code, String message, MyStoreModel mallStoreIndexModel) {
                getPresenter().showLoading(null);
                if (code != 200) {
                    ToastHelper.showToast(getActivity(), message);
                } else if (mallStoreIndexModel != null && mallStoreIndexModel.getCategoryList() != null && mallStoreIndexModel.getCategoryList().size() >= 0) {
                    categories.clear();
                    categories.addAll(mallStoreIndexModel.getCategoryList());
                    // Both sides receive the same categories list, so left row N and right section
                    // N are the same category.
                    ItemAdapter.bindItems(leftList, categories);
                    ItemAdapter.bindItems(rightList, categories);
                    // The title is refreshed only while currentCategory is still in range, so a
                    // shorter or empty list leaves the old title text.
                    if (currentCategory < categories.size()) {
                        updateTitle();
                    }
                }
            }
        });
    }

    public void initViews() {
        // Registration happens once per view because initViews runs only when rootView is first
        // inflated, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_main);
        leftList = this.rootView.findViewById(R.id.rv_left);
        rightList = this.rootView.findViewById(R.id.rv_right);
        titleLayout = this.rootView.findViewById(R.id.Rltitle);
        titleView = this.rootView.findViewById(R.id.tvTitleName);
        this.leftList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.leftList.setAdapter(this.leftAdapter = new ClickItemAdapter<MyStoreModel.CategoryListBean>(R.layout.item_store_left) {
            @Override
            public void onBindItem(ItemViewHolder baseViewHolder, int position, MyStoreModel.CategoryListBean categoryListBean) {
                LinearLayout itemLayout = (LinearLayout) baseViewHolder.findView(R.id.lyTop);
                TextView itemName = (TextView) baseViewHolder.findView(R.id.tvName);
                // Colors are reset on every bind before the selected row is painted, because rows
                // are recycled.
                itemLayout.setBackgroundColor(Color.parseColor("#F7F8FA"));
                itemName.setTextColor(Color.parseColor("#333333"));
                if (position == selectedLeft) {
                    itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    itemName.setTextColor(Color.parseColor("#26D4D0"));
                }
                // cartNum must parse as an integer. For example, "0" hides the badge, while "3"
                // shows it with the text "3".
                baseViewHolder.setGone(R.id.tvNumber, (Integer.valueOf(categoryListBean.getCartNum())).intValue() <= 0);
                if ((Integer.valueOf(categoryListBean.getCartNum())).intValue() >= 0) {
                    baseViewHolder.setText(R.id.tvNumber, categoryListBean.getCartNum());
                }
                baseViewHolder.setText(R.id.tvName, categoryListBean.getName());
                baseViewHolder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder baseViewHolder, int position) {
                // Tapping the row that is already highlighted does nothing.
                if (selectedLeft == position) {
                    return;
                }
                selectedLeft = position;
                // The whole left list is rebound so the old row loses the highlight and the new
                // one gains it.
                notifyDataSetChanged();
                // After the tapped row is centred, the right list jumps so that section's top sits
                // at offset 0.
                MallUtils.scrollToCenter(leftList, selectedLeft);
                ((LinearLayoutManager) rightList.getLayoutManager()).scrollToPositionWithOffset(selectedLeft, 0);
            }
        });
        this.rightLayoutManager = new LinearLayoutManager(getActivity());
        this.rightList.setLayoutManager(this.rightLayoutManager);
        this.rightList.setHasFixedSize(true);
        this.rightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                headerHeight = titleLayout.getHeight();
            }

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The section after the current one pushes the title up once it reaches the bar.
                // For example, headerHeight 100 and a top of 40 give setY(-60).
                View viewByPosition = rightLayoutManager.findViewByPosition(currentCategory + 1);
                if (viewByPosition != null) {
                    if (viewByPosition.getTop() <= headerHeight) {
                        titleLayout.setY(-(headerHeight - viewByPosition.getTop()));
                    } else {
                        titleLayout.setY(0.0f);
                    }
                }
                int firstVisible = rightLayoutManager.findFirstVisibleItemPosition();
                // When a new section becomes the first visible one, the title switches to its name
                // and snaps back to 0.
                if (firstVisible != -1 && currentCategory != firstVisible) {
                    currentCategory = firstVisible;
                    updateTitle();
                    titleLayout.setY(0.0f);
                }
                // A value of -1 means no row is visible, so syncing is skipped. Only a scroll by
                // the user moves the highlight, not the layout that a left-row tap triggers.
                int findFirstVisibleItemPosition = ((LinearLayoutManager) rightList.getLayoutManager()).findFirstVisibleItemPosition();
                if (findFirstVisibleItemPosition != -1 && dy != 0) {
                    MallUtils.scrollToCenter(leftList, findFirstVisibleItemPosition);
                    selectedLeft = findFirstVisibleItemPosition;
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });
        //设置右侧数据
        this.rightList.setAdapter(new CategoryAdapter(this, R.layout.item_store_right));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // storeId from newInstance may already be set; otherwise it is read back from the
        // arguments.
        if (this.storeId == null && getArguments() != null) {
            this.storeId = getArguments().getString("storeId");
        }
        // The view is inflated and wired once and then reused, and detaching it from an old parent
        // lets it be returned again when the view is re-created.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragement_store, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MallCarEvent mallCarEvent) {
        // Only the cart-update code triggers a reload, and other codes are ignored.
        if (mallCarEvent.code == MallCarEvent.UPDATA_CAR) {
            this.loadCategories();
        }
    }

    public static StoreFragment newInstance(String storeId) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        // storeId goes into both the arguments and the field, and onCreateView reads the arguments
        // only while the field is null.
        fragment.setStoreId(storeId);
        return fragment;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void showProductDetail(MyStoreModel.CategoryListBean.ProductListBean productListBean) {
        getPresenter().showLoading("");
        MallApi2.loadProductDetail(productListBean.getId(), new ActivityApiCallback<MallShoppingDetailModel>() {

            @Override // app.api.ActivityApiCallback
            public void onResponse(int code, String message, MallShoppingDetailModel mallShoppingDetailModel) {
                getPresenter().showLoading(null);
                // A failed detail request shows the server message, and a success opens the detail
                // dialog with this store's id.
                if (code != 200) {
                    ToastHelper.showToast(getActivity(), message);
                    return;
                }
                new MallShoppingDetailDialog(getPresenter(), getActivity(), getActivity(), storeId, mallShoppingDetailModel).show();
            }
        });
    }
}
