/*
 * Outcome of handling a code: a status and a message. The no-argument constructor means success.
 */
package app.util.qrcode;

public class QrResult {
    /**
     * 处理结果
     */
    private Status code;
    /**
     * 处理消息
     */
    private String message;

    /**
     * UnknownQrHandler returns UNKNOWN; ERROR is used for rejected codes, such as expired ones.
     */
    public enum Status {
        UNKNOWN, ERROR, SUCCESS;
    }

    public QrResult() {
        this(Status.SUCCESS, "成功");
    }

    public QrResult(Status code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Status getCode() {
        return code;
    }
}
