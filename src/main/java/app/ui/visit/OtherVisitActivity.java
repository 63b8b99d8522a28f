/*
 * Lists the visits to the user named by the "userId" extra, fetched in pages of 15 and sorted by a
 * key chosen from a bottom dialog. The OtherVisitModel field holds the request parameters: limit,
 * user, sort order and page. A full reload resets the page to 0 and calls loadVisits(true), while
 * load-more increments the page and calls loadVisits(false). loadVisits replaces or appends the
 * shared visits list, sets hasMore from the page size and rebinds the RecyclerView. For non-VIP
 * users, rows from the fourth onward are blurred and locked. Their lock opens a VIP dialog whose
 * unlock sets needRefresh, so onResume reloads from the first page.
 */
package app.ui.visit;

import app.dialog.VisitVipDialog;
import app.dialog.BottomListDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.component.OkRoundImageView;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.OtherVisit;
import app.model2.OtherVisitModel;
import app.model2.PublicBottomDialogModel;
import app.ui.mine.MemberCenterActivity;
import app.util.FriendRouter;
import app.util.ClickThrottle;
import app.util.UserProfileManager;
import app.util.FormatUtils;

import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近访问界面
 */
public class OtherVisitActivity extends BaseActivity {
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout emptyLayout;
    private OtherVisitModel model = new OtherVisitModel();
    /**
     * Current page index, starting at 0. It is copied into model.page before every request so both
     * stay in step.
     */
    private Integer page = 0;
    private Integer pageSize = 15;
    /**
     * Stays true until a response brings fewer than pageSize items. Load-more requests nothing
     * further while it is false.
     */
    private boolean hasMore = true;
    private String userId;
    /**
     * Current sort key, sent as model.order_by. The dialog marks the entry whose key equals this
     * value, and the initial label set in initViews matches this default.
     */
    private String orderBy = "time desc";
    private TextView sortTextView;
    private List<OtherVisit.DataBean> visits = new ArrayList<>();
    /**
     * Set when the user chooses to unlock in the VIP dialog. onResume consumes it on return from
     * the member center and resets it so later resumes do not reload.
     */
    private boolean needRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_visit);
        userId = getIntent().getStringExtra("userId");
        initViews();
        // The request parameters must all be on the model before the first loadVisits call.
        model.limit(pageSize);
        model.user_id = userId;
        model.order_by = orderBy;
        model.page(0);
        getPageDelegate().updateLoadingDialog("", true);
        loadVisits(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 with the loading dialog, replacing the list, for example to show
        // rows unblurred after a VIP purchase.
        if (needRefresh) {
            page = 0;
            model.page(page);
            getPageDelegate().updateLoadingDialog("", true);
            loadVisits(true);
            needRefresh = false;
        }
    }

    private void initViews() {
        sortTextView = findViewById(R.id.tvOtherVisitSort);
        sortTextView.setText("访问时间倒序");
        sortTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isClickAllowed()) {
                    List<PublicBottomDialogModel> list = new ArrayList<>();
                    // Parallel arrays: keys[i] is the sort key for the label arr[i]. keys must be
                    // at least as long as arr, or the loop goes out of range.
                    String[] arr = getPage().getResources().getStringArray(R.array.visit_sort_array);
                    String[] keys = getPage().getResources().getStringArray(R.array.visit_sort_key_array);
                    for (int i = 0; i < arr.length; i++) {
                        PublicBottomDialogModel item = new PublicBottomDialogModel();
                        item.setName(arr[i]);
                        item.setName_key(keys[i]);
                        // Marks the currently active sort so the dialog shows it as chosen. If no
                        // key matches, nothing is marked.
                        if (orderBy.equals(keys[i])) {
                            item.setChoose(true);
                        } else {
                            item.setChoose(false);
                        }
                        list.add(item);
                    }
                    new BottomListDialog(getContext(), list, new BottomListDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PublicBottomDialogModel model) {
                            // The parameter named model shadows the field, so the request model is
                            // reached through OtherVisitActivity.this. A new sort always restarts
                            // from page 0 and replaces the list.
                            orderBy = model.getName_key();
                            sortTextView.setText(model.getName());
                            OtherVisitActivity.this.model.order_by = orderBy;

                            page = 0;
                            OtherVisitActivity.this.model.page(page);
                            getPageDelegate().updateLoadingDialog("", true);
                            loadVisits(true);
                        }
                    }).show();
                }
            }
        });
        refreshLayout = findViewById(R.id.otherVisitRefresh);
        recyclerView = findViewById(R.id.otherVisitList);
        emptyLayout = findViewById(R.id.rlNodate);
        TextView tvNoDate = findViewById(R.id.tvNodate);
        refreshLayout.configure(false, true, true, true);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With nothing more to load, no request is sent, and both indicators are stopped
                // so the footer does not spin forever.
                if (hasMore) {
                    // The page advances before the request. After the first page (0) is shown,
                    // this asks for page 1.
                    page++;
                    model.page(page);
                    loadVisits(false);
                } else {
                    OtherVisitActivity.this.refreshLayout.finishRefresh();
                    OtherVisitActivity.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                model.page(page);
                loadVisits(true);
            }
        });
        recyclerView.setAdapter(new ClickItemAdapter<OtherVisit.DataBean>(R.layout.item_other_visit, visits) {
            @Override
            public void onBindItem(ItemViewHolder holder, final int position, final OtherVisit.DataBean item) {
                // Alpha, lock visibility and the head click are reset on every bind, because a
                // recycled row may still carry the blurred, locked state of an earlier position.
                TextView tvOtherVisitName = (TextView) holder.findView(R.id.tvOtherVisitName);
                tvOtherVisitName.setAlpha(1.0f);

                TextView tvLock = (TextView) holder.findView(R.id.tvOtherVisitLock);
                tvLock.setVisibility(View.INVISIBLE);

                ImageView ivItemOtherVisitHead = (OkRoundImageView) holder.findView(R.id.ivItemOtherVisitHead);
                // Default: tapping the avatar opens that user's page. Locked rows remove this
                // listener below.
                ivItemOtherVisitHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendRouter.openFriendPage(OtherVisitActivity.this.getPage(), item.getUser_id());
                    }
                });

                if (!UserProfileManager.getProfile().isVip()) {
                    // Positions 0, 1 and 2 stay readable for non-VIP users, and from position 3 on
                    // the row is locked and blurred.
                    if (position > 2) {
                        ivItemOtherVisitHead.setOnClickListener(null);
                        tvLock.setVisibility(View.VISIBLE);
                        tvLock.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new VisitVipDialog(OtherVisitActivity.this.getContext(), new VisitVipDialog.UnlockListener() {
                                    @Override
                                    public void onUnlock() {
                                        needRefresh = true;
                                        MemberCenterActivity.start(OtherVisitActivity.this.getPage());
                                    }
                                }).show();
                            }
                        });
                        // BlurMaskFilter is not drawn on a hardware-accelerated canvas, so the
                        // name is rendered on a software layer. Layer types exist from API 11.
                        if (Build.VERSION.SDK_INT >= 11) {
                            tvOtherVisitName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }
                        SpannableString ss = new SpannableString(item.getNickname());
                        // Blurs the whole nickname with radius 10. The alpha of 0.2 below dims it
                        // further.
                        MaskFilterSpan mfs = new MaskFilterSpan(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
                        ss.setSpan(mfs, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvOtherVisitName.setText(ss);
                        tvOtherVisitName.setAlpha(0.2f);
                        // The avatar is loaded through a BlurTransformation with radius 25 and
                        // sampling 1, falling back to the default head for a placeholder, null or
                        // failed load.
                        Glide.with(OtherVisitActivity.this.getPage()).load(item.getPic())
                                .placeholder(R.mipmap.dft_head)
                                .fallback(R.mipmap.dft_head)
                                .error(R.mipmap.dft_head)
                                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 1)))
                                .into(ivItemOtherVisitHead);
                    } else {
                        // Unlocked rows for non-VIP users keep the lock view INVISIBLE, so it
                        // still takes up space, while VIP rows below use GONE and free that space.
                        tvLock.setVisibility(View.INVISIBLE);
                        tvOtherVisitName.setText(item.getNickname());
                        holder.loadImageWithPlaceholder(R.id.ivItemOtherVisitHead, item.getPic(), R.mipmap.dft_head);
                    }
                } else {
                    tvLock.setVisibility(View.GONE);
                    tvOtherVisitName.setText(item.getNickname());
                    holder.loadImageWithPlaceholder(R.id.ivItemOtherVisitHead, item.getPic(), R.mipmap.dft_head);
                }

                // getCount is parsed with Integer.valueOf, so a value that is not numeric throws
                // here during binding.
                holder.setText(R.id.tvOtherVisitWatch, FormatUtils.formatCount(Integer.valueOf(item.getCount())) + "次");
                holder.setText(R.id.tvOtherVistWatchTime, "最后访问：" + item.getTime_ago());
                holder.setTextOrHide(R.id.ivItemOtherVisitMatch, item.getMatch_rate() + "%");
                holder.setTextOrHide(R.id.tvOtherVisitContent, item.getPat());
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
            }
        });
    }

    /**
     * clean=true replaces the list with the response, and clean=false appends to it. In both modes
     * hasMore is set by comparing the page size with pageSize, and the list is rebound. Example: a
     * page of 15 items sets hasMore true, and a page of 9 sets it false, which stops load-more.
     */
    void loadVisits(final boolean clean) {
        ApiRequests.loadOthersFootprints(model, new ApiCallback<OtherVisit>(getContext()) {
            @Override
            public void onResponse(int code, String msg, OtherVisit result) {
                // Indicators are stopped on every response, whichever mode triggered it.
                getPageDelegate().updateLoadingDialog(null, true);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (clean) {
                    // A first page that is null or empty shows the empty layout in place of the
                    // refresh layout and stops paging.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        visits.clear();
                        emptyLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        visits.addAll(result.getData());
                        if (result.getData().size() >= pageSize) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ItemAdapter.bindItems(recyclerView, visits);
                    } else {
                        hasMore = false;
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    // An empty appended page only stops paging. The list and its binding are left
                    // unchanged.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        visits.addAll(result.getData());
                        if (result.getData().size() >= pageSize) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ItemAdapter.bindItems(recyclerView, visits);
                    } else {
                        hasMore = false;
                    }
                }
            }
        });
    }

    /**
     * Launch helper. The userId becomes the "userId" extra that onCreate copies into
     * model.user_id.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, OtherVisitActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}
