/*
 * Wraps one address object found under the key "address" and exposes it through a getter and
 * setter. AddressBean carries the full stored address: province, city and area names along with
 * addrProvince, addrCity and addrArea, plus the contact name and mobile, house number, label, sex
 * and the coordinates. Every value is a String, ids and coordinates included, so callers parse
 * them before numeric use. No field has @SerializedName, so under Gson's default naming each JSON
 * key must equal the field name exactly.
 */
package app.model2.oto;

public class AddressDetailModel {
    /**
     * address : {"addrAddress":"市区","addrAddressDetail":"位置信息","addrArea":"区县ID","addrAreaName":"区县","addrCity":"城市ID","addrCityName":"城市","addrMobile":"手机","addrProvince":"省份id","addrProvinceName":"省份","addrRealname":"姓名","houseNumber":"门牌号码","id":"1","label":"女士","latitude":"坐标纬度","longitude":"坐标经度","sex":"0"}
     */

    private AddressBean address;

    /**
     * Is null until setAddress is called or a parse finds an "address" key.
     */
    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * Besides the fields AddAddressForm has, it holds addrArea, addrCity and addrProvince, which
     * that form lacks, so copying an address into the form leaves those three behind.
     */
    public static class AddressBean {
        /**
         * addrAddress : 市区
         * addrAddressDetail : 位置信息
         * addrArea : 区县ID
         * addrAreaName : 区县
         * addrCity : 城市ID
         * addrCityName : 城市
         * addrMobile : 手机
         * addrProvince : 省份id
         * addrProvinceName : 省份
         * addrRealname : 姓名
         * houseNumber : 门牌号码
         * id : 1
         * label : 女士
         * latitude : 坐标纬度
         * longitude : 坐标经度
         * sex : 0
         */

        private String addrAddress;
        private String addrAddressDetail;
        private String addrArea;
        private String addrAreaName;
        private String addrCity;
        private String addrCityName;
        private String addrMobile;
        private String addrProvince;
        private String addrProvinceName;
        /**
         * The field is spelled addrRealname, matching the sample key, while its accessors say
         * RealName and AddAddressForm uses the key "addrRealName"; mapping by field name follows
         * this lowercase-n spelling.
         */
        private String addrRealname;
        private String houseNumber;
        private String id;
        private String label;
        private String latitude;
        private String longitude;
        /**
         * sex is text, "0" in the sample, not a number or enum, so it must be compared as a
         * String.
         */
        private String sex;

        public String getAddrAddress() {
            return addrAddress;
        }

        public String getAddrAddressDetail() {
            return addrAddressDetail;
        }

        public String getAddrArea() {
            return addrArea;
        }

        public String getAddrAreaName() {
            return addrAreaName;
        }

        public String getAddrCity() {
            return addrCity;
        }

        public String getAddrCityName() {
            return addrCityName;
        }

        public String getAddrMobile() {
            return addrMobile;
        }

        public String getAddrProvince() {
            return addrProvince;
        }

        public String getAddrProvinceName() {
            return addrProvinceName;
        }

        /**
         * Renaming this getter leaves the JSON key alone, but renaming the field would change the
         * key it maps to under field-name mapping.
         */
        public String getAddrRealName() {
            return addrRealname;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getSex() {
            return sex;
        }

        public void setAddrAddress(String addrAddress) {
            this.addrAddress = addrAddress;
        }

        public void setAddrAddressDetail(String addrAddressDetail) {
            this.addrAddressDetail = addrAddressDetail;
        }

        public void setAddrArea(String addrArea) {
            this.addrArea = addrArea;
        }

        public void setAddrAreaName(String addrAreaName) {
            this.addrAreaName = addrAreaName;
        }

        public void setAddrCity(String addrCity) {
            this.addrCity = addrCity;
        }

        public void setAddrCityName(String addrCityName) {
            this.addrCityName = addrCityName;
        }

        public void setAddrMobile(String addrMobile) {
            this.addrMobile = addrMobile;
        }

        public void setAddrProvince(String addrProvince) {
            this.addrProvince = addrProvince;
        }

        public void setAddrProvinceName(String addrProvinceName) {
            this.addrProvinceName = addrProvinceName;
        }

        public void setAddrRealName(String addrRealname) {
            this.addrRealname = addrRealname;
        }

        public void setHouseNumber(String houseNumber) {
            this.houseNumber = houseNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
