package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model2.ContactUser;
import app.model2.FriendModel;
import app.model2.GroupMemberModel;
import app.model2.MyGroupModel;

/**
 * The A-Z index of the lists with a letter bar (cities, friends, group members, groups).
 * The letter of an item is its pinyin first letter, "#" when that is not A-Z.
 */
public class CityLetterUtils {

	/**
	 * Gives each friend, member or group its pinyin and first letter from the name shown
	 * (a friend's note when set, otherwise the nickname; a group's name). Run it before sorting.
	 */
	public static void initFirstLetters(List<?> items) {
		if (items == null) {
			return;
		}
		for (Object item : items) {
			if (item instanceof FriendModel) {
				FriendModel friend = (FriendModel) item;
				friend.setPinyinName(TextUtils.isEmpty(friend.getNote()) ? friend.getNickname() : friend.getNote());
			} else if (item instanceof GroupMemberModel) {
				GroupMemberModel member = (GroupMemberModel) item;
				member.setPinyinName(member.getNickname());
			} else if (item instanceof MyGroupModel) {
				MyGroupModel group = (MyGroupModel) item;
				group.setPinyinName(group.getName());
			}
		}
	}

	/**
	 * The letters of the items, each once, in the order of the (sorted) list.
	 */
	public static List<String> getFirstLetters(List<?> items) {
		List<String> letters = new ArrayList<>();
		if (items == null) {
			return letters;
		}
		for (Object item : items) {
			String letter = letterOf(item);
			if (!TextUtils.isEmpty(letter) && !letters.contains(letter)) {
				letters.add(letter);
			}
		}
		return letters;
	}

	private static String letterOf(Object item) {
		if (item instanceof FriendModel) {
			return ((FriendModel) item).getFirstLetter();
		}
		if (item instanceof GroupMemberModel) {
			return ((GroupMemberModel) item).getFirstLetter();
		}
		if (item instanceof MyGroupModel) {
			return ((MyGroupModel) item).getFirstLetter();
		}
		if (item instanceof ContactUser) {
			return toLetter(((ContactUser) item).label);
		}
		if (item == null) {
			return null;
		}
		// A server model such as a city carries its letter as "first_letter".
		JsonElement tree = new Gson().toJsonTree(item);
		if (tree.isJsonObject()) {
			JsonObject object = tree.getAsJsonObject();
			JsonElement letter = object.get("first_letter");
			if (letter != null && letter.isJsonPrimitive()) {
				return toLetter(letter.getAsString());
			}
		}
		return null;
	}

	private static String toLetter(String value) {
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		String letter = value.substring(0, 1).toUpperCase();
		return letter.matches("[A-Z]") ? letter : "#";
	}
}
