/*
 * Shows the evidence records for one received task. onCreate parses a BusyTaskRecord.Detail from
 * the "json" extra and immediately lists the reports it already carries. It then asks the server
 * for the audit log by the detail's id and, when data comes back, replaces the list and shows it
 * again. Each row shows the title, content, state, cause and date, plus a nested image grid that
 * is hidden when the report has no pictures.
 */
package app.ui.task;

import app.adapter.ImageGridAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.BusyForm;
import app.model2.BusyTaskRecord;
import app.model2.BusyTaskReport;

import butterknife.BindView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ActBusyTaskReports extends BaseActivity {
    BusyTaskRecord.Detail detail;
    List<BusyTaskReport> reports;

    @BindView(R.id.task_report_list)
    RecyclerView vList;

    /**
     * Accepts either a JSON string, passed through as is, or any other object, serialized with
     * GsonUtils, so callers can hand over raw text or a model.
     */
    public static ContextClassHolder createIntent(Context ctx, Object json) {
        String arg = json instanceof String ? (String) json : GsonUtils.toJson(json);
        ContextClassHolder holder = new ContextClassHolder(ctx, ActBusyTaskReports.class);
        holder.putExtra("json", arg);
        return holder;
    }

    /**
     * Does nothing without a parsed detail; otherwise it queries the audit log keyed by the
     * detail's id.
     */
    void loadReports() {
        if (detail == null) {
            return;
        }

        BusyForm form = new BusyForm();
        form.taskReceiveId = String.valueOf(detail.id);

        ApiCallback<List<BusyTaskReport>> callback = new ApiCallback<List<BusyTaskReport>>(getContext()) {
            @Override
            public void onResponse(int status, String message, List<BusyTaskReport> data) {
                // A null response keeps the reports that came with the intent on screen.
                if (data == null) {
                    return;
                }

                reports = data;
                showReports();
            }
        };
        ApiRequests.loadTaskAuditLog(form, callback);
    }

    void showReports() {
        // When bindItems returns true, the adapter already on vList is kept, so a reload from
        // loadReports does not install a second ClickItemAdapter.
        if (ItemAdapter.bindItems(vList, reports)) {
            return;
        }
    
        ClickItemAdapter<BusyTaskReport> adapter = new ClickItemAdapter<BusyTaskReport>(R.layout.item_busy_task_report2, reports) {
            @Override
            public void onBindItem(ItemViewHolder vh, int index, BusyTaskReport report) {
            	// A report without a title gets a positional one, written back into the model so
            	// it stays the same on rebind; the third row becomes the prefix plus 3.
            	if (report.title == null) {
            		report.title = "凭证" + (index + 1);
            	}
            	
            	vh.setText(R.id.item_task_report_title, report.title);
            	vh.setText(R.id.item_task_report_content, report.content);
            	vh.setText(R.id.item_task_report_state, report.state());
            	vh.setText(R.id.item_task_report_cause, report.cause);
                vh.setText(R.id.item_task_report_date, report.newDate());
                
            	RecyclerView vImageList = (RecyclerView) vh.findView(R.id.item_task_report_images);
            	
            	List<String> pics = report.pics;
            	if (pics != null && !pics.isEmpty()) {
            		vImageList.setVisibility(View.VISIBLE);

                    // This return only leaves onBindItem, after all the text fields have been set
                    // and the grid made visible.
                    if (ItemAdapter.bindItems(vImageList, report.pics)) {
                        return;
                    }

                    vImageList.setAdapter(new ImageGridAdapter(report.pics));
            	} else {
            		vImageList.setVisibility(View.GONE);
            	}
            }

            @Override
            public void onItemClick(final View view, ItemViewHolder vh, int index) {
            }
        };
        vList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The extra must parse to a non-null detail, since its taskReports is read right away.
        detail = GsonUtils.fromJson(getIntent().getStringExtra("json"), BusyTaskRecord.Detail.class);
        reports = detail.taskReports;

        setContentView(R.layout.act_busy_task_reports);
        // The embedded reports give an immediate list, which the server response from loadReports
        // later replaces.
        showReports();
        loadReports();
    }
}
