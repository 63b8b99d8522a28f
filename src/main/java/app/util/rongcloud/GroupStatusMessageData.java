/*
 * Parses the JSON payload of a group notification into GroupNotificationMessageData fields plus an
 * integer group status. Every key is optional. Any exception stops parsing, is logged, and leaves
 * the object with whatever fields were set before it, so callers always get a non-null object.
 */
package app.util.rongcloud;

import io.rong.common.RLog;
import io.rong.imkit.model.GroupNotificationMessageData;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupStatusMessageData extends GroupNotificationMessageData {

    static final String TAG = "c";

    /**
     * Stays 0 when the payload has no groupStatus key.
     */
    private int groupStatus;

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public static GroupStatusMessageData parseJson(String jsonStr){
        GroupStatusMessageData data = new GroupStatusMessageData();
        try {
            JSONObject object = new JSONObject(jsonStr);
            if(object.has("operatorNickname")) {
                data.setOperatorNickname(object.getString("operatorNickname"));
            }
            if(object.has("targetGroupName")) {
                data.setTargetGroupName(object.getString("targetGroupName"));
            }
            if(object.has("timestamp")) {
                data.setTimestamp(object.getLong("timestamp"));
            }
            // Accepts either an array or a single value. Example:
            // {"targetUserIds":"u1","groupStatus":2} yields ids [u1] and status 2, while
            // ["u1","u2"] adds both ids in order.
            if(object.has("targetUserIds")) {
                if (object.get("targetUserIds") instanceof JSONArray) {
                    JSONArray ids = object.getJSONArray("targetUserIds");
                    for (int k = 0; k < ids.length(); ++k)
                        data.getTargetUserIds().add(ids.getString(k));
                } else {
                    // Non-string single values, such as a number, are added as their text form.
                    String id = object.get("targetUserIds").toString();
                    if(id != null) {
                        data.getTargetUserIds().add(id);
                    }
                }
            }
            if(object.has("targetUserDisplayNames")) {
                // Unlike the ids, this key must be an array; any other type throws, and the keys
                // after it, including groupStatus, are then left unset.
                JSONArray names = object.getJSONArray("targetUserDisplayNames");
                for (int s = 0; s < names.length(); ++s)
                    data.getTargetUserDisplayNames().add(names.getString(s));
            }
            if(object.has("oldCreatorId")) {
                data.setOldCreatorId(object.getString("oldCreatorId"));
            }
            if(object.has("oldCreatorName")) {
                data.setOldCreatorName(object.getString("oldCreatorName"));
            }
            if(object.has("newCreatorId")) {
                data.setNewCreatorId(object.getString("newCreatorId"));
            }
            if(object.has("newCreatorName")) {
                data.setNewCreatorName(object.getString("newCreatorName"));
            }
            if (object.has("groupStatus")){
                data.setGroupStatus(object.getInt("groupStatus"));
            }

        } catch (Exception e) {
            RLog.e(TAG, "jsonToBean", e);
        }
        return data;
    }

}
