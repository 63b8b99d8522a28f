/*
 * Carries the option lists that a coupon form chooses from, plus an is_vip_user integer. Each
 * nested bean pairs an id with a display label, cat_name or name, and several also add a need_vip
 * string. No field has a SerializedName, so a JSON mapper such as Gson must see keys spelled
 * exactly like these snake_case names. Getters return the stored list itself and setters store the
 * given list by reference, so edits made through either side show up in this model.
 */
package app.model2.coupon;

import java.util.List;

/**
 * 描述：发布优惠券前请求基础数据
 */
public class AddCouponBaseModel {

    /**
     * Kept as an int, while each need_vip in the nested beans is a String; no method here compares
     * them.
     */
    private int is_vip_user;
    /**
     * Each list stays null until a setter runs or the JSON supplies its key, and no getter
     * replaces null with an empty list.
     */
    private List<GiveUnitListBean> give_unit_list;
    private List<CategoryListBean> category_list;
    /**
     * The bean type is spelled ShopListBen, and it holds an id and a name rather than an id and a
     * label.
     */
    private List<ShopListBen> shop_list;
    /**
     * distance_list, type_list, post_num_list and shelf_time_list hold beans with need_vip, while
     * give_unit_list, date_list and time_list hold beans without it.
     */
    private List<DistanceListBean> distance_list;
    private List<DateListBean> date_list;
    private List<TypeListBean> type_list;
    private List<PostNumListBean> post_num_list;
    private List<TimeListBean> time_list;
    private List<ShelfTimeListBean> shelf_time_list;

    public List<GiveUnitListBean> getGive_unit_list() {
        return give_unit_list;
    }

    public void setGive_unit_list(List<GiveUnitListBean> give_unit_list) {
        this.give_unit_list = give_unit_list;
    }

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryListBean> category_list) {
        this.category_list = category_list;
    }

    public List<ShopListBen> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<ShopListBen> shop_list) {
        this.shop_list = shop_list;
    }

    public List<DistanceListBean> getDistance_list() {
        return distance_list;
    }

    public void setDistance_list(List<DistanceListBean> distance_list) {
        this.distance_list = distance_list;
    }

    public List<DateListBean> getDate_list() {
        return date_list;
    }

    public void setDate_list(List<DateListBean> date_list) {
        this.date_list = date_list;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    public List<PostNumListBean> getPost_num_list() {
        return post_num_list;
    }

    public void setPost_num_list(List<PostNumListBean> post_num_list) {
        this.post_num_list = post_num_list;
    }

    public List<TimeListBean> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<TimeListBean> time_list) {
        this.time_list = time_list;
    }

    public List<ShelfTimeListBean> getShelf_time_list() {
        return shelf_time_list;
    }

    public void setShelf_time_list(List<ShelfTimeListBean> shelf_time_list) {
        this.shelf_time_list = shelf_time_list;
    }

    /**
     * Returns 0 when the value was never set, since that is the default for an int field; the same
     * holds when the JSON lacks is_vip_user.
     */
    public int getIs_vip_user() {
        return is_vip_user;
    }

    public void setIs_vip_user(int is_vip_user) {
        this.is_vip_user = is_vip_user;
    }

    /**
     * Pairs an id with a label; DateListBean and TimeListBean below have the same two fields.
     */
    public static class GiveUnitListBean {

        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Uses cat_name for its display text where the other beans use label.
     */
    public static class CategoryListBean {

        private String cat_name;
        private String id;

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ShopListBen {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Adds need_vip to the id and label pair, the same shape as PostNumListBean and
     * ShelfTimeListBean. Every value stays a String, with no parsing.
     */
    public static class DistanceListBean {

        private String id;
        private String label;
        private String need_vip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getNeed_vip() {
            return need_vip;
        }

        public void setNeed_vip(String need_vip) {
            this.need_vip = need_vip;
        }
    }

    public static class DateListBean {

        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * This is the only bean that holds selection state and has a toString; the other beans carry
     * no such field.
     */
    public static class TypeListBean {

        /**
         * Prints every field in quotes, even nulls. For example, id 2, label A and no need_vip
         * give TypeListBean{id='2', label='A', need_vip='null', isSelect='0'}.
         */
        @Override
        public String toString() {
            return "TypeListBean{" +
                    "id='" + id + '\'' +
                    ", label='" + label + '\'' +
                    ", need_vip='" + need_vip + '\'' +
                    ", isSelect='" + isSelect + '\'' +
                    '}';
        }

        private String id;
        private String label;
        private String need_vip;
        /**
         * Starts as "0", so a freshly built bean, or one whose JSON lacks isSelect, reads "0".
         * setIsSelect stores any string it is given without checking it.
         */
        private String isSelect = "0";

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getNeed_vip() {
            return need_vip;
        }

        public void setNeed_vip(String need_vip) {
            this.need_vip = need_vip;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Has the same id, label and need_vip shape as DistanceListBean, kept as its own type so that
     * post_num_list holds only these.
     */
    public static class PostNumListBean {

        private String id;
        private String label;
        private String need_vip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getNeed_vip() {
            return need_vip;
        }

        public void setNeed_vip(String need_vip) {
            this.need_vip = need_vip;
        }
    }

    /**
     * Has an id and a label only, like DateListBean, with no need_vip field.
     */
    public static class TimeListBean {

        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * A third bean with id, label and need_vip; it fills shelf_time_list.
     */
    public static class ShelfTimeListBean {

        private String id;
        private String label;
        private String need_vip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getNeed_vip() {
            return need_vip;
        }

        public void setNeed_vip(String need_vip) {
            this.need_vip = need_vip;
        }
    }
}
