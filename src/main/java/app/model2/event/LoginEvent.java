package app.model2.event;

/**
 * Posted when the server ends the session (code 1: logged out).
 */
public class LoginEvent {

    public int code;

    public LoginEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
