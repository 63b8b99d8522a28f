/*
 * Mutable record of one audit entry that holds every value as a string, with a paired getter and
 * setter for each and no validation, so nulls and arbitrary text pass straight through. toString
 * builds a single-line dump of the fields. notify_flag is read and written like the others but is
 * not part of that text.
 */
package app.model2;

public class GroupAuditResultModel {
    /**
     * The identifiers for the entry, its user and its group are strings, so any comparison of them
     * is string equality, not numeric order.
     */
    private String id;
    private String user_id;
    private String group_id;
    /**
     * The contact name and mobile are stored as given; no format check is applied.
     */
    private String contacts;
    private String mobile;
    /**
     * logo and the three legal_id fields hold whatever text was supplied, and the class checks
     * none of them.
     */
    private String logo;
    private String name;
    private String type;
    private String company_name;
    /**
     * license and license_code are independent strings, and nothing keeps them in step.
     */
    private String license;
    private String license_code;
    private String legal_name;
    private String legal_id_no;
    private String legal_id_card;
    private String legal_id_card_back;
    /**
     * Location is split into province, city, district and a free-form address. Each part is set
     * separately, so any of them can stay null.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * The timestamps are raw strings. No date parsing happens here, so any date logic must parse
     * them first.
     */
    private String apply_time;
    /**
     * status, reason, checker and check_time are set independently. The class does not tie a
     * reason to any particular status value.
     */
    private String status;
    private String reason;
    private String check_time;
    private String checker;
    /**
     * is_delete is a string flag, not a boolean, so callers compare it as text.
     */
    private String is_delete;
    private String create_time;
    /**
     * notify_flag has a getter and a setter but is left out of toString.
     */
    private String notify_flag;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes after its name, so a null field prints as
        // id='null' and an empty one as id=''.
        return "GroupAuditResultModel{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", group_id='" + group_id + '\'' +
                ", contacts='" + contacts + '\'' +
                ", mobile='" + mobile + '\'' +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", company_name='" + company_name + '\'' +
                ", license='" + license + '\'' +
                ", license_code='" + license_code + '\'' +
                ", legal_name='" + legal_name + '\'' +
                ", legal_id_no='" + legal_id_no + '\'' +
                ", legal_id_card='" + legal_id_card + '\'' +
                ", legal_id_card_back='" + legal_id_card_back + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", apply_time='" + apply_time + '\'' +
                ", status='" + status + '\'' +
                ", reason='" + reason + '\'' +
                ", check_time='" + check_time + '\'' +
                ", checker='" + checker + '\'' +
                ", is_delete='" + is_delete + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    /**
     * The getters return the stored reference directly with no default, so a field that was never
     * set comes back null.
     */
    public String getAddress() {
        return address;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getCheck_time() {
        return check_time;
    }

    public String getChecker() {
        return checker;
    }

    public String getCity() {
        return city;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrict() {
        return district;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getLegal_id_card() {
        return legal_id_card;
    }

    public String getLegal_id_card_back() {
        return legal_id_card_back;
    }

    public String getLegal_id_no() {
        return legal_id_no;
    }

    public String getLegal_name() {
        return legal_name;
    }

    public String getLicense() {
        return license;
    }

    public String getLicense_code() {
        return license_code;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNotify_flag() {
        return notify_flag;
    }

    public String getProvince() {
        return province;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The setters overwrite unconditionally, null included, with no change tracking.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setLegal_id_card(String legal_id_card) {
        this.legal_id_card = legal_id_card;
    }

    public void setLegal_id_card_back(String legal_id_card_back) {
        this.legal_id_card_back = legal_id_card_back;
    }

    public void setLegal_id_no(String legal_id_no) {
        this.legal_id_no = legal_id_no;
    }

    public void setLegal_name(String legal_name) {
        this.legal_name = legal_name;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLicense_code(String license_code) {
        this.license_code = license_code;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setting notify_flag has no effect on the toString output.
     */
    public void setNotify_flag(String notify_flag) {
        this.notify_flag = notify_flag;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
