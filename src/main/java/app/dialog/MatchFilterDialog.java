/*
 * Builds a bottom-anchored filter sheet whose widgets write straight into the caller's
 * MatchFromModel. The constructor saves the model and listener and runs initViews. initViews wires
 * the sex buttons, the auto-jump switch, a distance bar and an age range bar, fills the model's
 * coordinates from LocationHelper when a location is known, and finally calls updateViews to copy
 * the model's current values onto the widgets. Each widget listener edits the model as the user
 * moves it, and tapping dialog_cancel_tv passes that same model to OnFilterConfirmListener and
 * dismisses. The model is held by reference, so the caller's object already holds every edit
 * before onConfirm runs.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.model2.LocalLocation;
import app.model2.MatchFromModel;
import app.util.LocationHelper;
import app.util.ScreenUtils2;
import app.util.SeekBarPressure;
import app.util.SizedDialog;

import cn.fenberel.app.R;

/**
 * 匹配筛选弹窗
 * <p>
 * 筛选条件：位置、性别、年龄、距离、匹配成功自动跳转
 */
public class MatchFilterDialog {
    private Context context;

    private SizedDialog dialog;

    private TextView cityView;

    //性别筛选
    private TextView maleView, femaleView, otherView;

    //是否匹配成功，自动跳转
    private SwitchCompat autoPlaySwitch;

    //距离筛选
    private TextView areaText;
    private SeekBar areaSeekBar;

    //年龄筛选
    private TextView ageText;
    private SeekBarPressure ageSeekBar;
    private TextView cancelView;

    /**
     * The caller's object, changed in place by every widget listener and by the location lookup.
     */
    private MatchFromModel model;

    private OnFilterConfirmListener listener;

    public MatchFilterDialog(Context context, MatchFromModel model, OnFilterConfirmListener listener) {
        this.context = context;
        this.model = model;
        this.listener = listener;
        initViews();
    }

    public void initViews() {
        View vDlgMgr = LayoutInflater.from(context).inflate(R.layout.match_bottom_dialog, null);
        dialog = new SizedDialog(context, R.style.MyDialog, vDlgMgr);
        dialog.width = ScreenUtils2.getScreenWidth(context);

        // 设置内容布局
        LinearLayout lyDialog = (LinearLayout) vDlgMgr.findViewById(R.id.dialing_ly);
        cityView = (TextView) vDlgMgr.findViewById(R.id.tvMatchPotion);
        TextView dialingClose = (TextView) vDlgMgr.findViewById(R.id.dialog_title_tv);

        //性别筛选
        maleView = (TextView) vDlgMgr.findViewById(R.id.tvMatchSexMale);
        // Each sex button highlights itself, resets the other two and stores its code: 1 here, 2
        // for the second button and 0 for the third. updateViews maps the same codes back to
        // highlights.
        maleView.setOnClickListener(view -> {
            maleView.setBackgroundResource(R.drawable.match_select_fmale);
            maleView.setTextColor(Color.parseColor("#ffffff"));
            femaleView.setBackgroundResource(R.drawable.match_select_male);
            femaleView.setTextColor(Color.parseColor("#000000"));
            otherView.setBackgroundResource(R.drawable.match_select_male);
            otherView.setTextColor(Color.parseColor("#000000"));
            model.sex = 1;
        });

        femaleView = (TextView) vDlgMgr.findViewById(R.id.tvMatchSexFmale);
        femaleView.setOnClickListener(view -> {
            maleView.setBackgroundResource(R.drawable.match_select_male);
            maleView.setTextColor(Color.parseColor("#000000"));
            femaleView.setBackgroundResource(R.drawable.match_select_fmale);
            femaleView.setTextColor(Color.parseColor("#ffffff"));
            otherView.setBackgroundResource(R.drawable.match_select_male);
            otherView.setTextColor(Color.parseColor("#000000"));
            model.sex = 2;
        });

        otherView = (TextView) vDlgMgr.findViewById(R.id.tvMatchSexOther);
        otherView.setOnClickListener(view -> {
            maleView.setBackgroundResource(R.drawable.match_select_male);
            maleView.setTextColor(Color.parseColor("#000000"));
            femaleView.setBackgroundResource(R.drawable.match_select_male);
            femaleView.setTextColor(Color.parseColor("#000000"));
            otherView.setBackgroundResource(R.drawable.match_select_fmale);
            otherView.setTextColor(Color.parseColor("#ffffff"));
            model.sex = 0;
        });

        //是否自动跳转
        autoPlaySwitch = (SwitchCompat) vDlgMgr.findViewById(R.id.MatchAutoPlay);
        // A click listener runs after the switch has toggled, so isChecked already reflects the
        // new state; the model stores it as 1 or 0.
        autoPlaySwitch.setOnClickListener(view -> {
            if (autoPlaySwitch.isChecked()) {
                model.auto_distance = 1;
            } else {
                model.auto_distance = 0;
            }
        });

        //距离筛选
        areaText = (TextView) vDlgMgr.findViewById(R.id.tvMatchPostionArea);
        areaSeekBar = (SeekBar) vDlgMgr.findViewById(R.id.seekBalrMatchArea);
        areaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Default kept for progress of 100 or more, where the label saturates.
                int distance = 100;
                // Maps the bar to kilometres: progress 0 or 1 shows "<1km" and stores 1, 37 shows
                // "37km" and stores 37, and 100 or more shows "100km+" and stores 100. The model
                // is updated on every change, including changes made from code.
                if (progress == 0 || progress == 1) {
                    areaText.setText("<" + 1 + "km");
                    distance = 1;
                } else {
                    if (progress >= 100) {
                        areaText.setText(100 + "km+");
                    } else {
                        areaText.setText(progress + "km");
                        distance = progress;
                    }
                }
                model.distance = distance;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //年龄筛选
        ageText = (TextView) vDlgMgr.findViewById(R.id.tvMatchAge);
        ageSeekBar = (SeekBarPressure) vDlgMgr.findViewById(R.id.seekBalrMatchAge);
        ageSeekBar.setOnSeekBarChangeListener(new SeekBarPressure.OnRangeChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure dialogSeekBar, double minValue, double maxValue) {
                // The two thumbs can cross, so the smaller value always becomes age_start; min 30
                // with max 20 stores 20-30. The cast truncates, so 24.8 becomes 24.
                if (minValue > maxValue) {
                    model.age_end = (int) minValue;
                    model.age_start = (int) maxValue;
                } else {
                    model.age_start = (int) minValue;
                    model.age_end = (int) maxValue;
                }
                ageText.setText(model.age_start + "-" + model.age_end);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch() {

            }
        });

