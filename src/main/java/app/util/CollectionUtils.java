/*
 * Null-tolerant helpers: a null collection has size 0, is empty and contains nothing, and joining
 * null input gives an empty string.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

	/**
	 * 是空的。
	 */
	public static boolean isEmpty(Collection<?> v) {
		return size(v) <= 0;
	}

	/**
	 * 大小
	 */
	public static int size(Collection<?> v) {
		return v == null ? 0 : v.size();
	}

	/**
	 * 包含指定的元素。
	 */
	public static boolean contains(Collection<?> v, Object value) {
		return v != null && v.contains(value);
	}

	/**
	 * 创建只含一个元素的列表。
	 * 
	 * @param e1 元素
	 */
	public static List<String> singletonList(String e1) {
		// Returns a mutable ArrayList, so callers may add to it.
		List<String> list = new ArrayList<>();
		list.add(e1);
		return list;
	}

	/**
	 * 用连接符拼接字符串列表。
	 * 
	 */
	public static String join(List<String> list, String linkChar) {
		if (isEmpty(list))
			return "";
		StringBuffer sb = new StringBuffer();
		for (String e : list) {
			// The separator goes in only once the buffer has text, so leading empty strings get
			// none: ["", "a"] joined with "," gives "a", while ["a", "b"] gives "a,b".
			if (sb.length() > 0) {
				sb.append(linkChar);
			}
			sb.append(e);
		}
		return sb.toString();
	}

	/**
	 * 用连接符拼接字符串数组。
	 * 
	 * @param array
	 * @param linkChar
	 */
	public static String join(String[] array, String linkChar) {
		if (array == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (String e : array) {
			if (sb.length() > 0) {
				sb.append(linkChar);
			}
			sb.append(e);
		}
		return sb.toString();
	}
}
