/*
 * Request body for feedback. Fluent setters name the target ad, task, user or world, while
 * content, pics, type and contact are assigned directly.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class FeedbackForm {
    @SerializedName("ads_id")
    public String advId;
    @SerializedName("xiaoshijie_id")
    public String worldId;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("content")
    public String content;
    /**
     * All pictures travel in one string rather than a list.
     */
    @SerializedName("pics")
    public String pics;
    @SerializedName("type")
    public String type;
    @SerializedName("contact")
    public String contact;
    @SerializedName("to")
    public String toUser;

    public FeedbackForm setAdv(String advId) {
        this.advId = advId;
        return this;
    }

    public FeedbackForm setTask(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public FeedbackForm setUser(String toUser) {
        this.toUser = toUser;
        return this;
    }

    public FeedbackForm setWorld(String worldId) {
        this.worldId = worldId;
        return this;
    }
}
