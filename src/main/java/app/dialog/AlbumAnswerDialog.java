/*
 * Shows a full-screen album prompt. With type 1 it shows the album's question and sends the typed
 * answer for checking; with any other type it shows a private-album notice whose only action is
 * closing. onCreate sets the layout, sizes the window and then wires the views through initView.
 * AlbumCheckCallback handles the answer check and reads the context and albumItem fields, which is
 * why they have package access.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiRequests;
import app.model2.Album;
import app.model2.CheckAlbum;
import app.util.ToastHelper;

import cn.fenberel.app.R;

public class AlbumAnswerDialog extends Dialog {

    Context context;
    Album.AlbumItem albumItem;
    private RelativeLayout answerLayout;
    private ImageView closeButton;
    private TextView problemView;
    private EditText answerInput;
    private TextView submitButton;
    private int type;
    private RelativeLayout privateLayout;
    private ImageView openCloseButton;
    private TextView privateSubmitButton;

    /**
     * type:
     * 1 访问
     * 其他 私密
     */
    public AlbumAnswerDialog(Context context, int type, Album.AlbumItem albumItem){
        // Both the back button and a touch outside the window close the dialog.
        super(context, R.style.MyDialog);
        this.context = context;
        this.type = type;
        this.albumItem = albumItem;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_photo_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height come from the display metrics, so the transparent window covers the
        // whole screen.
        params.format = PixelFormat.TRANSPARENT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        window.setAttributes(params);
        initView();
    }

    public void initView(){
        answerLayout = findViewById(R.id.rlAnswer);
        closeButton = findViewById(R.id.ivVisitOpenVipClose);
        closeButton.setOnClickListener(v -> dismiss());
        TextView tvTostTitle = findViewById(R.id.tvTostTitle);
        problemView = findViewById(R.id.tvProblem);
        answerInput = findViewById(R.id.etProblem);
        submitButton = findViewById(R.id.tvSub);
        submitButton.setOnClickListener(v -> {
            // The check uses the untrimmed text, so an answer made only of spaces is sent as it
            // is.
            if(TextUtils.isEmpty(answerInput.getText().toString())){
                ToastHelper.show(context, "请输入答案");
            }else {
                // The request carries the typed answer and the album id. Its result goes to
                // AlbumCheckCallback, which receives this dialog and its context.
                CheckAlbum checkAlbum = new CheckAlbum();
                checkAlbum.answer = answerInput.getText().toString();
                checkAlbum.id = albumItem.id;
                ApiRequests.checkAlbumPrivilege(checkAlbum, new AlbumCheckCallback(this, context));
            }

        });
        problemView.setText(albumItem.question);

        privateLayout = findViewById(R.id.rlPrivate);
        openCloseButton = findViewById(R.id.ivOpenClose);
        openCloseButton.setOnClickListener(v -> dismiss());
        privateSubmitButton = findViewById(R.id.tvPrivateSub);

        // Exactly one of the two layouts is visible: type 1 shows the answer block, and every
        // other value shows the private block.
        answerLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        privateLayout.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        privateSubmitButton.setOnClickListener(v -> dismiss());
    }
}
