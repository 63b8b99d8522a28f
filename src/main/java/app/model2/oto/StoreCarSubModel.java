package app.model2.oto;

import java.util.List;

public class StoreCarSubModel {

    private List<ErrorProductList> errorProductList;

    public List<ErrorProductList> getErrorProductList() {
        return errorProductList;
    }

    public void setErrorProductList(List<ErrorProductList> errorProductList) {
        this.errorProductList = errorProductList;
    }

    /**
     * Each entry names one product together with the message reported for it.
     */
    public static class ErrorProductList {

        /**
         * This field is read and written through getError and setError, and no accessor uses the
         * field's own name.
         */
        private String errorMsg;
        private String id;
        private String name;
        private String prodImg;

        public String getError() {
            return errorMsg;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProdImg() {
            return prodImg;
        }

        public void setError(String error) {
            this.errorMsg = error;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProdImg(String prodImg) {
            this.prodImg = prodImg;
        }
    }
}
