/*
 * One permission entry: its manifest name, whether it is requested by default, and the text shown
 * in the settings dialog.
 */
package app.permission;

/**
 * apk权限描述标签
 */

public class PermissionItem {
    public boolean required;
    public String name;
    public String description;

    public PermissionItem(boolean required, String name, String description) {
        this.required = required;
        this.name = name;
        this.description = description;
    }
}
