package app.model2.event;

/**
 * A "link-chat" push (code 1) asks the resumed user center to load the match recommendation of
 * the user who sent it.
 */
public class MatchRecommendEvent {

    private int code;
    private String userId;

    public MatchRecommendEvent(int code, String userId) {
        this.code = code;
        this.userId = userId;
    }

    public int getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }
}
