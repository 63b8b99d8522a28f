/*
 * Plain bean for one row of a QR-code application list, holding the delivery address, consignee,
 * express carrier and number, note, picture and several time strings, all as strings. getStatus is
 * a pure lookup that turns a delivery status code into a Chinese display label. It reads only its
 * argument, so callers pass status_delivery or any other code themselves.
 */
package app.model2;

import android.text.TextUtils;

/**
 * 二维码申请列表
 */
public class ApplyQrCodeListModel {


    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getExpress_number() {
        return express_number;
    }

    public String getExpress_way() {
        return express_way;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPic() {
        return pic;
    }

    public String getProvince() {
        return province;
    }

    public String getStatus_delivery() {
        return status_delivery;
    }

    public String getTime_create() {
        return time_create;
    }

    public String getTime_delivery() {
        return time_delivery;
    }

    public String getTime_goods() {
        return time_goods;
    }


    /**
     * Null or empty input is treated as "0". Codes "0" to "4" map to awaiting shipment, shipping,
     * awaiting receipt, received and returned. Any other code, for example "7", falls through to
     * the not-shipped label. Matching is exact, so " 1" with a space is also not shipped.
     */
    public String getStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            status = "0";
        }
        if (status.equals("0")) {
            return "待发货";
        } else if (status.equals("1")) {
            return "发货中";
        } else if (status.equals("2")) {
            return "待收货";
        } else if (status.equals("3")) {
            return "已收货";
        } else if (status.equals("4")) {
            return "已退货";
        } else
            return "未发货";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setExpress_number(String express_number) {
        this.express_number = express_number;
    }

    public void setExpress_way(String express_way) {
        this.express_way = express_way;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Stores the raw delivery code; getStatus does not read this field on its own.
     */
    public void setStatus_delivery(String status_delivery) {
        this.status_delivery = status_delivery;
    }

    public void setTime_create(String time_create) {
        this.time_create = time_create;
    }

    public void setTime_delivery(String time_delivery) {
        this.time_delivery = time_delivery;
    }

    public void setTime_goods(String time_goods) {
        this.time_goods = time_goods;
    }

    /**
     * Declared after the accessors, so they are easy to miss. All fields start null, including the
     * time fields, which are kept as unparsed text.
     */
    private String address;
    private String area;
    private String city;
    private String consignee;
    private String express_number;
    private String express_way;
    private String mobile;
    private String name;
    private String note;
    private String pic;
    private String province;
    private String status_delivery;
    private String time_create;
    private String time_delivery;
    private String time_goods;
}
