/*
 * Payment order bound by Gson; the ids, task order id and status are ints that read as 0 when
 * absent, while money and both pay type fields stay strings.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PayOrder {

    @SerializedName("user_id")
    public int userId;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("name")
    public String name;
    /**
     * payType and payTypes are separate keys, pay_type and pay_types, and nothing here keeps them
     * in sync.
     */
    @SerializedName("pay_type")
    public String payType;
    @SerializedName("pay_types")
    public String payTypes;
    @SerializedName("money")
    public String money;
    @SerializedName("task_order_id")
    public int taskOrderId;
    @SerializedName("status")
    public int status;
    @SerializedName("id")
    public int id;
    @SerializedName("pay_scene")
    public String payScene;


    /**
     * Lists every field, quoting the string ones, for logging.
     */
    @Override
    public String toString() {
        return "PayOrder{" +
                "userId=" + userId +
                ", orderNo='" + orderNo + '\'' +
                ", name='" + name + '\'' +
                ", payType='" + payType + '\'' +
                ", payTypes='" + payTypes + '\'' +
                ", money='" + money + '\'' +
                ", taskOrderId=" + taskOrderId +
                ", status=" + status +
                ", id=" + id +
                ", payScene='" + payScene + '\'' +
                '}';
    }
}
