/*
 * Holds one product service entry, a name and a description, which Gson reads from JSON.
 */
package app.model2.b2c;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 产品服务
 */
public class ProductService  implements Serializable{

    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
}
