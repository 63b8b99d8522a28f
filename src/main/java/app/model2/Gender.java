/*
 * Maps the sex codes "1" and "2" to M and F with display titles. find() returns the matching
 * constant or null, and Proxy lets models expose their Gender.
 */
package app.model2;

import java.util.Objects;

public enum Gender {

    M("1", "男"), F("2", "女");

    public interface Proxy {
        Gender getGender();
    }

    public String value;
    public String title;

    Gender(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public static Gender find(String value) {
        // Objects.equals lets a null value pass without an exception, and a null value matches no
        // constant.
        for (Gender gender : values()) {
            if (Objects.equals(gender.value, value))
                return gender;
        }
        return null;
    }

}
