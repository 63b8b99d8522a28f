/*
 * Edits the order remark for checkout. It receives the current memo through the intent, shows it
 * in an editable field with a length counter, and loads the saved remark tags from the server into
 * a list. Tapping a tag appends it to the text. The save/edit toggle switches into an edit mode in
 * which tags of type "0" can be deleted. Confirming from the title bar posts the text as a
 * SubCarEvent with UPDATE_SUB_REMAKE, which the checkout screen uses to reload, and also stores
 * the text as a new tag.
 */
package app.ui.mall.car;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkRichTextView;
import app.component.OkTitleBar;
import app.model2.event.oto.SubCarEvent;
import app.model2.oto.SubTagModel;
import app.util.SimpleTextWatcher;

import cn.fenberel.app.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubAddRemarksActivity extends BaseActivity {
    private OkTitleBar okTitleBar;

    private OkRichTextView tvRemakescount;

    private EditText etAddRemarkes;

    private TextView tvSave;
    private RecyclerView recyclerViewRemarkes;

    /**
     * Remark passed in by start(); it only seeds the text field.
     */
    private String memo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_add_remarkes);
        memo = getIntent().getStringExtra("memo");
        initView();
        loadTags();
    }

    public static void start(Context context, String memo) {
        Intent intent = new Intent(context, SubAddRemarksActivity.class);
        intent.putExtra("memo", memo);
        context.startActivity(intent);
    }

    private void initView() {
        okTitleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        // Non-empty text is posted and also saved as a tag before closing. Empty text just closes,
        // so the checkout screen keeps its previous memo.
        okTitleBar.getRightView().setOnClickListener(view -> {
            if (!TextUtils.isEmpty(etAddRemarkes.getText().toString())) {
                EventBus.getDefault().post(new SubCarEvent(SubCarEvent.UPDATE_SUB_REMAKE, etAddRemarkes.getText().toString()));
                addMemoTag();
            }
            finish();
        });
        tvRemakescount = (OkRichTextView) findViewById(R.id.tvRemakescount);
        etAddRemarkes = (EditText) findViewById(R.id.etAddRemarkes);
        // The counter updates only for non-empty text; when the field becomes empty it keeps its
        // last value.
        etAddRemarkes.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    tvRemakescount.setText(String.valueOf(editable.length()));
                }
            }
        });
        // Set after the watcher is attached so the initial memo also fills the counter.
        etAddRemarkes.setText(memo);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSave.setText("编辑");
        // Flips edit mode and rebinds every row so close buttons, overlays and click handling
        // follow the new mode.
        tvSave.setOnClickListener(view -> {
            if (editMode) {
                editMode = false;
                tvSave.setText("编辑");
            } else {
                editMode = true;
                tvSave.setText("保存");
            }
            adapterMemoTag.notifyDataSetChanged();
        });
        recyclerViewRemarkes = (RecyclerView) findViewById(R.id.recyclerViewRemarkes);
        recyclerViewRemarkes.setAdapter(adapterMemoTag = new AddRemarkAdapter());
    }

    /**
     * Both fields are read by the inner adapter while it binds rows.
     */
    private ClickItemAdapter adapterMemoTag;
    private boolean editMode = false;
    public void addMemoTag() {
        // Passes no callback, so the result of saving the tag is not observed.
        MallApi2.addMemoTag(etAddRemarkes.getText().toString(), null);
    }

    /**
     * A non-200 code returns quietly, and an empty list leaves the adapter without items.
     */
    public void loadTags(){
        getPageDelegate().showLoading("");
        MallApi2.loadMemoTags(new ActivityApiCallback<List<SubTagModel>>() {
            @Override
            public void onResponse(int code, String msg, List<SubTagModel> response) {
                getPageDelegate().showLoading(null);
                if(code != 200){
                    return;
                }
                if(response!=null&&response.size()>0){
                    ItemAdapter.bindItems(recyclerViewRemarkes, response);
                }
            }
        });
    }


    /**
     * The saved remark tags: a tap appends the tag to the remark; in edit mode tags of type "0"
     * can be deleted.
     */
    class AddRemarkAdapter extends ClickItemAdapter<SubTagModel> {
        final SubAddRemarksActivity activity = SubAddRemarksActivity.this;

        AddRemarkAdapter() {
            super(R.layout.item_add_remarkes);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, SubTagModel item) {
            holder.setText(R.id.tvName, item.getTagsName());
            FrameLayout frameLayout = (FrameLayout) holder.findView(R.id.frameLayout);
            if (editMode) {
                if (item.getTagsType().equals("0")) {
                    holder.findView(R.id.ivClose).setVisibility(View.VISIBLE);
                    frameLayout.setForeground(null);
                    holder.findView(R.id.ivClose).setOnClickListener(view -> {
                        // The position is read at tap time because earlier rows may have been
                        // removed since binding; NO_POSITION means the row is no longer in the
                        // adapter, so the tap is ignored.
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        getPageDelegate().showLoading("");
                        MallApi2.deleteMemoTag(item.getId(), new TagRemoveCallback(this, item, currentPosition));
                    });
                }else {
                    frameLayout.setForeground(getResources().getDrawable(R.color.foreground_color));
                    holder.findView(R.id.ivClose).setVisibility(View.GONE);
                }
            } else {
                frameLayout.setForeground(null);
                holder.findView(R.id.ivClose).setVisibility(View.GONE);
            }
            if (editMode) {
                holder.itemView.setOnClickListener(null);
            } else {
                holder.itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            // Appends the tag after a comma. For example, the text "less spicy" plus the tag "no
            // onion" gives "less spicy,no onion"; empty text gives just the tag.
            StringBuffer sb = new StringBuffer();
            sb.append(etAddRemarkes.getText().toString());
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(getItem(position).getTagsName());
            etAddRemarkes.setText(sb);
        }
    }
}
