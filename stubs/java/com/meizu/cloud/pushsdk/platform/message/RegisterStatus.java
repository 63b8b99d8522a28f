// Stand-in for the Meizu push SDK's registration status; the SDK is not served by any Maven
// registry. Written from this app's callers only.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String code;
    private String message;
    private String pushId;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getPushId() { return pushId; }
    public void setPushId(String pushId) { this.pushId = pushId; }

    @Override
    public String toString() {
        return "RegisterStatus{code='" + code + "', message='" + message + "', pushId='" + pushId + "'}";
    }
}
