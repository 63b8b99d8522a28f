/*
 * Presents a two-level category chooser as a drop-down popup, with parent categories in the left
 * list and the children of the selected parent in the right list. show() resolves the preselected
 * parent and child by id, binds and scrolls both lists, then anchors the popup. Tapping a parent
 * that has no children reports that parent with an empty child id and closes; tapping one with
 * children records it, clears the child selection and refills the right list. Tapping a child
 * reports the recorded parent with that child and closes. Both adapters read the two selected-id
 * fields when binding to decide which row is highlighted.
 */
package app.ui.mall.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.oto.CategroyModel;
import app.util.PopupHelper;
import app.util.radarView.RatioRelativeLayout;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.List;

public class CategoryPicker {
    Context context;
    private PopupHelper panel;
    private RecyclerView rightList;
    private RecyclerView leftList;
    private LinearLayout openLayout;
    private CategorySelectListener listener;
    /**
     * Id of the highlighted parent; when empty the left list highlights row 0 instead.
     */
    private String selectedParentId;
    /**
     * Id of the highlighted child; when empty no row in the right list is highlighted.
     */
    private String selectedChildId;
    public CategoryPicker(Context context,CategorySelectListener listener) {
        this.context = context;
        this.listener=listener;
        init();
    }

    /**
     * Runs once from the constructor, so the popup, both lists and their adapters exist before
     * show() is called.
     */
    public void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_categroy, null);
        panel = new PopupHelper(v);
        RatioRelativeLayout ratioRelativeLayout = (RatioRelativeLayout) v.findViewById(R.id.ratioRelativeLayout);

        leftList = (RecyclerView) v.findViewById(R.id.recyclerViewCategoryLeft);
        ClickItemAdapter<CategroyModel.ListBean> leftAdapter = new ClickItemAdapter<CategroyModel.ListBean>(R.layout.item_category_left) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, CategroyModel.ListBean itemData) {
                TextView inTextView = (TextView) holder.findView(R.id.tvName);
                holder.setText(R.id.tvName,itemData.getName());


                    // Highlights only the row whose id matches the recorded parent; with no parent
                    // recorded, row 0 is highlighted, which matches the index-0 fallback that
                    // show() uses.
                    if (!TextUtils.isEmpty(selectedParentId)) {
                        if (selectedParentId.equals(itemData.getId())) {
                            inTextView.setSelected(true);
                        } else {
                            inTextView.setSelected(false);
                        }
                    } else {
                        if (position == 0) {
                            inTextView.setSelected(true);
                        } else {
                            inTextView.setSelected(false);
                        }
                    }
                // Passes the adapter itself as the row's click listener, and onItemClick below
                // handles the tap.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int pos) {
                CategroyModel.ListBean listBean = getItem(pos);

                //没有二级分类的情况
                if(listBean.getChildren()==null){
                    if (listener!=null){
                        //选择的都是都是一级分类没有二级分类，采用父级分类id且二级分类id为空字符串
                        listener.onSelected(listBean.getId(),"");
                    }
                    // A parent with a null child list is a final choice, so the popup closes
                    // without touching the right list.
                    panel.dismissPopup();
                    return;
                }
                //二级分类为空集的情况
                if(listBean.getChildren().size()==0){
                    if (listener!=null){
                        //选择的都是都是一级分类没有二级分类，采用父级分类id且二级分类id为空字符串
                        listener.onSelected(listBean.getId(),"");
                    }
                    panel.dismissPopup();
                    return;
                }
                // The parent is recorded before notifyDataSetChanged so the rebind moves the
                // highlight to this row. The child id is cleared so no right-hand row stays
                // highlighted from a different parent.
                selectedParentId=listBean.getId();
                selectedChildId="";//二级分类置空
                notifyDataSetChanged();
                List<CategroyModel.ListBean.ChildrenBean> childrenBeans = listBean.getChildren();
                // The right list is replaced with this parent's children, and the popup stays open
                // for a child tap.
                ItemAdapter.bindItems(rightList, childrenBeans);
            }


        };


        ClickItemAdapter<CategroyModel.ListBean.ChildrenBean> rightAdapter = new ClickItemAdapter<CategroyModel.ListBean.ChildrenBean>(R.layout.item_category_right) {

            @Override
            public void onBindItem(ItemViewHolder holder, int position, CategroyModel.ListBean.ChildrenBean itemData) {
                TextView inTextView = (TextView) holder.findView(R.id.tvName);
                holder.setText(R.id.tvName,itemData.getName());

                    // TextUtils.equals tolerates a null item id, and an empty selection leaves
                    // every row unselected.
                    if (!TextUtils.isEmpty(selectedChildId)) {
                        if (TextUtils.equals(itemData.getId(),selectedChildId)) {
                            inTextView.setSelected(true);
                        } else {
                            inTextView.setSelected(false);
                        }
                    } else {
                        inTextView.setSelected(false);
                    }

                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int pos) {
                CategroyModel.ListBean.ChildrenBean listBean = getItem(pos);
                if(listener!=null){
                    // The parent id comes from the field, not the child, so it is whichever parent
                    // show() resolved or a left tap last recorded.
                    listener.onSelected(selectedParentId,listBean.getId());
                }
                panel.dismissPopup();
            }
        };

        leftList.setAdapter(leftAdapter);

        rightList = (RecyclerView) v.findViewById(R.id.recyclerViewCategoryRight);

        rightList.setAdapter(rightAdapter);

        openLayout = (LinearLayout) v.findViewById(R.id.lyPopTaskOpen);
        // Tapping this area closes the popup without calling the listener, so the caller's
        // selection stays as it was.
        openLayout.setOnClickListener(v1 -> panel.dismissPopup());
    }


    public interface CategorySelectListener{
       /**
        * childId is the empty string when the chosen parent has no children.
        */
       void onSelected(String parentId,String childId);
    }

    /**
     * Returns the index of the first parent whose id matches, or 0 when the id is empty or not
     * found. For example, ids [a, b, c] give 1 for "b" and 0 for "z".
     */
    public int indexOfParent(String id,List<CategroyModel.ListBean> parentBeans){
        if(TextUtils.isEmpty(id)){
            return 0;
        }
        for (int i = 0; i < parentBeans.size(); i++) {
            CategroyModel.ListBean parentBean = parentBeans.get(i);
            if (id.equals(parentBean.getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup over children: returns the first matching index, or 0 for an empty or unknown
     * id, so the right list scrolls to the top.
     */
    public int indexOfChild(String id,List<CategroyModel.ListBean.ChildrenBean> childrenBeans){
        if(TextUtils.isEmpty(id)){
            return 0;
        }
        for (int i = 0; i < childrenBeans.size(); i++) {
            CategroyModel.ListBean.ChildrenBean parentBean = childrenBeans.get(i);
            if (id.equals(parentBean.getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * parentBeans must be non-empty because the resolved index is read directly. An unknown
     * parentId falls back to the first parent, whose id is then recorded. childId is stored as
     * given, so a row is highlighted only if it matches one of that parent's children.
     */
    public void show(View target,List<CategroyModel.ListBean> parentBeans,String parentId,String childId) {
        selectedChildId=childId;
        int pindex=indexOfParent(parentId,parentBeans);
        selectedParentId=parentBeans.get(pindex).getId();
        int cIndex=indexOfChild(childId,parentBeans.get(pindex).getChildren());
        ItemAdapter.bindItems(leftList, parentBeans);
        ItemAdapter.bindItems(rightList, parentBeans.get(pindex).getChildren());
        leftList.scrollToPosition(pindex);
        rightList.scrollToPosition(cIndex);
        // Both lists are bound and scrolled before the popup is shown beneath the target view.
        panel.showAsDropDown(target);
    }
}
