/*
 * Supplies feedback categories as ListItem entries whose code and name hold the same text. list()
 * builds a one-entry list once and caches it in a static field.
 */
package app.model2;

import java.util.Arrays;
import java.util.List;

public class FeedbackNav {

    static List<ListItem> list;

    public static ListItem create(String name) {
        ListItem item = new ListItem();
        item.code = name;
        item.name = name;
        return item;
    }

    public static ListItem find(String name, List<ListItem> list) {
        // A null list returns null. Within the list, each item is checked on code and then on
        // name, and the first match wins. A null name throws NullPointerException as soon as an
        // item is compared.
        if (list != null) {
            for (ListItem item : list) {
                if (name.equals(item.code)) return item;
                if (name.equals(item.name)) return item;
            }
        }
        return null;
    }

    public static List<ListItem> list() {
        if (list == null) {
            // Arrays.asList is fixed-size, so add and remove on the returned list throw.
            list = Arrays.asList(
                    create("其它问题")
            );
        }
        return list;
    }

}
