/*
 * Shows a merchant-feature menu as three three-column grids of shop, gold and ads entries, each
 * inside a container that is hidden when its list comes back empty. onCreate reads the cached list
 * of item names the user has already opened, builds the three adapters, then requests the entries,
 * and the response binds each non-empty list into its grid. All three adapters share that name
 * list. Binding hides the new badge for names in the list, and clicking a new item adds its name
 * and writes the list back to the cache. Ads and gold clicks go straight to the URL router, while
 * shop entries also handle merchant authentication and coupon creation.
 */
package app.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.model2.BusinessHomeModel;
import app.model2.OpenMerchantStatus;
import app.ui.coupon.AddCouponActivity;
import app.util.UrlRouter;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.merchant_ca.MerchantCAManager;

import com.ruffian.library.widget.RLinearLayout;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.StoreCouponApi;
import app.dialog.AlertDialogBuilder;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  :  商家功能入口
 * </pre>
 */

public class BusinessHomeActivity extends BaseActivity {
    private RecyclerView storeRecyclerView;
    private RecyclerView proxyRecyclerView;
    private RecyclerView authorRecyclerView;
    /**
     * Containers wrapping each grid. loadEntries toggles these rather than the grids, so a whole
     * section disappears when its list is empty.
     */
    private RLinearLayout storeLayout;
    private RLinearLayout proxyLayout;
    private RLinearLayout authorLayout;
    /**
     * Names of new items the user has already clicked, loaded from the cache under MY_USER_CITER
     * and written back whole after each addition. It is null when nothing is cached. It is shared
     * by all three adapters, so a name seen in one grid also suppresses the badge for an item with
     * the same name in the others.
     */
    private List<String> seenItemNames;

    /**
     * Launches this screen from any context with a plain explicit intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BusinessHomeActivity.class));
    }

    /**
     * Must run after setContentView because it looks up every view by id. It only attaches
     * adapters here, and their items arrive later through loadEntries.
     */
    private void setupViews() {
        TextView tvMoreStore = (TextView) findViewById(R.id.tvMoreStore);

        storeRecyclerView = (RecyclerView) findViewById(R.id.storeRecyclerView);
        proxyRecyclerView = (RecyclerView) findViewById(R.id.proxyRecyclerView);
        authorRecyclerView = (RecyclerView) findViewById(R.id.authorRecyclerView);
        // Three columns per row. All three grids share the item_business_home cell layout and its
        // hot and new badge views.
        storeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        storeRecyclerView.setAdapter(new ClickItemAdapter<BusinessHomeModel.ShopEntryBean>(R.layout.item_business_home) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, BusinessHomeModel.ShopEntryBean item) {
                holder.loadImageWithPlaceholder(R.id.ivBusiness, item.getPic_icon(), R.mipmap.dft_head);
                holder.setText(R.id.tvBusinessName, item.getName());

                Log.i("appdebug", "item.getIs_recommend()" + item.getIs_recommend());
                // The hot badge is visible only when is_recommend is exactly "1"; any other value
                // hides it.
                holder.setGone(R.id.item_uc_entry_hot, !(item.getIs_recommend().equals("1")));

                // The new badge is hidden up front for non-new items because a recycled cell may
                // still show the badge of an earlier item.
                holder.setGone(R.id.item_uc_entry_news, !(item.getIs_new().equals("1")));
                //是否展示new角标
                if ("1".equals(item.getIs_new())) {
                    // A null or empty seen list means nothing has been clicked yet, so every new
                    // item gets its badge image. Otherwise only names absent from the list do.
                    // Example: with a seen list of [A], new items A and B bind with A's badge
                    // hidden and B's badge image loaded.
                    if (seenItemNames != null && seenItemNames.size() > 0) {
                        if (seenItemNames.contains(item.getName())) {
                            holder.findView(R.id.item_uc_entry_news).setVisibility(View.GONE);
                        } else {
                            holder.loadImageNoCache(R.id.item_uc_entry_news, item.getIs_new_pic(), 0);
                        }
                    } else {
                        holder.loadImageNoCache(R.id.item_uc_entry_news, item.getIs_new_pic(), 0);

                    }
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                BusinessHomeModel.ShopEntryBean item = getItem(position);
                // Marks a new item as seen. A name already in the list causes no write; otherwise
                // it is appended and the whole list is cached again. When the list is null or
                // empty, a fresh one-element list becomes both the field value and the cached
                // value.
                if (item.getIs_new().equals("1")) {
                    if (seenItemNames != null && seenItemNames.size() > 0) {
                        if (!seenItemNames.contains(item.getName())) {
                            seenItemNames.add(item.getName());
                            ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, seenItemNames);
                        }
                    } else if (seenItemNames != null && seenItemNames.size() > 0) {
                        seenItemNames.add(item.getName());
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, seenItemNames);
                    } else {
                        List<String> itemNames = new ArrayList<>();
                        itemNames.add(item.getName());
                        seenItemNames = itemNames;
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, itemNames);
                    }
                }

