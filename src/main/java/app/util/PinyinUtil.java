/*
 * Converts a string to toneless lowercase pinyin one character at a time, keeping characters with
 * code 128 or below as they are.
 */
package app.util;

import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtil {

	/**
	 * 格式化汉字转拼音
	 */
	public static String toPinyin(String chinese) {
		StringBuffer pybf = new StringBuffer();
		char[] arr = chinese.toCharArray();
		HanyuPinyinOutputFormat v = new HanyuPinyinOutputFormat();
		v.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		v.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		for (int i = 0; i < arr.length; i++) {
			if (arr[i] > 128) {
				try {
					// Only the first of several readings is used; when the lookup throws, the
					// error is logged and that character is left out of the output.
					pybf.append(PinyinHelper.toHanyuPinyinStringArray(arr[i], v)[0]);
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
