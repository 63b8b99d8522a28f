package app.model2.oto;

import java.util.List;

/**
 * The complaint form (loadComplaintForm): the types a user can pick. The order screen builds its
 * tableware choices as the same items.
 */
public class ReportModel {

    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public static class TypesBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
