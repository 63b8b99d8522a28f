/*
 * Contact entry from the server that extends BaseUser with an index label, a note and per-contact
 * settings. Identity goes by toUserId when it is present.
 */
package app.model2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ContactUser extends BaseUser {

    //******** server fill ********//
    @SerializedName("friend_first_char")
    public String label;

    @SerializedName("note")
    public String contactQueryNote;

    @SerializedName("to")
    public String toUserId;

    /**
     * Package-private and null when the JSON has no "config". config() creates it lazily.
     */
    @SerializedName("config")
    ContactConfig config;

    @SerializedName("time_create")
    public String dateCreate;

    @SerializedName("time_update")
    public String dateUpdate;

    @SerializedName("sign")
    public String sign;

    //******** self ********//

    public ContactConfig config() {
        if (config == null) {
            config = new ContactConfig();
        }
        return config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        String id = id();
        if (id == null || !(o instanceof ContactUser)) {
            return false;
        }
        return id.equals(((ContactUser) o).id());
    }

    @Override
    public String id() {
        // A non-empty toUserId wins; otherwise falls back to BaseUser's id().
        return !TextUtils.isEmpty(toUserId) ? toUserId : super.id();
    }

    public boolean isSecret() {
        // Does not create a config, so a contact with no config reads as not secret.
        return config != null && config.isSecret();
    }

    public String label() {
        return label;
    }

    public String name() {
        // Prefers the config note when it is non-empty, then the BaseUser name. Otherwise returns
        // the raw id field, not id().
        if (config != null && !TextUtils.isEmpty(config.note)) {
            return config.note;
        }
        if (name != null) {
            return name;
        }
        return id;
    }

    public ContactUser id(String id) {
        this.id = id;
        return this;
    }

}
