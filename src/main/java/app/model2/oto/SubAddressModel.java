package app.model2.oto;

import java.util.List;

public class SubAddressModel {

    /**
     * Addresses in the usable list; null until setCanUseList is called.
     */
    private List<CanUseListBean> canUseList;
    /**
     * Addresses in the out-of-service list, which have the same fields as the usable ones but a
     * different element type.
     */
    private List<OutServiceListBean> outServiceList;

    public List<CanUseListBean> getCanUseList() {
        return canUseList;
    }

    public List<OutServiceListBean> getOutServiceList() {
        return outServiceList;
    }

    public void setCanUseList(List<CanUseListBean> canUseList) {
        this.canUseList = canUseList;
    }

    public void setOutServiceList(List<OutServiceListBean> outServiceList) {
        this.outServiceList = outServiceList;
    }

    /**
     * One address from the out-of-service list, where every field is a string that starts as null.
     */
    public static class OutServiceListBean {

        private String id;
        private String houseNumber;
        private String addrRealname;
        private String sex;
        private String addrMobile;
        /**
         * Province, city and area are held twice, in these fields and in the matching Name fields
         * below, and setting one never updates the other.
         */
        private String addrProvince;
        private String addrCity;
        private String addrArea;
        private String addrAddress;
        private String addrAddressDetail;
        private String label;
        private String addrProvinceName;
        private String addrCityName;
        private String addrAreaName;
        /**
         * Coordinates are stored as strings, and nothing here parses or range-checks them before
         * use.
         */
        private String longitude;
        private String latitude;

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
         * The accessor is spelled RealName while the field is addrRealname, so look the property
         * up by the accessor name.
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

        /**
         * Reads only its argument and ignores the sex field. "1" gives 先生 (Mr.), and any other
         * value, such as "2" or "", gives 女士 (Ms.). A null argument throws NullPointerException
         * because equals is called on it. For example, getStringSex(getSex()) on a bean whose sex
         * is "1" returns 先生.
         */
        public String getStringSex(String sex) {
            if (sex.equals("1")) {
                return "先生";
            } else {
                return "女士";
            }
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

        /**
         * Writes addrRealname under the RealName spelling, matching getAddrRealName.
         */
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

    /**
     * One address from the usable list, with the same fields, accessors and behavior as
     * OutServiceListBean.
     */
    public static class CanUseListBean {

        private String id;
        private String houseNumber;
        private String addrRealname;
        private String sex;
        private String addrMobile;
        /**
         * As in the other bean, the region fields and their Name counterparts are stored
         * separately and never synchronized.
         */
        private String addrProvince;
        private String addrCity;
        private String addrArea;
        private String addrAddress;
        private String addrAddressDetail;
        private String label;
        private String addrProvinceName;
        private String addrCityName;
        private String addrAreaName;
        /**
         * Longitude and latitude stay as text, so a caller must parse them before any distance or
         * map calculation.
         */
        private String longitude;
        private String latitude;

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

        /**
         * Uses the same mapping as the other bean: only "1" gives 先生, every other non-null value
         * gives 女士, and a null argument throws NullPointerException.
         */
        public String getStringSex(String sex) {
            if (sex.equals("1")) {
                return "先生";
            } else {
                return "女士";
            }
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
