/*
 * Lets the user pick a category chain of up to three levels and returns the chosen names to
 * whoever listens on the event bus. Each level's list comes from GroupApi.getGroupCategories,
 * using the id chosen one level up, or "0" for the top level. The load methods chain from one
 * level to the next: each response auto-selects its first entry and loads the level below it.
 * Picking an entry in the dialog updates that level and reloads only the levels beneath it. The
 * selected names, parent ids and per-level lists are shared between these callbacks, the click
 * handlers and the save action.
 */
package app.ui.chat;

import app.dialog.GroupTypeDialog;
import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;
import app.model2.ApplyGroupTypeModel;
import app.model2.event.GroupSetEvent;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.adapter2.ItemViewHolder;

@Deprecated
public class ApplyMerchantTypeActivity extends BaseActivity {

    private ItemViewHolder viewFinder;
    /**
     * Parent id for the top-level request; level1Id and level2Id play the same role for levels 2
     * and 3 and always track the current level 1 and level 2 selection.
     */
    private String rootTypeId = "0";
    private String level1Id = "";
    private String level2Id = "";
    private String selectedId1;
    private String selectedId2;
    private String selectedId3;
    private String selectedName1;
    private String selectedName2;
    private String selectedName3;
    private List<ApplyGroupTypeModel> level1Types = new ArrayList<>();
    private List<ApplyGroupTypeModel> level2Types = new ArrayList<>();
    private List<ApplyGroupTypeModel> level3Types = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply_merchant_type);
        viewFinder = ItemViewHolder.fromActivity(this);
        bindClickListeners();
        loadCategories();
    }

    public void loadCategories() {
        getPageDelegate().showLoading("");
        // On success the first entry becomes the level-1 selection and loadLevel2Types runs next.
        // An empty or null list only shows msg and leaves every level as it was, including any
        // earlier selection.
        GroupApi.getGroupCategories(rootTypeId, new ApiCallback<List<ApplyGroupTypeModel>>(this) {
            @Override
            public void onResponse(boolean success, String msg, List<ApplyGroupTypeModel> types) {
                // A false success means the request failed and msg carries the
                // message. The chain stops here and lower levels keep their previous lists and
                // selections.
                if (!success) {
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                    return;
                }

                if (types != null && types.size() > 0) {
                    level1Id = types.get(0).getId();
                    selectedId1 = types.get(0).getId();
                    selectedName1 = types.get(0).getName();
                    // clear() empties the old list object before the field is repointed at the
                    // response list, so anything still holding the old list sees it empty.
                    level1Types.clear();
                    level1Types = types;
                    viewFinder.setText(R.id.tvGroupChooseClassifica1, types.get(0).getName());
                    markChosenType(level1Types, 0);
                    loadLevel2Types();

                } else {
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                }
            }
        });

    }

    /**
     * Launches the screen with no extras; everything it shows comes from the category requests.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ApplyMerchantTypeActivity.class);
        context.startActivity(starter);
    }

    public void loadLevel2Types() {
        // The loading indicator started here is only ended with showLoading(null) where the chain
        // stops: on failure, on an empty level, or after level 3 loads.
        getPageDelegate().showLoading("");
        GroupApi.getGroupCategories(level1Id, new ApiCallback<List<ApplyGroupTypeModel>>(this) {
            @Override
            public void onResponse(boolean success, String msg, List<ApplyGroupTypeModel> types) {
                if (!success) {
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                    return;
                }

                if (types != null && types.size() > 0) {
                    level2Id = types.get(0).getId();
                    selectedId2 = types.get(0).getId();
                    selectedName2 = types.get(0).getName();
                    level2Types.clear();
                    level2Types = types;
                    viewFinder.setText(R.id.tvGroupChooseClassifica2, types.get(0).getName());
                    markChosenType(level2Types, 0);
                    loadLevel3Types();

                } else {
                    selectedId2 = null;
                    selectedName2 = null;
                    selectedId3 = null;
                    selectedName3 = null;
                    level2Types = new ArrayList<>();
                    level3Types = new ArrayList<>();
                    viewFinder.setText(R.id.tvGroupChooseClassifica2, "");
                    viewFinder.setText(R.id.tvGroupChooseClassifica3, "");
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                }
            }
        });

    }

    public void loadLevel3Types() {
        getPageDelegate().showLoading("");
        GroupApi.getGroupCategories(level2Id, new ApiCallback<List<ApplyGroupTypeModel>>(this) {
            @Override
            public void onResponse(boolean success, String msg, List<ApplyGroupTypeModel> types) {
                if (!success) {
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                    return;
                }

                if (types != null && types.size() > 0) {
                    getPageDelegate().showLoading(null);
                    selectedId3 = types.get(0).getId();
                    selectedName3 = types.get(0).getName();
                    level3Types.clear();
                    level3Types = types;
                    markChosenType(level3Types, 0);
                    viewFinder.setText(R.id.tvGroupChooseClassifica3, types.get(0).getName());

                } else {
                    selectedId3 = null;
                    selectedName3 = null;
                    level3Types = new ArrayList<>();
                    viewFinder.setText(R.id.tvGroupChooseClassifica3, "");
                    getPageDelegate().showLoading(null);
                    ToastHelper.show(getPage(), msg);
                }
            }
        });
    }

    public void bindClickListeners() {
        viewFinder.findView(R.id.lyGroupChooseClassifica1).setOnClickListener(v -> {
            // Level 1 shows no notice when empty, because its row only has data after the first
            // load succeeds.
            if (level1Types != null && level1Types.size() > 0) {
                showTypePicker(0, level1Types);
            }
        });

        viewFinder.findView(R.id.lyGroupChooseClassifica2).setOnClickListener(v -> {
            if (level2Types != null && level2Types.size() > 0) {
                showTypePicker(1, level2Types);
            } else {
                ToastHelper.show(getPage(), "暂无二级分类");
            }
        });

        viewFinder.findView(R.id.lyGroupChooseClassifica3).setOnClickListener(v -> {
            if (level3Types != null && level3Types.size() > 0) {
                showTypePicker(2, level3Types);
            } else {
                ToastHelper.show(getPage(), "暂无三级分类");
            }
        });

        // Joins the non-empty names with "|"; for example "A", "B" and a null third name give
        // "A|B". With no level-1 name, nothing is posted and the screen stays open.
        viewFinder.findView(R.id.tvSave).setOnClickListener(v -> {
            if (TextUtils.isEmpty(selectedName1)) {
                return;
            }
            StringBuffer groupType = new StringBuffer();
            groupType.append(selectedName1);
            if (!TextUtils.isEmpty(selectedName2)) {
                groupType.append("|");
                groupType.append(selectedName2);
            }
            if (!TextUtils.isEmpty(selectedName3)) {
                groupType.append("|");
                groupType.append(selectedName3);
            }
            // Listeners receive only the joined names, not the ids.
            EventBus.getDefault().post(new GroupSetEvent(GroupSetEvent.SET_GROUP_TYPE, groupType.toString()));
            finish();
        });
    }

    /**
     * level is 0, 1 or 2 for the three rows. The dialog reports back the level and the index of
     * the chosen entry in levelTypes.
     */
    public void showTypePicker(int level, List<ApplyGroupTypeModel> levelTypes) {
        GroupTypeDialog groupTypeDialog = new GroupTypeDialog(getPage(), level, levelTypes, new GroupTypeDialog.OnGroupTypeSelectedListener() {
            @Override
            public void onGroupTypeSelected(ApplyGroupTypeModel groupTypeModel, int level, int position) {
                // Each branch sets the parent id before starting the next request, because that
                // request reads it. Any level outside 0..2 is ignored.
                if (level == 0) {
                    level1Id = groupTypeModel.getId();
                    selectedId1 = groupTypeModel.getId();
                    selectedName1 = groupTypeModel.getName();
                    markChosenType(level1Types, position);
                    viewFinder.setText(R.id.tvGroupChooseClassifica1, groupTypeModel.getName());
                    loadLevel2Types();
                } else if (level == 1) {
                    level2Id = groupTypeModel.getId();
                    selectedId2 = groupTypeModel.getId();
                    selectedName2 = groupTypeModel.getName();
                    markChosenType(level2Types, position);
                    viewFinder.setText(R.id.tvGroupChooseClassifica2, groupTypeModel.getName());
                    loadLevel3Types();
                } else if (level == 2) {
                    selectedId3 = groupTypeModel.getId();
                    selectedName3 = groupTypeModel.getName();
                    markChosenType(level3Types, position);
                    viewFinder.setText(R.id.tvGroupChooseClassifica3, groupTypeModel.getName());
                }
            }
        });
        groupTypeDialog.show();
    }

    /**
     * Marks only the entry at position as chosen and clears the flag on every other one. For
     * example, position 2 in a list of four gives false, false, true, false. A position outside
     * the list clears every entry.
     */
    public void markChosenType(List<ApplyGroupTypeModel> groupTypeModels, int position) {

        for (int i = 0; i < groupTypeModels.size(); i++) {
            if (i == position) {
                groupTypeModels.get(i).setIschoose(true);
            } else {
                groupTypeModels.get(i).setIschoose(false);
            }
        }
    }
}
