/*
 * Pairs a code such as REFRESH_AT with a NewWordComment; both are public fields set by the
 * constructor.
 */
package app.model2.event.word;

import app.model2.NewWordComment;

public class CommentAtEvent {
    public static int REFRESH_AT = 1;
    public NewWordComment newWordComment;
    public int code;

    public CommentAtEvent(int code, NewWordComment newWordComment) {
        this.code = code;
        this.newWordComment = newWordComment;
    }
}