                // A non-empty url takes precedence over every action, including the special ones
                // below.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    UrlRouter.getInstance().openUrlOrFallback(BusinessHomeActivity.this.getContext(), item.getUrl(), item.getAction());
                } else if (item.getAction().equals("authMerchant")) {
                    if (item.getStore() != null && item.getStore().gotoActivity(BusinessHomeActivity.this.getPage())) {
                        return;
                    }
                    UrlRouter.getInstance().openUrlOrFallback(BusinessHomeActivity.this.getContext(), item.getUrl(), item.getAction());
                } else {
                    // Coupon creation needs a store. A profile that already has one opens the
                    // coupon page at once; any other profile first asks the server for its
                    // merchant status.
                    if ("shop_add_coupon".equals(item.getAction())) {
                        if (UserProfileManager.getProfile().haveStore()) {
                            AddCouponActivity.start(BusinessHomeActivity.this.getPage());
                            return;
                        }

                        // The loading indicator is raised before the request and cleared with null
                        // as the first step of the response, so every outcome below clears it.
                        BusinessHomeActivity.this.getPageDelegate().showLoading(" ");
                        StoreCouponApi.loadOpenMerchantStatus(new ApiCallback<OpenMerchantStatus>
                                (BusinessHomeActivity.this.getPage()) {
                            @Override
                            public void onResponse(boolean isSuccess, String rawContent, OpenMerchantStatus status) {
                                BusinessHomeActivity.this.getPageDelegate().showLoading(null);

                                if (!isSuccess) {
                                    // getMessage derives the toast text from the raw response and
                                    // is given a fixed fallback text.
                                    BusinessHomeActivity.this.getPageDelegate().showToast(getMessage(rawContent, "查询数据失败"));
                                    return;
                                }

                                // type selects the dialog: it stays 1 when no status came back and
                                // becomes 2 when a status exists but its deal_type is not "4". A
                                // deal_type of "4" opens the coupon page without any dialog.
                                int type = 1;
                                if (status != null) {
                                    if ("4".equals(status.deal_type)) {
                                        AddCouponActivity.start(BusinessHomeActivity.this.getContext());
                                        return;
                                    }
                                    type = 2;
                                }

                                AlertDialogBuilder dialog = AlertDialogBuilder.createConfirm(BusinessHomeActivity.this.getContext());
                                dialog.setTitle("权限未开通");
                                dialog.setMessage("完成店铺认证后，即可发布优惠券。");
                                dialog.setCancelDefault("取消");
                                // The confirm label follows type: start authentication for 1, view
                                // authentication records for 2.
                                dialog.setMessageDefault(type == 1 ? "去认证" : "查看认证记录");

                                // Copied into a final local because the lambda below can only
                                // capture effectively final variables, and type is reassigned
                                // above.
                                final int finalType = type;
                                // Cancel does nothing. Confirm starts the first-step
                                // authentication intent for type 1, or the records intent with
                                // argument 0 for type 2.
                                dialog.setOnConfirmListener((source, isConfirm) -> {
                                    if (!isConfirm) {
                                        return;
                                    }
                                    (finalType == 1 ? MerchantCAManager.getInstance().step1Intent(BusinessHomeActivity.this.getContext())
                                            : MerchantCAManager.getInstance().recordsIntent(BusinessHomeActivity.this.getContext(), 0)).start();
                                });
                                dialog.show();
                            }
                        });
                        // Returns so the generic router call below is skipped while the status
                        // request is still in flight.
                        return;
                    }

                    // Every other action arrives here with a null or empty url, and the router
                    // receives that url together with the action.
                    UrlRouter.getInstance().openUrlOrFallback(BusinessHomeActivity.this.getContext(), item.getUrl(), item.getAction());
                }
            }
        });
        proxyRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Gold entries bind their badges and track seen names exactly like shop entries, but a
        // click always goes straight to the router with the item's url and action.
        proxyRecyclerView.setAdapter(new ClickItemAdapter<BusinessHomeModel.GoldEntryBean>(R.layout.item_business_home) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, BusinessHomeModel.GoldEntryBean item) {
                holder.loadImageWithPlaceholder(R.id.ivBusiness, item.getPic_icon(), R.mipmap.dft_head);
                holder.setText(R.id.tvBusinessName, item.getName());

                holder.setGone(R.id.item_uc_entry_hot, !(item.getIs_recommend().equals("1")));

                holder.setGone(R.id.item_uc_entry_news, !(item.getIs_new().equals("1")));
                //是否展示new角标
                if ("1".equals(item.getIs_new())) {
                    if (seenItemNames != null && seenItemNames.size() > 0) {
                        if (seenItemNames.contains(item.getName())) {
                            holder.findView(R.id.item_uc_entry_news).setVisibility(View.GONE);
                        } else {
                            holder.loadImageNoCache(R.id.item_uc_entry_news, item.getIs_new_pic(), 0);
                        }
                    } else {
                        holder.loadImageNoCache(R.id.item_uc_entry_news, item.getIs_new_pic(), 0);

                    }
                }
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                BusinessHomeModel.GoldEntryBean item = getItem(position);
                if (item.getIs_new().equals("1")) {
                    if (seenItemNames != null && seenItemNames.size() > 0) {
                        if (!seenItemNames.contains(item.getName())) {
                            seenItemNames.add(item.getName());
                            ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, seenItemNames);
                        }
                    } else if (seenItemNames != null && seenItemNames.size() > 0) {
                        seenItemNames.add(item.getName());
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, seenItemNames);
                    } else {
                        List<String> itemNames = new ArrayList<>();
                        itemNames.add(item.getName());
                        seenItemNames = itemNames;
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, itemNames);
                    }
                }
                UrlRouter.getInstance().openUrlOrFallback(BusinessHomeActivity.this.getContext(), item.getUrl(), item.getAction());
            }
        });
        authorRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Ads entries use the same cell, the same badge rules and the same seen-list updates as
        // the other two grids, and every click goes to the router.
        authorRecyclerView.setAdapter(new ClickItemAdapter<BusinessHomeModel.AdsEntryBean>(R.layout.item_business_home) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, BusinessHomeModel.AdsEntryBean item) {
                holder.loadImageWithPlaceholder(R.id.ivBusiness, item.getPic_icon(), R.mipmap.dft_head);
                holder.setText(R.id.tvBusinessName, item.getName());
                holder.itemView.setOnClickListener(this);
                holder.setGone(R.id.item_uc_entry_hot, !(item.getIs_recommend().equals("1")));
                holder.setGone(R.id.item_uc_entry_news, !(item.getIs_new().equals("1")));

                //是否展示new角标
                if ("1".equals(item.getIs_new())) {
                    if (seenItemNames != null && seenItemNames.size() > 0) {
                        if (seenItemNames.contains(item.getName())) {
                            holder.findView(R.id.item_uc_entry_news).setVisibility(View.GONE);
                        } else {
                            holder.loadImageNoCache(R.id.item_uc_entry_news, item.getIs_new_pic(), 0);
                        }
                    } else {
                        holder.loadImageNoCache(R.id.item_uc_entry_news, item.getIs_new_pic(), 0);

                    }
                }

            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                BusinessHomeModel.AdsEntryBean item = getItem(position);
                if (item.getIs_new().equals("1")) {
                    if (seenItemNames != null && seenItemNames.size() > 0) {
                        if (!seenItemNames.contains(item.getName())) {
                            seenItemNames.add(item.getName());
                            ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, seenItemNames);
                        }
                    } else if (seenItemNames != null && seenItemNames.size() > 0) {
                        seenItemNames.add(item.getName());
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, seenItemNames);
                    } else {
                        List<String> itemNames = new ArrayList<>();
                        itemNames.add(item.getName());
                        seenItemNames = itemNames;
                        ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.MY_USER_CITER, itemNames);
                    }
                }
                UrlRouter.getInstance().openUrlOrFallback(BusinessHomeActivity.this.getContext(), item.getUrl(), item.getAction());
            }
        });

        storeLayout = (RLinearLayout) findViewById(R.id.lyStore);
        proxyLayout = (RLinearLayout) findViewById(R.id.lyProxy);
        authorLayout = (RLinearLayout) findViewById(R.id.lyAuthor);
    }

    /**
     * Requests all three entry lists in one call. A non-200 code only shows the server message and
     * leaves the grids as they were, and a null body changes nothing.
     */
    public void loadEntries() {
        ApiRequests.loadBusinessEntry(new ApiCallback<BusinessHomeModel>(getContext()) {

            @Override
            public void onResponse(int code, String msg, BusinessHomeModel item) {
                if (code != 200) {
                    ToastUtils.show(BusinessHomeActivity.this.getContext(), msg);
                    return;
                }
                if (item != null) {
                    // Each section follows the same rule. A null or empty list hides its
                    // container; otherwise the container is shown and the list is bound into its
                    // grid through ItemAdapter.bindItems. Ads entries fill the author grid and
                    // gold entries fill the proxy grid.
                    if (item.getShop_entry() != null && item.getShop_entry().size() > 0) {
                        storeLayout.setVisibility(View.VISIBLE);
                        ItemAdapter.bindItems(storeRecyclerView, item.getShop_entry());
                    } else {
                        storeLayout.setVisibility(View.GONE);
                    }
                    if (item.getAds_entry() != null && item.getAds_entry().size() > 0) {
                        authorLayout.setVisibility(View.VISIBLE);
                        ItemAdapter.bindItems(authorRecyclerView, item.getAds_entry());
                    } else {
                        authorLayout.setVisibility(View.GONE);
                    }
                    if (item.getGold_entry() != null && item.getGold_entry().size() > 0) {
                        proxyLayout.setVisibility(View.VISIBLE);
                        ItemAdapter.bindItems(proxyRecyclerView, item.getGold_entry());
                    } else {
                        proxyLayout.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before setupViews, which looks views up by id. The seen names
        // are read before the request so badges bind against the cached state.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_home);
        // The cached value is cast unchecked to a list of names. A null result leaves the field
        // null, which the adapters treat like an empty list when showing badges.
        seenItemNames = (List<String>) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.MY_USER_CITER);
        setupViews();
        loadEntries();

    }

}
