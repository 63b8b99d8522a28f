package com.aliyun.demo.recorder.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.AppTestBase;
import com.aliyun.demo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScaleMenuViewTest extends AppTestBase {

  @Test
  public void menuShownAfterAWhile_stacksItsItemsOnThePlusButton() throws Exception {
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    ScaleMenuView menu = new ScaleMenuView(act);
    View plus = menu.findViewById(R.id.plus);
    ((LinearLayout.LayoutParams) plus.getLayoutParams()).leftMargin = 40;
    // the screen shows the menu a little after building it
    Thread.sleep(400);
    act.setContentView(menu);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(40f, plus.getX(), 0f);
    assertEquals(40f, menu.findViewById(R.id.confirm).getX(), 0f);
  }

  @Test
  public void afterPickingATime_onePlusTapOpensTheMenuAgain() {
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    ScaleMenuView menu = new ScaleMenuView(act);
    act.setContentView(menu);
    shadowOf(Looper.getMainLooper()).idle();
    View plus = menu.findViewById(R.id.plus);
    plus.performClick();
    menu.findViewById(R.id.time_60).performClick();
    plus.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, menu.findViewById(R.id.time_60).getVisibility());
  }
}
