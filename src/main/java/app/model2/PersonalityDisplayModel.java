/*
 * Profile media bound by Gson; person_voice maps to the person_voice_url key, and the long
 * duration is 0 when absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PersonalityDisplayModel {

    @SerializedName("person_images")
    public String person_images;
    @SerializedName("person_voice_url")
    public String person_voice;
    @SerializedName("person_voice_duration")
    public long person_voice_duration;

}
