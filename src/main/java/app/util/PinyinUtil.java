package app.util;

import android.util.Log;

import g.a.a.e.a_2;
import g.a.a.e.b_2;
import g.a.a.e.c_2;

public class PinyinUtil {

	/**
	 * 格式化汉字转拼音
	 */
	public static String toPinyin(String chinese) {
		StringBuffer pybf = new StringBuffer();
		char[] arr = chinese.toCharArray();
		b_2 v = new b_2();
		v.a(a_2.b);
		v.a(c_2.b);

		for (int i = 0; i < arr.length; i++) {
			if (arr[i] > 128) {
				try {
					pybf.append(g.a.a.c_2.b(arr[i], v)[0]);
				} catch (Exception e) {
					Log.e("Cn2Spell", e.getMessage());
				}
			} else {
				pybf.append(arr[i]);
			}
		}
		return pybf.toString();
	}

}
