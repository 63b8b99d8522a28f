/*
 * Lets the user pick a SKU and, when the goods have attributes, one value per attribute, then adds
 * one unit to the cart. initView wires a three-column SKU grid; tapping a cell calls selectSku,
 * which updates the price, the struck-through original price and the discount tag. It also wires
 * an attribute list whose rows each host a nested grid of values. The nested value adapters keep
 * selectedAttrs in step with the tapped values, and the add button sends those ids with the
 * selected SKU id in the MallApi2.addToCart request. The first SKU is selected during
 * construction.
 */
package app.ui.mall.util.dialog;

import app.api.MallApi2;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.oto.CartAttrIdModel;
import app.model2.oto.MallMultipleSpecificationModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleSpecDialog {

    private Context context;
    private String goodsId;
    Activity activity;
    SizedDialog dialog;

    private ImageView closeButton;
    private TextView nameView;
    private RecyclerView specRecycler;
    private RecyclerView attrRecycler;
    /**
     * Kept so a value tap in a nested grid can ask this outer list to rebind its row.
     */
    private ClickItemAdapter attrAdapter;
    private TextView priceView;
    private TextView originPriceView;
    private RTextView discountView;
    private RelativeLayout addLayout;


    private String title;
    private MallMultipleSpecificationModel specModel = new MallMultipleSpecificationModel();
    /**
     * One entry per attribute row, indexed by the row's position; entries are added while value
     * grids bind and overwritten when a value is tapped.
     */
    private List<CartAttrIdModel> selectedAttrs = new ArrayList<>();
    /**
     * Id of the highlighted SKU; it starts empty so no grid cell matches before selectSku runs.
     */
    private String selectedSkuId = "";
    MultipleSpecCallback callback;


    public MultipleSpecDialog(Activity activity, Context context, String goodsId, MallMultipleSpecificationModel specModel, String title){

        this.context = context;
        this.goodsId = goodsId;
        this.activity = activity;
        this.specModel = specModel;
        this.title = title;

        initView();
    }

    public void initView(){
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.dialog_mall_multiple_specification, null);
        dialog = new SizedDialog(context, R.style.MyDialog, mMenuView);
        // Screen width minus 60 and 75 percent of the screen height, so 1080 by 2000 gives 1020 by
        // 1500.
        dialog.width = ScreenUtils2.getScreenWidth(context) - 60;
        dialog.height = (int) ((ScreenUtils2.getScreenHeight(context)) * 0.75);

        closeButton = (ImageView) mMenuView.findViewById(R.id.ivClose);
        nameView = (TextView) mMenuView.findViewById(R.id.tvMultipleShoppingName);

        specRecycler = (RecyclerView) mMenuView.findViewById(R.id.dialogSpecificationRecyclerView);
        attrRecycler = (RecyclerView) mMenuView.findViewById(R.id.dialogAttributesRecyclerView);


        TextView chooseView = (TextView) mMenuView.findViewById(R.id.tvMultipleChooseShopping);

        priceView = (TextView) mMenuView.findViewById(R.id.tvMultipleShoppingPrice);
        originPriceView = (TextView) mMenuView.findViewById(R.id.tvMultipleShoppingPriceOrigin);
        discountView = (RTextView) mMenuView.findViewById(R.id.tvMultipleDitancePrice);
        addLayout = (RelativeLayout) mMenuView.findViewById(R.id.rlMatulAddShopping);

        LinearLayout multipleLayout = (LinearLayout) mMenuView.findViewById(R.id.lyRight);
        LinearLayout singleLayout = (LinearLayout) mMenuView.findViewById(R.id.lySigleShopping);

        ImageView decView = (ImageView) mMenuView.findViewById(R.id.ivReduce);
        TextView numberView = (TextView) mMenuView.findViewById(R.id.tvNumber);
        ImageView addView = (ImageView) mMenuView.findViewById(R.id.ivAdd);

        closeButton.setOnClickListener((v)-> dialog.dismiss());

        addLayout.setOnClickListener((v)->{
            // Joins the attribute ids in row order with commas, so ids 12 and 40 give 12,40; with
            // no attributes an empty string is sent.
            StringBuffer sb = new StringBuffer();
            if (selectedAttrs != null && selectedAttrs.size() > 0){
                for (int i = 0; i < selectedAttrs.size(); i++) {
                    if (i == 0){
                        sb.append(selectedAttrs.get(i).getAttrId());
                    }else {
                        sb.append("," + selectedAttrs.get(i).getAttrId());
                    }
                }
            }
            String number = "1";
            // The quantity and the fourth argument are fixed at 1; inside the lambda this is the
            // dialog itself, which SpecCartCallback receives.
            MallApi2.addToCart(goodsId, number, sb.toString(), 1,selectedSkuId, new SpecCartCallback(this) );
        });

        specRecycler.setLayoutManager(new GridLayoutManager(context,3));
        specRecycler.setHasFixedSize(true);
        specRecycler.setAdapter(new ClickItemAdapter<MallMultipleSpecificationModel.SkuListBean>(R.layout.item_dialog_sku) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallMultipleSpecificationModel.SkuListBean item) {
                RTextView sv = (RTextView) holder.findView(R.id.tvName);
                // Highlighting follows selectedSkuId, so each cell's state is recomputed on every
                // bind rather than kept in the view.
                if (selectedSkuId.equals(item.getId())){ sv.setSelected(true);}
                else {sv.setSelected(false);}
                holder.setText(R.id.tvName,item.getSkuName());
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                MallMultipleSpecificationModel.SkuListBean item = getItem(position);
                selectSku(item);
                // A full refresh is needed so the previously selected cell also rebinds and loses
                // its highlight.
                notifyDataSetChanged();
            }
        });

        attrRecycler.setLayoutManager(new LinearLayoutManager(context));
        attrAdapter = new ClickItemAdapter<MallMultipleSpecificationModel.AttrListBean>(R.layout.ityem_dialog_attr_one) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MallMultipleSpecificationModel.AttrListBean item) {
                holder.setText(R.id.tvOneName, item.getAttName());
                RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerViewOne);
                recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
                recyclerView.setHasFixedSize(true);
                // Each row gets its own value adapter that remembers the row index, which is how
                // value taps find their slot in selectedAttrs.
                recyclerView.setAdapter(new AttrValueAdapter(item.getAttVals(),position));
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
            }
        };

        attrRecycler.setAdapter(attrAdapter);


        ItemAdapter.bindItems(specRecycler,specModel.getSkuList());

        // A null or empty attribute list hides the attribute section and leaves selectedAttrs
        // empty.
        if (specModel.getAttrList() != null && specModel.getAttrList().size() > 0){
            ItemAdapter.bindItems(attrRecycler,specModel.getAttrList());
        }else {
            attrRecycler.setVisibility(View.GONE);
        }

        // Must run after the views above are found, because selectSku writes to them; an empty or
        // null SKU list makes this line throw.
        selectSku(specModel.getSkuList().get(0));


    }

    public void show(){
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Same setup as the shorter constructor, but it also stores a change callback.
     */
    public MultipleSpecDialog(Activity activity, Context context, String goodsId, MallMultipleSpecificationModel specModel, String title, MultipleSpecCallback callback){

        this.context = context;
        this.goodsId = goodsId;
        this.activity = activity;
        this.specModel = specModel;
        this.title = title;
        this.callback = callback;
        initView();
    }

    /**
     * Records the SKU id and redraws the price block from that SKU's strings; each of the three
     * numeric strings is parsed with Double.valueOf, so a null or non-numeric value throws.
     */
    public void selectSku(MallMultipleSpecificationModel.SkuListBean item){
        selectedSkuId = item.getId();
        priceView.setText(item.getSkuSellingPrice());
        // Hidden first so an original price left from a previously selected SKU does not stay
        // visible when this SKU has none.
        originPriceView.setVisibility(View.GONE);
        if (Double.valueOf(item.getSkuOriginPrice()) > 0){
            originPriceView.setVisibility(View.VISIBLE);
            // The strike-through spans the whole original price string.
            SpannableString spannableStringCarInfoPriceOne = new SpannableString(item.getSkuOriginPrice());
            StrikethroughSpan strikethroughSpanCarInfoPriceOne = new StrikethroughSpan();
            spannableStringCarInfoPriceOne.setSpan(strikethroughSpanCarInfoPriceOne, 0, item.getSkuOriginPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            originPriceView.setText(spannableStringCarInfoPriceOne);
        }
        nameView.setText(title);

        // Builds the tag text: discount 8.5 and limit 2 give 8.5折扣 | 限2份, and the separator is
        // added only when the discount part is already present.
        StringBuffer sb = new StringBuffer();
        if (Double.valueOf(item.getSkuDiscount()) > 0){
            sb.append(item.getSkuDiscount() + "折扣");
        }

        if (Double.valueOf(item.getProdOrderNumlimit()) > 0){
            if (!TextUtils.isEmpty(sb)){
                sb.append(" | ");
            }
            sb.append("限" + item.getProdOrderNumlimit() + "份");
        }


        // With neither a positive discount nor a positive limit, the tag is hidden.
        if (!TextUtils.isEmpty(sb)){
            discountView.setText(sb);
            discountView.setVisibility(View.VISIBLE);
        }else {
            discountView.setVisibility(View.GONE);
        }
    }

    private class AttrValueAdapter extends ClickItemAdapter<MallMultipleSpecificationModel.AttrListBean.AttValsBean> {
        /**
         * Row index in the outer attribute list and into selectedAttrs; the position parameters of
         * the methods below are value indexes within this grid instead.
         */
        int position;
        AttrValueAdapter(List<MallMultipleSpecificationModel.AttrListBean.AttValsBean> datas,int position) {
            super(R.layout.item_dialog_attr, datas);
            this.position = position;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, MallMultipleSpecificationModel.AttrListBean.AttValsBean item){
            holder.setText(R.id.tvName, item.getAttName());
            RTextView sv = (RTextView) holder.findView(R.id.tvName);

            // The first value of a not yet chosen attribute ("-1") becomes its default selection.
            if (position == 0){
                if (item.getIsChoose().equals("-1")){
                    // A size not above the row index means this row has no entry yet, and the
                    // appended entry lands at this index only while rows add their entries in row
                    // order.
                    if (selectedAttrs.size() <= this.position) {
                        CartAttrIdModel model = new CartAttrIdModel();
                        model.setAttrId(item.getId());
                        selectedAttrs.add(model);
                    }
                    sv.setSelected(true);
                }else if (item.getIsChoose().equals("1")){
                    addChosenEntryIfMissing();
                    sv.setSelected(true);
                }else {
                    addChosenEntryIfMissing();
                    sv.setSelected(false);
                }
            }else {
                if (item.getIsChoose().equals("1")){
                    sv.setSelected(true);
                }else {
                    sv.setSelected(false);
                }
            }
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            MallMultipleSpecificationModel.AttrListBean.AttValsBean item = getItem(position);
            // Assumes binding value 0 already created this row's entry; the tapped value's id then
            // replaces it.
            CartAttrIdModel mode = selectedAttrs.get(this.position);
            mode.setAttrId(item.getId());

            List<MallMultipleSpecificationModel.AttrListBean.AttValsBean> newList = new ArrayList<>();
            List<MallMultipleSpecificationModel.AttrListBean.AttValsBean> oldList = getItems();

            // Marks the tapped value 1 and every other value 0, the states that onBindItem turns
            // into highlighting.
            for (int i = 0; i < oldList.size(); i++) {
                if (position == i){
                    oldList.get(i).setIsChoose("1");
                }else {
                    oldList.get(i).setIsChoose("0");
                }
            }

            // Rebinds the outer row, passing the value list as payload, so its value grid is
            // rebuilt with the new states.
            attrAdapter.notifyItemChanged(this.position,oldList);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Falls back to the first value and takes the last one marked 1, so values marked 0, 1, 1
         * give the third; it does nothing if the row already has an entry.
         */
        private void addChosenEntryIfMissing() {
            if (selectedAttrs.size() > this.position) {
                return;
            }
            MallMultipleSpecificationModel.AttrListBean.AttValsBean chosen = getItem(0);
            for (MallMultipleSpecificationModel.AttrListBean.AttValsBean value : getItems()) {
                if ("1".equals(value.getIsChoose())) {
                    chosen = value;
                }
            }
            CartAttrIdModel model = new CartAttrIdModel();
            model.setAttrId(chosen.getId());
            selectedAttrs.add(model);
        }
    }

    /**
     * Change callback passed to the longer constructor.
     */
    public  interface  MultipleSpecCallback{
        void onChanged();
    }
}
