package app.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps a money input to digits with at most two decimals.
 */
public class MoneyInputFormatter extends SimpleTextWatcher {

	private static final int DECIMALS = 2;

	public void attach(EditText editText) {
		editText.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// A leading point becomes "0."
		if (text.startsWith(".")) {
			s.insert(0, "0");
			return;
		}
		// No leading zeros before other digits, e.g. "05" becomes "5".
		if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
			s.delete(0, 1);
			return;
		}
		int dot = text.indexOf('.');
		if (dot >= 0 && text.length() - dot - 1 > DECIMALS) {
			s.delete(dot + DECIMALS + 1, text.length());
		}
	}
}
