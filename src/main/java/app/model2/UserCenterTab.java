/*
 * A profile tab identified by its code. The static instances act as shared constants, and values()
 * builds the default tab list lazily on its first call. Equality looks at code only, so ALBUM and
 * OTHERALBUM differ even though both carry the label 相册.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class UserCenterTab {
    public static class List extends ArrayList<UserCenterTab> {}

    /**
     * Public, static and not final, so these instances are shared everywhere: count(...) or
     * name(...) on one of them changes it for every user.
     */
    public static UserCenterTab WORLD = new UserCenterTab("world", "作品");
    public static UserCenterTab FAVORITE = new UserCenterTab("favorite", "喜欢");
    public static UserCenterTab FOLLOW = new UserCenterTab("follow", "关注");
    public static UserCenterTab FANS = new UserCenterTab("fans", "粉丝");
    public static UserCenterTab BROTHER = new UserCenterTab("brother", "铁粉");
    public static UserCenterTab LIKED = new UserCenterTab("liked", "获赞");
    public static UserCenterTab TASK = new UserCenterTab("task", "任务");
    public static UserCenterTab TRACK = new UserCenterTab("track", "足迹");
    public static UserCenterTab ALBUM = new UserCenterTab("album", "相册");
    public static UserCenterTab OTHERALBUM = new UserCenterTab("other_album", "相册");

    public final @SerializedName("code")
    String code;
    public @SerializedName("name")
    String name;
    public int count;

    /**
     * Built on the first values() call. Later calls return this same list, including any changes
     * made to it.
     */
    static List values;

    public UserCenterTab(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Sets the count and returns this for chaining. On a shared constant the new count is visible
     * to everyone.
     */
    public UserCenterTab count(int count) {
        this.count = count;
        return this;
    }

    public UserCenterTab name(String name) {
        this.name = name;
        return this;
    }

    public static List values() {
        if (values == null) {
            values = new List();
            // Only five tabs make up the default list: WORLD, FAVORITE, FOLLOW, FANS and BROTHER.
            Collections.<UserCenterTab>addAll(values, WORLD, FAVORITE, FOLLOW, FANS, BROTHER);
        }
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof UserCenterTab) {
            // Compares code alone, ignoring name and count.
            return Objects.equals(code, ((UserCenterTab) o).code);
        }
        return false;
    }
}
