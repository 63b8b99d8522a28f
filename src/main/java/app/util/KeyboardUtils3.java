/*
 * Focuses a given view and asks the InputMethodManager to show the soft keyboard for it, or with
 * no view toggles the keyboard using HIDE_NOT_ALWAYS.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils3 {

  public static void toggleKeyboard(Activity act, View view) {
    InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
    if(view == null) {
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    } else {
      view.requestFocus();
      imm.showSoftInput(view, 0); 
    }
  }

}
