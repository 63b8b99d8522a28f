/*
 * Presents a list of word models in a full-width dialog pinned to the bottom of the screen and
 * reports the tapped entry. The constructor stores the list and listener and builds the dialog at
 * once through initViews. show() then sets bottom gravity and displays the dialog only if it is
 * not already showing. Selecting an item cancels the dialog before the listener receives the word
 * at that position.
 */
package app.dialog;

import app.adapter.WordPublicDialogAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model2.WordPublicDialogModel;
import app.util.ScreenUtils2;
import app.util.SizedDialog;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class WordPickerDialog {
    private Context context;
    /**
     * Replaced in the constructor by the caller's list, which is the same list the adapter
     * displays and the click handler indexes.
     */
    private List<WordPublicDialogModel> words = new ArrayList<>();

    private SizedDialog dialog;
    private ListView listView;
    private TextView cancelView;
    private WordPublicDialogAdapter adapter;

    private OnWordSelectedListener listener;

    public WordPickerDialog(Context context, List<WordPublicDialogModel> words, OnWordSelectedListener listener) {
        this.context = context;
        this.words = words;
        this.listener = listener;

        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.public_bottom_dialog_word, null);
        dialog = new SizedDialog(context, R.style.MyDialog, view);
        // The screen width is stored in the dialog's width field, so the list spans edge to edge.
        dialog.width = ScreenUtils2.getScreenWidth(context);
        LinearLayout mAlertDialogDailingLy = (LinearLayout) view.findViewById(R.id.dialing_ly);
        TextView mAlertDialogTitleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
        listView = (ListView) view.findViewById(R.id.dialog_gd);
        cancelView = (TextView) view.findViewById(R.id.dialog_cancel_tv);
        cancelView.setText("取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also runs any cancel listener on the dialog before dismissing it, unlike
                // a plain dismiss.
                dialog.cancel();
            }
        });
        adapter = new WordPublicDialogAdapter(context, words);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.cancel();
                // A null listener is allowed, and the dialog still closes. The position indexes
                // the same list given to the adapter, so rows and words line up.
                if (listener != null)
                    listener.onWordSelected(words.get(position));
            }
        });
    }

    public void show() {
        // The isShowing check makes repeated show() calls harmless; gravity is applied just before
        // showing.
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public interface OnWordSelectedListener {
        void onWordSelected(WordPublicDialogModel word);
    }

}
