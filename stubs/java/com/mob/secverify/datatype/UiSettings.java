// Stand-in for Mob SecVerify (com.mob.secverify.datatype.UiSettings), which no Maven registry serves:
// the look of the authorisation page, kept as the app sets it.
package com.mob.secverify.datatype;

import java.util.HashMap;
import java.util.Map;

public class UiSettings {
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setCheckboxImgId(int id) { return put("checkboxImgId", id); }
        public Builder setNumberSizeId(int id) { return put("numberSizeId", id); }
        public Builder setNumberOffsetY(int id) { return put("numberOffsetY", id); }
        public Builder setSloganOffsetY(int id) { return put("sloganOffsetY", id); }
        public Builder setSloganTextSize(int id) { return put("sloganTextSize", id); }
        public Builder setLoginBtnImgId(int id) { return put("loginBtnImgId", id); }
        public Builder setLoginBtnHeight(int id) { return put("loginBtnHeight", id); }
        public Builder setLoginBtnTextId(int id) { return put("loginBtnTextId", id); }
        public Builder setLoginBtnOffsetY(int id) { return put("loginBtnOffsetY", id); }
        public Builder setSwitchAccText(String text) { return put("switchAccText", text); }
        public Builder setSwitchAccOffsetY(int id) { return put("switchAccOffsetY", id); }
        public Builder setAgreementColorId(int id) { return put("agreementColorId", id); }
        public Builder setCusAgreementNameId1(String name) { return put("cusAgreementName1", name); }
        public Builder setCusAgreementColor1(int id) { return put("cusAgreementColor1", id); }
        public Builder setCusAgreementUrl1(String url) { return put("cusAgreementUrl1", url); }
        public Builder setCusAgreementNameId2(String name) { return put("cusAgreementName2", name); }
        public Builder setCusAgreementColor2(int id) { return put("cusAgreementColor2", id); }
        public Builder setCusAgreementUrl2(String url) { return put("cusAgreementUrl2", url); }
        public Builder setAgreementOffsetBottomY(int id) { return put("agreementOffsetBottomY", id); }
        public Builder setAgreementGravityLeft(boolean left) { return put("agreementGravityLeft", left); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }

        public UiSettings build() {
            return new UiSettings(new HashMap<>(values));
        }
    }
}
