/*
 * Plain bean describing one application to join a group: the applicant's id, nickname and picture
 * fields, the group, the inviter, the reviewer and review time, a statement and a status. Every
 * value, including ids, times and status, is held as a string and exposed through one getter and
 * one setter per field, with no parsing or checks. Callers must convert the times or status codes
 * themselves.
 */
package app.model2;

public class ApplyGroupModel {

    /**
     * Fields start null and stay null until their setter runs or a mapper fills them, so consumers
     * should expect null for any value.
     */
    private String apply_type;
    private String avatar;
    private String create_time;
    private String group_id;
    private String id;
    private String inviter_id;
    private String nickname;
    private String pic;
    private String review_time;
    private String reviewer_id;
    private String statement;
    private String status;
    private String user_id;

    public String getApply_type() {
        return apply_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getInviter_id() {
        return inviter_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getReview_time() {
        return review_time;
    }

    public String getReviewer_id() {
        return reviewer_id;
    }

    public String getStatement() {
        return statement;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters store the value exactly as given; null and empty strings are accepted unchanged.
     */
    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviter_id(String inviter_id) {
        this.inviter_id = inviter_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReview_time(String review_time) {
        this.review_time = review_time;
    }

    public void setReviewer_id(String reviewer_id) {
        this.reviewer_id = reviewer_id;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
