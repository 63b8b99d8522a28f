/*
 * A full-width, bottom-anchored list dialog for PublicBottomDialogModel items, where item 0 is an
 * exclusive choice and the other items toggle freely. Tapping item 0 selects it alone, clears the
 * rest, closes the dialog and reports right away. Tapping any other item clears item 0, flips that
 * item and refreshes the list. Confirm reports only when something is chosen and otherwise shows a
 * toast; cancel closes without reporting. The list passed in is the one that is changed and handed
 * back to the listener.
 */
package app.dialog;

import app.adapter.PublicBottomDialogAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model2.PublicBottomDialogModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选类包含的dialog
 */
public class MultiChoiceDialog {

    private Context context;
    private String  title;
    /**
     * The constructor replaces this initializer. The list must not be empty, because isAnyChosen
     * reads index 0.
     */
    private List<PublicBottomDialogModel> models = new ArrayList<>();
    private SizedDialog    dialog;
    private TextView       titleView;
    private TextView       cancelView;
    private TextView       confirmView;
    private ListView       listView;
    private PublicBottomDialogAdapter      adapter;
    private OnChoiceConfirmListener listener;

    public MultiChoiceDialog(Context context, String title, List<PublicBottomDialogModel> models, OnChoiceConfirmListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
        this.title = title;
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.public_bottom_more_choose_dialog, null);
        dialog = new SizedDialog(context,R.style.MyDialog,view);
        // Takes the whole screen width. Together with BOTTOM gravity in show(), the dialog sits at
        // the bottom of the screen.
        dialog.width = ScreenUtils2.getScreenWidth(context);
        LinearLayout dialingLayout = (LinearLayout) view.findViewById(R.id.dialing_ly);
        titleView = (TextView) view.findViewById(R.id.dialog_title_tv);
        titleView.setText(title);
        listView = (ListView) view.findViewById(R.id.dialog_gd);
        cancelView = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        cancelView.setText("取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener; selections made so far stay in the models.
                dialog.cancel();
            }
        });
        confirmView = (TextView) view.findViewById(R.id.dialog_confirm_tv);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing is chosen, the toast appears and the dialog stays open.
                if (isAnyChosen()) {
                    dialog.cancel();
                    if (listener != null) {
                        //把已选的模型回调回去
                        listener.onConfirm(models);
                    }
                } else {
                    ToastUtils.show(context, "请选择");
                }
            }
        });
        adapter = new PublicBottomDialogAdapter(context, models);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item 0 closes the dialog and reports immediately, without waiting for the
                // confirm button.
                if (position == 0) {
                    dialog.cancel();
                    //点击的是第0项
                    //把第一个置为选中，其余的全为非选中
                    for (int i = 0; i < models.size(); i++) {
                        if (i == 0) {
                            models.get(0).setChoose(true);
                        } else {
                            models.get(i).setChoose(false);
                        }
                    }
                    if (listener != null) {
                        //把已选的模型回调回去
                        listener.onConfirm(models);
                    }
                } else {

                    // Example: with models [A, B, C] and A chosen, tapping position 2 sets A to
                    // false and flips C to true, while B keeps its state.
                    for (int i = 0; i < models.size(); i++) {
                        if (i == 0) {
                            //置为非选中状态
                            models.get(0).setChoose(false);
                        } else if (position == i) {
                            if (models.get(i).isChoose()) {
                                models.get(i).setChoose(false);
                            } else {
                                //点击的是所在的item对应的model：将模型对应的isChoose置反
                                models.get(i).setChoose(true);
                            }
                        }
                    }
                    // Only this branch redraws the list, because the position-0 branch closes the
                    // dialog instead.
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }

    //判断是否有项被选中，有一项被选中就返回true
    public boolean isAnyChosen() {
        // Throws on an empty list. The loop starts at 0 and checks item 0 again, so the result is
        // true exactly when any item is chosen.
        boolean result = false;
        //如果第0项被选中，则返回true
        if (models.get(0).isChoose()) {
            return true;
        }
        //判断其余项有没有被选中
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).isChoose()) {
                result = true;
                return result;
            }
        }
        return result;
    }

    public void show() {
        if (!dialog.isShowing()) {
            // Skips the call while the dialog is already showing; BOTTOM gravity places it at the
            // screen's bottom edge.
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public interface OnChoiceConfirmListener {
        void onConfirm(List<PublicBottomDialogModel> models);
    }
}
