/*
 * Selectable popup option holding a display name, a string id and a chosen flag, all behind plain
 * accessors.
 */
package app.model2;

public class PublicTaskPopModel {



        private String name;//显示文字
        private String id;
        /**
         * Private here, unlike the package-private flag in PublicBottomDialogModel, so only
         * setChoose changes it; it starts false.
         */
        private boolean isChoose = false;//当前默认状态



        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }


        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isChoose() {
            return isChoose;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

}
