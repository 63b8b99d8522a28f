package app.model2.oto;

import java.util.List;

/**
 * The user's saved delivery addresses (loadAddresses, loadChangeAddresses). ListBean has the field
 * set of SubAddressModel.CanUseListBean.
 */
public class MyAddressModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String houseNumber;
        private String addrRealname;
        private String sex;
        private String addrMobile;
        private String addrProvince;
        private String addrCity;
        private String addrArea;
        private String addrAddress;
        private String addrAddressDetail;
        private String label;
        private String addrProvinceName;
        private String addrCityName;
        private String addrAreaName;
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
         * Property name addrRealName differs from the field addrRealname, as in
         * OutServiceListBean.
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
         * Same rule as OutServiceListBean.getStringSex: it reads only the argument, "1" gives the
         * first title, anything else the second, and null throws.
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
