/*
 * Shows one paged list of visit records, picked by listType, with rows bound by one of three bind
 * methods. Every load goes through loadVisits. It reuses one OtherVisitModel for page, limit and
 * sort, stores whether the load is a refresh, and passes the shared visitCallback to the request
 * chosen by listType. That callback replaces or appends to dataList, updates hasMore and the empty
 * view, and rebinds the RecyclerView. For non-VIP users, rows from index 3 on are blurred and
 * locked. Menu choices go to the listener classes, which reach back into adapter and
 * getPresenter().
 */
package app.ui.visit.action;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.BottomListDialog;
import app.dialog.VisitVipDialog;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.MaskFilterSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.LazyBaseFragment;
import app.component.OkRoundImageView;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.OtherVisit;
import app.model2.OtherVisitModel;
import app.model2.PublicBottomDialogModel;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.ui.mine.MemberCenterActivity;
import app.util.FriendRouter;
import app.util.ClickThrottle;
import app.util.UserProfileManager;
import app.util.ScreenUtils2;
import app.util.FormatUtils;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

public class OtherVisitFragment extends LazyBaseFragment {
    /**
     * This is package-visible so the menu listeners can remove a deleted row from it.
     */
    ClickItemAdapter adapter;
    private View rootView;
    /**
     * loadVisits sets this and visitCallback reads it. True replaces dataList; false appends to
     * it.
     */
    private boolean isRefresh = false;
    /**
     * page is the zero-based page last requested. pageSize is both the request limit and the
     * threshold that decides hasMore.
     */
    private Integer page = 0, pageSize = 20;
    /**
     * This is cleared when a response brings fewer than pageSize items or none. While it is false,
     * onLoadMore sends no request.
     */
    private boolean hasMore = true;
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * One request model is reused for every load, so page, limit and order_by persist between
     * calls.
     */
    private OtherVisitModel model = new OtherVisitModel();
    /**
     * This is the backing list handed to the adapter; visitCallback clears and refills it or
     * appends to it.
     */
    private List<OtherVisit.DataBean> dataList = new ArrayList<>();
    private TextView sortText;
    /**
     * This sort key is sent as order_by. The sort dialog marks the entry of visit_sort_key_array
     * that equals it as chosen.
     */
    private String orderBy = "time desc";
    private RelativeLayout emptyLayout;
    private int listType; // 0, 1 or 2 (match list); selects the request and the item binding
    private String[] watchMenuLabels = {"\u8bbf\u95ee\u8be6\u60c5", "\u5220\u9664\u8bb0\u5f55"};
    private String[] deleteMenuLabels = {"\u5220\u9664\u8bb0\u5f55"};
    private boolean showNewsDot = false; // when true, the unread dot is hidden for unread records
    private String[] hiddenMenuLabels = {"\u53d6\u6d88\u9690\u8eab", "\u5220\u9664\u8bb0\u5f55"};
    private boolean awaitingMemberReturn; // set when the user leaves for the member center

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so initViews and its listeners run
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_public_visit, container, false);
            initViews();
        }
        // the cached view may still be attached to a previous parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void onResume() {
        super.onResume();
        // Each resume reloads from page 0 as a refresh, which drops rows appended earlier by
        // load-more.
        page = 0;
        model.page(page);
        loadVisits(true, listType);
    }

    /**
     * Binds a row of list 0. Holders are recycled, so the lock label, the count label's click
     * listener and the name alpha are reset before the VIP or locked branch sets them again.
     */
    public void bindWatchItem(ItemViewHolder holder, int position, OtherVisit.DataBean bean) {
        TextView nameText = holder.findView(R.id.tvOtherVisitName);
        TextView lockText = holder.findView(R.id.tvOtherVisitLock);
        TextView visitText = holder.findView(R.id.tvOtherVisitWatch);
        lockText.setVisibility(View.INVISIBLE);
        visitText.setOnClickListener(null);
        ImageView headImage = holder.findView(R.id.ivItemOtherVisitHead);
        nameText.setAlpha(1f);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendRouter.openUserProfile(getActivity(), bean.getUser_id());
            }
        });
        // VIP users get the full name, picture and a count label that opens a menu. Each entry's
        // id is its label index, and VisitActionListener reads 0 as details and 1 as delete.
        if (UserProfileManager.getProfile().isVip()) {
            Drawable setVisitIcon = getResources().getDrawable(R.mipmap.more);
            setVisitIcon.setBounds(0, 0, setVisitIcon.getMinimumWidth(), setVisitIcon.getMinimumHeight());
            visitText.setCompoundDrawables(null, null, setVisitIcon, null);
            lockText.setVisibility(View.GONE);
            nameText.setText(bean.getNickname());
            holder.loadImageWithPlaceholder(R.id.ivItemOtherVisitHead, bean.getPic(), R.mipmap.dft_head);
            visitText.setOnClickListener((visit) -> {
                List<PublicBottomDialogModel> data = new ArrayList<>();
                for (int i = 0; i < watchMenuLabels.length; i++) {
                    PublicBottomDialogModel publicBottomDialogModel = new PublicBottomDialogModel();
                    publicBottomDialogModel.setName(watchMenuLabels[i]);
                    publicBottomDialogModel.setId(i);
                    // The first entry is pre-marked as chosen.
                    if (i == 0) {
                        publicBottomDialogModel.setChoose(true);
                    } else {
                        publicBottomDialogModel.setChoose(false);
                    }
                    data.add(publicBottomDialogModel);
                }
                BottomListDialog menuDialog = new BottomListDialog(getContext(), data, new VisitActionListener(OtherVisitFragment.this, bean, position));
                menuDialog.show();
            });
        } else {
            // non-VIP users only see the first three entries; the rest are locked and blurred
            if (position > 2) {
                // Locked rows do not open the profile; the lock label offers the VIP unlock dialog
                // instead.
                headImage.setOnClickListener(null);
                lockText.setVisibility(View.VISIBLE);
                lockText.setOnClickListener((v) -> {
                    new VisitVipDialog(getContext(), new VisitVipDialog.UnlockListener() {
                        @Override
                        public void onUnlock() {
                            // Records that the user left for the member center from an unlock
                            // prompt before that activity starts.
                            awaitingMemberReturn = true;
                            MemberCenterActivity.start(getActivity());
                        }
                    }).show();
                });
                // BlurMaskFilter needs software rendering
                if (Build.VERSION.SDK_INT >= 11) {
                    nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                SpannableString spanString = new SpannableString(bean.getNickname());
                // The text blur of radius 10 plus alpha 0.2 makes the name unreadable. The picture
                // gets a radius-25 BlurTransformation with sampling 1.
                MaskFilter blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
                MaskFilterSpan maskFilterSpan = new MaskFilterSpan(blurFilter);
                spanString.setSpan(maskFilterSpan, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                nameText.setText(spanString);
                nameText.setAlpha(0.2f);
                Glide.with(getActivity())
                        .load(bean.getPic())
                        .placeholder(R.mipmap.dft_head)
                        .fallback(R.mipmap.dft_head)
                        .error(R.mipmap.dft_head)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                        .into(headImage);
            } else {
                lockText.setVisibility(View.INVISIBLE);
                nameText.setText(bean.getNickname());
                holder.loadImageWithPlaceholder(R.id.ivItemOtherVisitHead, bean.getPic(), R.mipmap.dft_head);
            }
        }
        // status "0" marks an unread record
        if (bean.getStatus().equals("0")) {
            // For an unread record, the dot is visible only while showNewsDot is false.
            // visitCallback turns the flag on one second after a list-0 response, so the dots show
            // on the first bind and then disappear. getStatus() must not be null, since equals is
            // called on it.
            if (this.showNewsDot) {
                holder.findView(R.id.ivItemOtherVisitNews).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.ivItemOtherVisitNews).setVisibility(View.VISIBLE);
            }
        } else {
            holder.findView(R.id.ivItemOtherVisitNews).setVisibility(View.GONE);
        }
        // The count must be something Integer.valueOf accepts. It is formatted by FormatUtils and
        // a fixed unit suffix is appended.
        holder.setText(R.id.tvOtherVisitWatch, FormatUtils.formatCount(Integer.valueOf(bean.getCount())) + "\u6b21");
        holder.setText(R.id.tvOtherVistWatchTime, bean.getTime_ago() + "| \u505c\u7559" + bean.getVisit_duration());
        holder.setTextOrHide(R.id.ivItemOtherVisitMatch, bean.getMatch_rate() + "%");
        holder.setTextOrHide(R.id.tvOtherVisitContent, bean.getPat());
    }

    @Override
    protected void loadData() {
        // This is the lazy first load. It applies page size and the current sort, asks for page 0
        // and loads as a refresh. The page field itself is reset in onResume and onRefresh.
        model.limit(pageSize);
        model.order_by = orderBy;
        model.page(0);
        loadVisits(true, listType);
    }

    public void initViews() {
        sortText = (TextView) rootView.findViewById(R.id.tvPublicVisitSort);
        sortText.setText("\u8bbf\u95ee\u65f6\u95f4\u5012\u5e8f");
        // The match list (type 2) gets its own default sort label.
        if (listType == 2) {
            sortText.setText("\u5339\u914d\u65f6\u95f4\u5012\u5e8f");
        }
        sortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle keeps a fast double tap from opening the sort dialog twice.
                if (ClickThrottle.isClickAllowed()) {
                    List<PublicBottomDialogModel> data = new ArrayList<>();
                    // arr and arr_key are read by the same index. visit_sort_key_array therefore
                    // needs at least as many entries as the label array in use, or the loop throws
                    // ArrayIndexOutOfBoundsException.
                    String[] arr = getActivity().getResources().getStringArray(R.array.visit_sort_array);
                    if (listType == 2) {
                        arr = getActivity().getResources().getStringArray(R.array.visit_match_sort_array);
                    }
                    String[] arr_key = getActivity().getResources().getStringArray(R.array.visit_sort_key_array);
                    for (int i = 0; i < arr.length; i++) {
                        PublicBottomDialogModel publicBottomDialogModel = new PublicBottomDialogModel();
                        publicBottomDialogModel.setName(arr[i]);
                        publicBottomDialogModel.setName_key(arr_key[i]);
                        if (orderBy.equals(arr_key[i])) {
                            publicBottomDialogModel.setChoose(true);
                        } else {
                            publicBottomDialogModel.setChoose(false);
                        }
                        data.add(publicBottomDialogModel);
                    }
                    BottomListDialog setDialog = new BottomListDialog(getContext(), data, new BottomListDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(PublicBottomDialogModel item) {
                            // A new sort restarts at page 0 with the loading dialog and a refresh
                            // load, so pages in the old order are not mixed with the new one.
                            orderBy = item.getName_key();
                            sortText.setText(item.getName());
                            model.order_by = orderBy;
                            page = 0;
                            model.page(page);
                            getPresenter().updateLoadingDialog("", true);
                            loadVisits(true, listType);

                        }
                    });
                    setDialog.show();
                }
            }
        });
        // The match list keeps a fixed order: the listener set above is removed and the arrow
        // drawable cleared.
        if (listType == 2) {
            sortText.setOnClickListener(null);
            sortText.setCompoundDrawables(null, null, null, null);
        }

        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.publicVisitRefresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.publicVisitList);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rlNodate);
        TextView emptyText = (TextView) rootView.findViewById(R.id.tvNodate);
        refreshLayout.configure(false, true, true, true);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh resets paging to the first page and replaces the list.
                page = 0;
                model.page(page);
                loadVisits(true, listType);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more advances page before the request, for example from 0 to 1, and the
                // response is appended. With no more data it only shows a toast and ends both
                // refresh states so the indicators stop.
                if (hasMore) {
                    page = page + 1;
                    model.page(page);
                    loadVisits(false, listType);
                } else {
                    ToastHelper.showToast(getContext(), "\u6682\u65e0\u66f4\u591a\u6570\u636e");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The adapter sends each row to the binder matching listType, and a listType other than 0,
        // 1 or 2 binds nothing. onItemClick is empty because every row attaches its own click
        // listeners.
        adapter = new ClickItemAdapter<OtherVisit.DataBean>(R.layout.item_other_visit, dataList) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, OtherVisit.DataBean item) {
                if (listType == 0) {
                    bindWatchItem(holder, position, item);
                } else if (listType == 1) {
                    bindLastVisitItem(holder, position, item);
                } else if (listType == 2) {
                    bindMatchItem(holder, position, item);
                }
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores the flag, rebinds every row so the unread dots follow it, and reports the footprints
     * as read with a null model and callback. visitCallback only ever passes true.
     */
    public void setShowNewsDot(boolean newsDot) {
        this.showNewsDot = newsDot;
        this.adapter.notifyDataSetChanged();
        ApiRequests.markFootprintRead(null, null);
    }


    /**
     * Only type is kept, because setListType ignores flag and index. The type must be set before
     * onCreateView, since initViews reads it to pick labels and disable sorting.
     */
    public static OtherVisitFragment newInstance(boolean flag, int index, int type) {
        OtherVisitFragment fragment = new OtherVisitFragment();
        fragment.setArguments(new Bundle());
        fragment.setListType(index, type, flag);
        return fragment;
    }


    /**
     * Binds a row of the match list. The chat view is bound first, building a private chat intent
     * for the record's user id.
     */
    public void bindMatchItem(ItemViewHolder holder, int position, OtherVisit.DataBean bean) {
        TextView nameText = holder.findView(R.id.tvOtherVisitName);
        TextView lockText = holder.findView(R.id.tvOtherVisitLock);
        LinearLayout chatText = holder.findView(R.id.lyTvOtherMatchChat);
        RelativeLayout matchChat = holder.findView(R.id.rlOtherMatchChat);
        TextView matchChatImage = holder.findView(R.id.tvOtherMatchChat);

        lockText.setVisibility(View.INVISIBLE);
        chatText.setOnClickListener(null);
        matchChatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PrivateChatDelegate.buildChatIntent(v.getContext(),  String.valueOf(bean.getUser_id())));
            }
        });
        ImageView headImage = holder.findView(R.id.ivItemOtherVisitHead);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendRouter.openUserProfile(getActivity(), bean.getUser_id());
            }
        });
        // VIP users see the match-chat area. It opens a one-entry menu whose id 0
        // DeleteRecordListener treats as delete.
        if (UserProfileManager.getProfile().isVip()) {
            matchChat.setVisibility(View.VISIBLE);
            nameText.setAlpha(1f);
            lockText.setVisibility(View.GONE);
            chatText.setVisibility(View.VISIBLE);
            nameText.setText(bean.getNickname());
            holder.loadImageWithPlaceholder(R.id.ivItemOtherVisitHead, bean.getPic(), R.mipmap.dft_head);
            matchChat.setOnClickListener((visit) -> {
                List<PublicBottomDialogModel> data = new ArrayList<>();
                for (int i = 0; i < deleteMenuLabels.length; i++) {
                    PublicBottomDialogModel publicBottomDialogModel = new PublicBottomDialogModel();
                    publicBottomDialogModel.setName(deleteMenuLabels[i]);
                    publicBottomDialogModel.setId(i);
                    publicBottomDialogModel.setChoose(false);
                    data.add(publicBottomDialogModel);
                }
                BottomListDialog menuDialog = new BottomListDialog(getContext(), data, new DeleteRecordListener(OtherVisitFragment.this, bean, position));
                menuDialog.show();
            });
        } else {
            matchChat.setVisibility(View.GONE);
            // non-VIP users only see the first three entries; the rest are locked and blurred
            if (position > 2) {
                // The lock rule is the same as in list 0, from index 3 on, and the chat area is
                // hidden as well.
                chatText.setVisibility(View.GONE);
                headImage.setOnClickListener(null);
                lockText.setVisibility(View.VISIBLE);
                lockText.setOnClickListener((v) -> {
                    new VisitVipDialog(getContext(), new VisitVipDialog.UnlockListener() {
                        @Override
                        public void onUnlock() {
                            awaitingMemberReturn = true;
                            MemberCenterActivity.start(getActivity());
                        }
                    }).show();
                });
                // BlurMaskFilter needs software rendering
                if (Build.VERSION.SDK_INT >= 11) {
                    nameText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                SpannableString spanString = new SpannableString(bean.getNickname());
                MaskFilter blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
                MaskFilterSpan maskFilterSpan = new MaskFilterSpan(blurFilter);
                spanString.setSpan(maskFilterSpan, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                nameText.setText(spanString);
                nameText.setAlpha(0.2f);
                Glide.with(getActivity())
                        .load(bean.getPic())
                        .placeholder(R.mipmap.dft_head)
                        .fallback(R.mipmap.dft_head)
                        .error(R.mipmap.dft_head)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                        .into(headImage);
            } else {
                // Alpha is restored here because a recycled holder may last have shown a dimmed
                // locked row.
                nameText.setAlpha(1);
                chatText.setVisibility(View.VISIBLE);
                lockText.setVisibility(View.INVISIBLE);
                nameText.setText(bean.getNickname());
                holder.loadImageWithPlaceholder(R.id.ivItemOtherVisitHead, bean.getPic(), R.mipmap.dft_head);
            }
        }
        // Match rows never show the unread dot or the visit count, and the name gets 10dp of top
        // padding.
        holder.findView(R.id.ivItemOtherVisitNews).setVisibility(View.GONE);
        holder.findView(R.id.tvOtherVisitWatch).setVisibility(View.GONE);
        holder.setText(R.id.tvOtherVistWatchTime, "\u5339\u914d\u65f6\u95f4\uff1a" + bean.getTime_ago());
        holder.setTextOrHide(R.id.ivItemOtherVisitMatch, bean.getMatch_rate() + "%");
        holder.setTextOrHide(R.id.tvOtherVisitContent, bean.getPat());
        holder.findView(R.id.tvOtherVisitName).setPadding(0, ScreenUtils2.dpToPx(getContext(), 10f), 0, 0);
    }

    public void setListType(int index, int type, boolean flag) {
        this.listType = type;
    }

    /**
     * Binds a row of list 1 without a VIP check, so every row shows full details. Its profile link
     * uses getVisit_user_id() rather than getUser_id() as the other lists do.
     */
    public void bindLastVisitItem(ItemViewHolder holder, int position, OtherVisit.DataBean bean) {
        TextView nameText = holder.findView(R.id.tvOtherVisitName);
        TextView lockText = holder.findView(R.id.tvOtherVisitLock);
        TextView visitText = holder.findView(R.id.tvOtherVisitWatch);
        lockText.setVisibility(View.INVISIBLE);
        visitText.setOnClickListener(null);
        nameText.setAlpha(1f);
        OkRoundImageView headImage = holder.findView(R.id.ivItemOtherVisitHead);
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendRouter.openUserProfile(getActivity(), bean.getVisit_user_id());
            }
        });
        Drawable setVisitIcon = getResources().getDrawable(R.mipmap.more);
        setVisitIcon.setBounds(0, 0, setVisitIcon.getMinimumWidth(), setVisitIcon.getMinimumHeight());
        visitText.setCompoundDrawables(null, null, setVisitIcon, null);
        lockText.setVisibility(View.GONE);
        nameText.setText(bean.getNickname());
        holder.loadImageWithPlaceholder(R.id.ivItemOtherVisitHead, bean.getPic(), R.mipmap.dft_head);
        // the first menu entry toggles invisibility towards this user
        visitText.setOnClickListener((visit) -> {
            List<PublicBottomDialogModel> data = new ArrayList<>();
            for (int i = 0; i < hiddenMenuLabels.length; i++) {
                PublicBottomDialogModel publicBottomDialogModel = new PublicBottomDialogModel();
                publicBottomDialogModel.setId(i);
                if (i == 0) {
                    // The first entry's label depends on the record's current is_invisible flag.
                    // The selection is handled by VisitMenuClickListener.
                    if (bean.isIs_invisible()) {
                        publicBottomDialogModel.setName(hiddenMenuLabels[i]);
                    } else {
                        publicBottomDialogModel.setName("\u5bf9Ta\u9690\u8eab");
                    }
                    publicBottomDialogModel.setChoose(true);
                } else {
                    publicBottomDialogModel.setName(hiddenMenuLabels[i]);
                    publicBottomDialogModel.setChoose(false);
                }
                data.add(publicBottomDialogModel);
            }
            BottomListDialog menuDialog = new BottomListDialog(getContext(), data, new VisitMenuClickListener(OtherVisitFragment.this, bean, position));
            menuDialog.show();
        });
        holder.setText(R.id.tvOtherVisitWatch, FormatUtils.formatCount(Integer.valueOf(bean.getCount())) + "\u6b21");
        holder.setText(R.id.tvOtherVistWatchTime, "\u6700\u540e\u8bbf\u95ee\uff1a" + bean.getTime_ago());
        holder.setTextOrHide(R.id.ivItemOtherVisitMatch, bean.getMatch_rate() + "%");
        holder.setTextOrHide(R.id.tvOtherVisitContent, bean.getPat());
    }

    /**
     * One callback serves all three requests. It branches on the isRefresh flag stored by the most
     * recent loadVisits call, so the mode follows the last request sent, not the one answering.
     */
    public ApiCallback visitCallback = new ApiCallback<OtherVisit>(getActivity()) {
        public void onResponse(int code, String des, OtherVisit resultMsg) {
            // The loading dialog and both refresh indicators are ended on every response,
            // including empty ones.
            getPresenter().updateLoadingDialog(null, true);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // For list 0, one second later the unread dots are hidden and the records are reported
            // as read.
            if (listType == 0) {
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setShowNewsDot(true);
                    }
                }, 1000);
            }


            if (isRefresh) {
                // A refresh with no data shows the empty layout in place of the list and stops
                // paging.
                if (resultMsg == null || resultMsg.getData() == null || resultMsg.getData().size() <= 0) {
                    hasMore = false;
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    dataList.clear();
                    dataList.addAll(resultMsg.getData());
                    // A full page keeps hasMore true. With pageSize 20, a response of 20 items
                    // allows another load-more, while one of 13 does not.
                    if (resultMsg.getData().size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    ItemAdapter.bindItems(recyclerView, dataList);
                }
            } else {
                // Load-more appends to dataList. An empty page only ends paging and leaves the
                // list and views as they are.
                if (resultMsg != null && resultMsg.getData() != null && resultMsg.getData().size() > 0) {
                    dataList.addAll(resultMsg.getData());
                    if (resultMsg.getData().size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    ItemAdapter.bindItems(recyclerView, dataList);
                } else {
                    hasMore = false;
                }
            }
        }
    };

    /**
     * listType is taken as an argument, not read from the field. 0 loads the footprint index, 1
     * calls markVisited, and any other value calls markFootprintMatched, all with the shared model
     * and callback.
     */
    void loadVisits(boolean isRefresh, int listType) {
        this.isRefresh = isRefresh;
        if (listType == 0) {
            ApiRequests.loadFootprintIndex(model, visitCallback);
        } else if (listType == 1) {
            ApiRequests.markVisited(model, visitCallback);
        } else {
            ApiRequests.markFootprintMatched(model, visitCallback);
        }
    }
}