        cancelView = (TextView) vDlgMgr.findViewById(R.id.dialog_cancel_tv);
        // Reports the edited model before closing the sheet.
        cancelView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm(model);
            }
            dialog.dismiss();
        });

        //获取地理位置
        LocalLocation localLocation = LocationHelper.getInstance().getLocalLocation();
        // Without a known location, the model's coordinates stay as the caller set them and the
        // city label is blank.
        if (localLocation != null) {
            //弹窗可看到城市
            model.latitude = localLocation.getLatitude();
            model.longitude = localLocation.getLongitude();

            // Strips the city and district suffix characters and joins the two names with a middle
            // dot.
            cityView.setText(localLocation.getCity().replaceAll("市", "") + "·" + localLocation.getDistrict().replaceAll("区", ""));
        } else {
            cityView.setText("");
        }
        // Runs last so that every view it touches is already bound.
        updateViews();
    }

    /**
     * Pushes the model's values onto the widgets; call it again after changing the model from
     * outside to resync the sheet.
     */
    public void updateViews() {
        //是否自动跳转
        if (model.auto_distance == 1) {
            autoPlaySwitch.setChecked(true);
        } else {
            autoPlaySwitch.setChecked(false);
        }

        // Written before the bar's progress is set. If setProgress changes the bar, its listener
        // rewrites this label in its own format and may store a different distance back into the
        // model, for example 0 becomes 1.
        areaText.setText(model.distance + "km");
        ageText.setText(model.age_start + "-" + model.age_end);
        ageSeekBar.setProgressLow(model.age_start);
        ageSeekBar.setProgressHigh(model.age_end);
        areaSeekBar.setProgress(model.distance);

        // Codes other than 0, 1 and 2 leave the buttons as inflated.
        switch (model.sex) {
            case 0:
                maleView.setBackgroundResource(R.drawable.match_select_male);
                maleView.setTextColor(Color.parseColor("#000000"));
                femaleView.setBackgroundResource(R.drawable.match_select_male);
                femaleView.setTextColor(Color.parseColor("#000000"));
                otherView.setBackgroundResource(R.drawable.match_select_fmale);
                otherView.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                maleView.setBackgroundResource(R.drawable.match_select_fmale);
                maleView.setTextColor(Color.parseColor("#ffffff"));
                femaleView.setBackgroundResource(R.drawable.match_select_male);
                femaleView.setTextColor(Color.parseColor("#000000"));
                otherView.setBackgroundResource(R.drawable.match_select_male);
                otherView.setTextColor(Color.parseColor("#000000"));
                break;
            case 2:
                maleView.setBackgroundResource(R.drawable.match_select_male);
                maleView.setTextColor(Color.parseColor("#000000"));
                femaleView.setBackgroundResource(R.drawable.match_select_fmale);
                femaleView.setTextColor(Color.parseColor("#ffffff"));
                otherView.setBackgroundResource(R.drawable.match_select_male);
                otherView.setTextColor(Color.parseColor("#000000"));
                break;
        }
    }

    /**
     * Uses the same guard and bottom gravity as the other sheets.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    public interface OnFilterConfirmListener {
        void onConfirm(MatchFromModel model);
    }
}
