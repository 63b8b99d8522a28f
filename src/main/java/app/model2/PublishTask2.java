/*
 * PublishTask plus an id written as task_id and read from either task_id or id.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class PublishTask2 extends PublishTask {

    @SerializedName(value = "task_id", alternate = "id")
    public String id;


}
