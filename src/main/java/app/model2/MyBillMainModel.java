/*
 * Plain bean for one bill record: amounts before, of and after a transaction, a fee, codes with
 * display names for payment, gathering and types, scenes, order and transaction numbers, a table
 * reference and a formatted time. It has no Gson annotations and no logic; each getter returns its
 * field as stored and each setter replaces it. Amounts are strings, so any arithmetic needs
 * parsing first, while money_unit, payment and gathering are integer codes.
 */
package app.model2;

public class MyBillMainModel {

    private int id;
    private int user_id;
    private String name;
    private String time_create;
    /**
     * money_before, money and money_after are separate strings; nothing here checks that they
     * agree with each other, so show them as received.
     */
    private String money_before;
    private String money;
    /**
     * An integer code beside the string amounts; the amount fields carry no unit of their own.
     */
    private int money_unit;
    /**
     * Kept as a string like the other amounts.
     */
    private String money_poundage;
    private String money_after;
    /**
     * payment and gathering are integer codes whose display text arrives separately in
     * payment_name and gathering_name; this class holds both and maps neither.
     */
    private int payment;
    private int gathering;
    private int type;
    /**
     * type1 is a string while type2 is an int, though each has a matching name field; keep these
     * types when a parser fills them.
     */
    private String type1;
    private int type2;
    /**
     * Same split as the types: scene1 is a string, scene2 an int.
     */
    private String scene1;
    private int scene2;
    private String order_no;
    private String transaction_no;
    private String note;
    private String table_name;
    private int table_id;
    private String from_name;
    private String success_name;
    private String label;
    private String type_name;
    private String icon;
    private String payment_name;
    private String gathering_name;
    private String type1_name;
    private String type2_name;
    /**
     * A second form of the creation time, supplied ready-made; nothing here derives it from
     * time_create, so the two can differ.
     */
    private String time_create_format;

    public String getFrom_name() {
        return from_name;
    }

    public int getGathering() {
        return gathering;
    }

    public String getGathering_name() {
        return gathering_name;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the amount text exactly as stored, so "12.50" stays a string and an unset amount
     * comes back as null.
     */
    public String getMoney() {
        return money;
    }

    public String getMoney_after() {
        return money_after;
    }

    public String getMoney_before() {
        return money_before;
    }

    public String getMoney_poundage() {
        return money_poundage;
    }

    public int getMoney_unit() {
        return money_unit;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getPayment() {
        return payment;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getScene1() {
        return scene1;
    }

    public int getScene2() {
        return scene2;
    }

    public String getSuccess_name() {
        return success_name;
    }

    public int getTable_id() {
        return table_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public String getTime_create() {
        return time_create;
    }

    /**
     * Returns the stored text; it is not recomputed when setTime_create changes time_create.
     */
    public String getTime_create_format() {
        return time_create_format;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public int getType() {
        return type;
    }

    public String getType1() {
        return type1;
    }

    public String getType1_name() {
        return type1_name;
    }

    public int getType2() {
        return type2;
    }

    public String getType2_name() {
        return type2_name;
    }

    public String getType_name() {
        return type_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    /**
     * Does not update gathering_name; set the two together to keep them in step.
     */
    public void setGathering(int gathering) {
        this.gathering = gathering;
    }

    public void setGathering_name(String gathering_name) {
        this.gathering_name = gathering_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoney_after(String money_after) {
        this.money_after = money_after;
    }

    public void setMoney_before(String money_before) {
        this.money_before = money_before;
    }

    public void setMoney_poundage(String money_poundage) {
        this.money_poundage = money_poundage;
    }

    public void setMoney_unit(int money_unit) {
        this.money_unit = money_unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Does not update payment_name; set the two together to keep them in step.
     */
    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public void setScene1(String scene1) {
        this.scene1 = scene1;
    }

    public void setScene2(int scene2) {
        this.scene2 = scene2;
    }

    public void setSuccess_name(String success_name) {
        this.success_name = success_name;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    /**
     * Leaves time_create_format as it was, so set both when changing the time.
     */
    public void setTime_create(String time_create) {
        this.time_create = time_create;
    }

    public void setTime_create_format(String time_create_format) {
        this.time_create_format = time_create_format;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    /**
     * Leaves type_name, type1 and type2 unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setType1_name(String type1_name) {
        this.type1_name = type1_name;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public void setType2_name(String type2_name) {
        this.type2_name = type2_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Prints every field, strings in single quotes, so a null string shows as 'null' and an empty
     * one as ''.
     */
    @Override
    public String toString() {
        return "MyBillMainModel{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", name='" + name + '\'' +
                ", time_create='" + time_create + '\'' +
                ", money_before='" + money_before + '\'' +
                ", money='" + money + '\'' +
                ", money_unit=" + money_unit +
                ", money_poundage='" + money_poundage + '\'' +
                ", money_after='" + money_after + '\'' +
                ", payment=" + payment +
                ", gathering=" + gathering +
                ", type=" + type +
                ", type1='" + type1 + '\'' +
                ", type2=" + type2 +
                ", scene1='" + scene1 + '\'' +
                ", scene2=" + scene2 +
                ", order_no='" + order_no + '\'' +
                ", transaction_no='" + transaction_no + '\'' +
                ", note='" + note + '\'' +
                ", table_name='" + table_name + '\'' +
                ", table_id=" + table_id +
                ", type_name='" + type_name + '\'' +
                ", label='" + label + '\'' +
                ", success_name='" + success_name + '\'' +
                ", from_name='" + from_name + '\'' +
                ", icon='" + icon + '\'' +
                ", payment_name='" + payment_name + '\'' +
                ", gathering_name='" + gathering_name + '\'' +
                ", type1_name='" + type1_name + '\'' +
                ", type2_name='" + type2_name + '\'' +
                ", time_create_format='" + time_create_format + '\'' +
                '}';
    }
}
