/*
 * Lets the user pick one delivery range and one or more placement modules, pre-selected from the
 * caller's extras, and returns the choice as result extras. The first list is single choice over
 * GeoType values; in the second list each item's value is itself an extra name, so a checked item
 * comes back as that name mapped to 1. click_save needs a range and at least one module before it
 * finishes with RESULT_OK.
 */
package app.ui.advertisement.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import app.component.RadioListRecyclerView;
import app.model2.GeoType;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

/**
 * 选择广告精准投放设置
 */
public class ActPublishAdvPreciseDelivery extends BaseActivity {

    @BindView(R.id.id_publish_ad_precise_list1)
    RadioListRecyclerView recyclerView1;
    @BindView(R.id.id_publish_ad_precise_list2)
    RadioListRecyclerView recyclerView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.act_publish_adv_precise);

        initRadioLists();
    }

    private void initRadioLists(){
        Intent intent = getIntent();
        // A missing geoType leaves no range selected, since every equals check against null is
        // false; missing module ints default to 0 and start unchecked.
        String geoTypeVal = intent.getStringExtra("geoType");
        int targetMapVal = intent.getIntExtra("targetMap", 0);
        int targetVideoVal = intent.getIntExtra("targetVideo", 0);
        int targetWorldVal = intent.getIntExtra("targetWorld", 0);
        RadioListRecyclerView.RadioItem[] items = new RadioListRecyclerView.RadioItem[]{
                new RadioListRecyclerView.RadioItem("5公里内", null, GeoType.NEARBY.value, GeoType.NEARBY.value.equals(geoTypeVal)),
                new RadioListRecyclerView.RadioItem("30公里内", null, GeoType.DISTRICT.value, GeoType.DISTRICT.value.equals(geoTypeVal)),
                new RadioListRecyclerView.RadioItem("全国", null, GeoType.COUNTRY.value, GeoType.COUNTRY.value.equals(geoTypeVal)),
        };
        recyclerView1.setRadioItems(items);

        // Each value is the extra key read above and written back in click_save, so input and
        // output share one naming.
        items = new RadioListRecyclerView.RadioItem[]{
                new RadioListRecyclerView.RadioItem("附近", null, "targetMap", targetMapVal == 1),
                new RadioListRecyclerView.RadioItem("视频", null, "targetVideo", targetVideoVal == 1),
                new RadioListRecyclerView.RadioItem("小世界", null, "targetWorld", targetWorldVal == 1),
        };
        recyclerView2.setRadioItems(items);
        // Multiple choice is turned on for the module list only; the range list keeps its default.
        recyclerView2.setSingleChoice(false);
    }


    @OnClick({R.id.id_publish_ad_p_btn_save})
    void click_save() {
        Intent intent = new Intent();
        RadioListRecyclerView.RadioItem item = recyclerView1.getSelectedRadioItem();
        StringBuffer stringBuffer = new StringBuffer();
        // The range is checked before the modules; if either is missing, a toast is shown and no
        // result is set.
        if(null != item){
            intent.putExtra("geoType", item.getValue().toString());
            stringBuffer.append(item.getTitle() + " ");

            RadioListRecyclerView.RadioItem[] items = recyclerView2.getSelectedRadioItems();
            if (null != items && items.length > 0) {
                for (RadioListRecyclerView.RadioItem mItem : items) {
                    // Only checked modules are put; unchecked ones are absent rather than 0, which
                    // initRadioLists also reads back as 0.
                    intent.putExtra(mItem.getValue().toString(), 1);
                    stringBuffer.append(mItem.getTitle() + " ");
                }
                // showText joins the range title and each module title, each followed by a space,
                // so the text ends with a trailing space.
                intent.putExtra("showText", stringBuffer.toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                getPageDelegate().showToast("请选择投放模块");
            }
        }else{
            getPageDelegate().showToast("请选择投放范围");
        }
    }
}
