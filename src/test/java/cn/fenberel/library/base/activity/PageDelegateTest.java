/*
 * Shows two alert dialogs through one PageDelegate, the first without a positive label and the
 * second with 重试. It then checks that the dialog held in alertDialog shows a visible positive
 * button with the new label.
 */
package cn.fenberel.library.base.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PageDelegateTest extends AppTestBase {

  @Test
  public void alertShownAgain_showsTheNewPositiveLabel() {
    PageDelegate page = new PageDelegate(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), null);
    page.showAlertDialog("获取数据失败", null, null);
    page.showAlertDialog("删除失败", "重试", null);
    Button positive = page.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    assertEquals(View.VISIBLE, positive.getVisibility());
    assertEquals("重试", positive.getText().toString());
  }
}
