/*
 * Holds a bank entry for cash withdrawal, with an id, an icon and a site, on top of CashBankForm's
 * fields. Equality depends on id alone, and the transient checked flag is left out of both JSON
 * and equality.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class CashBank extends CashBankForm {

    @SerializedName("id")
    public String id;
    @SerializedName("ico")
    public String icon; //图标

    @SerializedName("site")
    public CashBankSite site;

    public transient boolean checked;

    public String site() {

        // Returns the site's name, or null when no site object is present.
        return this.site == null ? null : this.site.name;

    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // A null id never equals anything except the same instance, so two entries with null ids
        // are unequal.
        return this.id != null && o instanceof CashBank
                && this.id.equals(((CashBank) o).id);

    }

}
